// Stand-in: an example application server.
module application.runtime.server {
	requires com.e1c.g5rt.appengine.ui.core.http;
	requires com.e1c.g5rt.appengine.core.http.runtime;
	requires com.e1c.g5rt.appengine.core.rtmetadata.api;
	requires com.e1c.g5rt.appengine.core.runtime;
	requires com.e1c.g5rt.appengine.core.runtime.api;
	requires com.e1c.g5rt.appengine.core.runtime.espi;
	requires com.e1c.g5rt.appengine.core.ui.common;
	requires com.e1c.g5rt.appengine.ui.core.runtime;
	requires com.e1c.g5rt.appengine.core.variant.shared;
	requires dagger;
	requires java.compiler;
	requires jdk.httpserver;
	requires org.slf4j;
}
