// Stand-in.
module com.e1c.g5rt.appengine.core.ui.runtime {
	requires com.fasterxml.jackson.databind;

	exports com.e1c.g5rt.appengine.core.ui.runtime;
}
