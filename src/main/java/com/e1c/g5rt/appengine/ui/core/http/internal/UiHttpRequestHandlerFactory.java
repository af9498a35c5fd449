/*
 * Factory that builds UiHttpRequestHandler from four providers: the named UI handler set, the
 * facade finder, the request type recorder and the principal provider. Each get resolves every
 * provider once, in constructor argument order, and creates a new handler.
 */
package com.e1c.g5rt.appengine.ui.core.http.internal;

import com.e1c.g5rt.appengine.core.http.runtime.HttpHandler;
import com.e1c.g5rt.appengine.core.runtime.api.PrincipalProvider;
import com.e1c.g5rt.appengine.core.runtime.api.RequestTypeRecorder;
import com.e1c.g5rt.appengine.ui.core.http.api.UiFacadeInfoFinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is a {@link Factory} for {@link UiHttpRequestHandler} object.
 */
@DaggerGenerated
public final class UiHttpRequestHandlerFactory implements Factory<UiHttpRequestHandler> {

	private final Provider<Set<HttpHandler>> handlersProvider;
	private final Provider<UiFacadeInfoFinder> facadeInfoFinderProvider;
	private final Provider<RequestTypeRecorder> requestTypeRecorderProvider;
	private final Provider<PrincipalProvider> userProviderProvider;

	public UiHttpRequestHandlerFactory(Provider<Set<HttpHandler>> handlersProvider,
			Provider<UiFacadeInfoFinder> facadeInfoFinderProvider,
			Provider<RequestTypeRecorder> requestTypeRecorderProvider,
			Provider<PrincipalProvider> userProviderProvider) {
		this.handlersProvider = handlersProvider;
		this.facadeInfoFinderProvider = facadeInfoFinderProvider;
		this.requestTypeRecorderProvider = requestTypeRecorderProvider;
		this.userProviderProvider = userProviderProvider;
	}

	/**
	 * Resolves the four providers in argument order and builds a new handler on every call.
	 */
	public UiHttpRequestHandler provideHandler() {
		return newHandlerInstance(
				handlersProvider.get(),
				facadeInfoFinderProvider.get(), 
				requestTypeRecorderProvider.get(), 
				userProviderProvider.get());
	}

	/**
	 * Static entry point that wraps the four providers without resolving them; resolution waits
	 * until get is called.
	 */
	public static UiHttpRequestHandlerFactory create(Provider<Set<HttpHandler>> handlersProvider,
			Provider<UiFacadeInfoFinder> facadeInfoFinderProvider,
			Provider<RequestTypeRecorder> requestTypeRecorderProvider,
			Provider<PrincipalProvider> userProviderProvider) {
		return new UiHttpRequestHandlerFactory(
				handlersProvider, 
				facadeInfoFinderProvider,
				requestTypeRecorderProvider,
				userProviderProvider);
	}

	/**
	 * Static creation path for callers that already hold resolved dependencies; it calls the
	 * package-private constructor.
	 */
	public static UiHttpRequestHandler newHandlerInstance(Set<HttpHandler> handlers,
			UiFacadeInfoFinder facadeInfoFinder, RequestTypeRecorder requestTypeRecorder,
			PrincipalProvider userProvider) {
		return new UiHttpRequestHandler(
				handlers, 
				facadeInfoFinder, 
				requestTypeRecorder, 
				userProvider);
	}

	@Override
	public UiHttpRequestHandler get() {
		return provideHandler();
	}	
}
