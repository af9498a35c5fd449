// Stand-in.
module com.e1c.g5rt.appengine.ui.core.runtime {
	requires transitive com.e1c.g5rt.appengine.core.ui.runtime;
	requires org.slf4j;

	exports com.e1c.g5rt.appengine.ui.core.runtime;
}
