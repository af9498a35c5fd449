/**
 * Declares the UI HTTP module: its required platform, DI, HTTP, JSON and logging modules, its
 * public packages, and the limited access to its internal package.
 */
module com.e1c.g5rt.appengine.ui.core.http {

    requires com.e1c.annotations;

    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.appengine.core.http.runtime;
    requires com.e1c.g5rt.appengine.core.mdd.common;
    requires com.e1c.g5rt.appengine.core.rtmetadata.api;
    requires com.e1c.g5rt.appengine.core.mdd.model;
    requires com.e1c.g5rt.appengine.core.runtime;
    requires com.e1c.g5rt.appengine.core.runtime.api;
    requires com.e1c.g5rt.appengine.core.ui.common;
    requires com.e1c.g5rt.appengine.core.ui.components.common;
    requires com.e1c.g5rt.appengine.core.ui.runtime;
    requires com.e1c.g5rt.appengine.core.variant.shared;
    requires com.e1c.g5rt.appengine.ui.core.runtime;
    requires com.fasterxml.jackson.annotation;
    requires com.e1c.g5rt.appengine.core.runtime.espi;
    requires com.e1c.g5rt.appengine.core.http.espi;
    requires com.google.common;
    requires dagger;
    requires java.compiler;
    requires javax.inject;
    requires g5rt.http;
    requires org.slf4j;
    requires org.threeten.bp;

    exports com.e1c.g5rt.appengine.ui.core.http;
    exports com.e1c.g5rt.appengine.ui.core.http.api;
    exports com.e1c.g5rt.appengine.ui.core.http.component;
    // The internal package is exported only to application.runtime.server, so other modules cannot
    // compile against the handler and finder classes or their factories.
    exports com.e1c.g5rt.appengine.ui.core.http.internal to
            application.runtime.server;
    // Opened only to Jackson databind, which gets reflective access at runtime; this does not
    // widen the compile-time export above.
    opens com.e1c.g5rt.appengine.ui.core.http.internal to
            com.fasterxml.jackson.databind;
}
