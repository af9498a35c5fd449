/*
 * Binds UiHttpRequestHandler as the application's HttpRequestRouter and MdUiFacadeInfoFinder as
 * its UiFacadeInfoFinder, both in application scope.
 */
package com.e1c.g5rt.appengine.ui.core.http.component;

import com.e1c.g5rt.appengine.core.http.runtime.spi.HttpRequestRouter;
import com.e1c.g5rt.appengine.core.runtime.api.ApplicationScope;
import com.e1c.g5rt.appengine.ui.core.http.api.UiFacadeInfoFinder;
import com.e1c.g5rt.appengine.ui.core.http.internal.MdUiFacadeInfoFinder;
import com.e1c.g5rt.appengine.ui.core.http.internal.UiHttpRequestHandler;

import dagger.Binds;
import dagger.Module;

/**
 * Dependency injection module for UI HTTP.
 */
@Module
public interface UiHttpModule {

	@Binds
	@ApplicationScope
	HttpRequestRouter bindHttpHandler(UiHttpRequestHandler handler);

	/**
	 * Application scope means UiHttpRequestHandler and other consumers share one finder per
	 * application.
	 */
	@Binds
	@ApplicationScope
	UiFacadeInfoFinder bindFacadeInfoFinder(MdUiFacadeInfoFinder finder);

}
