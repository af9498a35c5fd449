/*
 * Routes UI HTTP requests. It finds the facade for the path, enforces the facade's authentication
 * mode, requires a "ui" path prefix, and hands a sub-request to the first registered UI handler
 * that accepts it. Any failed step ends the request with an HTTP error exception instead of a
 * response.
 */
package com.e1c.g5rt.appengine.ui.core.http.internal;

import com.e1c.g5.rt.http.ResourcePath;
import com.e1c.g5.rt.http.errors.BadRequestException;
import com.e1c.g5.rt.http.errors.HttpErrorException;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpRequest;
import com.e1c.g5rt.appengine.core.http.runtime.HttpHandler;
import com.e1c.g5rt.appengine.core.http.runtime.spi.HttpRequestRouter;
import com.e1c.g5rt.appengine.core.runtime.api.ApplicationScope;
import com.e1c.g5rt.appengine.core.runtime.api.G5RequestType;
import com.e1c.g5rt.appengine.core.runtime.api.PrincipalProvider;
import com.e1c.g5rt.appengine.core.runtime.api.RequestTypeRecorder;
import com.e1c.g5rt.appengine.core.ui.common.AuthenticationMode;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.IMdUiFacadeInfo;
import com.e1c.g5rt.appengine.core.variant.shared.identity.BuiltinPrincipals;
import com.e1c.g5rt.appengine.ui.core.http.api.UiFacadeInfoFinder;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This class handles UI HTTP requests.
 */
@ApplicationScope
public final class UiHttpRequestHandler implements HttpRequestRouter {

	private static final ResourcePath UI_RESOURCE_PATH = ResourcePath.parse("ui"); //$NON-NLS-1$

	/**
	 * Handlers bound under the name "ui"; a set has no declared order, so overlapping canHandle
	 * checks depend on its iteration order.
	 */
	private final Set<HttpHandler> uiHandlers;
	private final UiFacadeInfoFinder facadeInfoFinder;
	private final RequestTypeRecorder requestTypeRecorder;
	private final PrincipalProvider userProvider;

	@Inject
	UiHttpRequestHandler(@Named("ui") Set<HttpHandler> uiHandlers, UiFacadeInfoFinder facadeInfoFinder, //$NON-NLS-1$
			RequestTypeRecorder requestTypeRecorder, PrincipalProvider userProvider) {
		this.uiHandlers = uiHandlers;
		this.facadeInfoFinder = facadeInfoFinder;
		this.requestTypeRecorder = requestTypeRecorder;
		this.userProvider = userProvider;
	}

	@Override
	public void routeRequest(final IServerHttpRequest request, final String path) {
		// The facade lookup runs before any path check, so an unknown facade path gets a 400 even
		// when the request path is otherwise valid.
		IMdUiFacadeInfo facadeInfo = facadeInfoFinder.findFacadeInfo(path);
		if (facadeInfo == null) {
			throw new BadRequestException();
		}
		// Only AUTHENTICATED facades reject the built-in anonymous principal; that case is a 403,
		// not a 401.
		if (facadeInfo.getAuthenticationMode() == AuthenticationMode.AUTHENTICATED
				&& userProvider.getCurrentPrincipal().equals(BuiltinPrincipals.anonymous())) {
			throw new HttpErrorException(403);
		}
		if (!request.path().startsWith(UI_RESOURCE_PATH)) {
			throw new BadRequestException();
		}
		// Handlers receive and test this sub-request, built with argument 1, not the original
		// request.
		final IServerHttpRequest routedRequest = request.subRequest(1);
		for (final HttpHandler handler : uiHandlers) {
			if (!handler.canHandle(routedRequest)) {
				continue;
			}
			// The request type is recorded only when a handler accepts the request, just before it
			// runs.
			requestTypeRecorder.setRequestType(G5RequestType.WEB_CLIENT);
			handler.handle(routedRequest);
			return;
		}
		// Reached when the set is empty or no handler accepts the sub-request.
		throw new BadRequestException();
	}

}
