// Stand-in.
module com.e1c.g5rt.appengine.core.ui.common {
	exports com.e1c.g5rt.appengine.core.ui.common;
	exports com.e1c.g5rt.appengine.core.ui.common.rtmetadata;
}
