// Stand-in.
module com.e1c.g5rt.appengine.core.ui.runtime {
	requires com.fasterxml.jackson.databind;

	exports com.e1c.g5rt.appengine.core.ui.runtime;
	opens com.e1c.g5rt.appengine.core.ui.runtime to com.fasterxml.jackson.databind;
}
