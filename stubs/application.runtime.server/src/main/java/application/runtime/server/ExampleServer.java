// Stand-in: an example application server.
package application.runtime.server;

import com.e1c.g5.rt.http.ResourcePath;
import com.e1c.g5.rt.http.errors.HttpErrorException;
import com.e1c.g5rt.appengine.core.http.espi.*;
import com.e1c.g5rt.appengine.core.http.runtime.HttpHandler;
import com.e1c.g5rt.appengine.core.http.runtime.spi.HttpRequestRouter;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataObject;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.ApplicationInfo;
import com.e1c.g5rt.appengine.core.runtime.api.*;
import com.e1c.g5rt.appengine.core.runtime.espi.IContainerInfoProvider;
import com.e1c.g5rt.appengine.core.ui.common.AuthenticationMode;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.*;
import com.e1c.g5rt.appengine.core.ui.runtime.ResponseSerializer;
import com.e1c.g5rt.appengine.core.variant.shared.identity.BuiltinPrincipals;
import com.e1c.g5rt.appengine.ui.core.http.AbstractUiHttpHandler;
import com.e1c.g5rt.appengine.ui.core.http.component.UiHttpModule;
import com.e1c.g5rt.appengine.ui.core.runtime.ExceptionHandler;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.*;
import java.util.stream.Stream;

import javax.inject.Named;

import org.slf4j.*;

import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

/**
 * Serves /<facade path>/<rest> on 127.0.0.1, port from -Dport (8080). Arguments: md version, container
 * version, facades as path:enabled:mode.
 */
public final class ExampleServer {

	private static final Logger LOGGER = LoggerFactory.getLogger(ExampleServer.class);
	private static final ThreadLocal<Principal> USER = new ThreadLocal<>();

	@ApplicationScope
	@Component(modules = { UiHttpModule.class, HostModule.class })
	interface Host {
		HttpRequestRouter router();
	}

	@Module
	static final class HostModule {

		private final String[] args;

		HostModule(String[] args) {
			this.args = args;
		}

		@Provides
		IRtMetadataProvider metadataProvider() {
			List<RtMetadataObject<?>> facades = Stream.of(args).skip(2).map(arg -> arg.split(":")) //$NON-NLS-1$
					.map(f -> new MdUiFacadeInfo(f[0], Boolean.parseBoolean(f[1]), AuthenticationMode.valueOf(f[2])))
					.<RtMetadataObject<?>>map(info -> () -> info).toList();
			return (root, type) -> IMdUiFacadeInfo.ROOT.equals(root) ? facades : List.of();
		}

		@Provides
		RequestTypeRecorder requestTypeRecorder() {
			return type -> LOGGER.info("Request type {}", type); //$NON-NLS-1$
		}

		@Provides
		PrincipalProvider principalProvider() {
			return USER::get;
		}

		@Provides
		@IntoSet
		@Named("ui") //$NON-NLS-1$
		HttpHandler echoHandler(ResponseSerializer serializer, ExceptionHandler exceptionHandler, ApplicationInfo appInfo,
				IContainerInfoProvider containerInfoProvider) {
			return new EchoHandler(serializer, exceptionHandler, appInfo, containerInfoProvider);
		}

		@Provides
		ApplicationInfo applicationInfo() {
			return () -> args[0];
		}

		@Provides
		IContainerInfoProvider containerInfoProvider() {
			return () -> args[1];
		}

		@Provides
		ResponseSerializer responseSerializer() {
			return new ResponseSerializer();
		}

		@Provides
		ExceptionHandler exceptionHandler() {
			return new ExceptionHandler();
		}
	}

	static final class EchoHandler extends AbstractUiHttpHandler {

		private static final ResourcePath ECHO = ResourcePath.parse("echo"); //$NON-NLS-1$

		EchoHandler(ResponseSerializer serializer, ExceptionHandler exceptionHandler, ApplicationInfo appInfo,
				IContainerInfoProvider containerInfoProvider) {
			super(serializer, exceptionHandler, appInfo, containerInfoProvider);
		}

		@Override
		public boolean canHandle(IServerHttpRequest request) {
			return request.path().startsWith(ECHO);
		}

		@Override
		protected void processRequest(IServerHttpRequest request) {
			if (checkClientVersion(request)) {
				addCacheHeaders(request.response());
			}
			writeResponse(request, Map.of("path", request.path().toString())); //$NON-NLS-1$
		}
	}

	public static void main(String[] args) throws IOException {
		HttpRequestRouter router = DaggerExampleServer_Host.builder().hostModule(new HostModule(args)).build()
				.router();
		int port = Integer.getInteger("port", 8080); //$NON-NLS-1$
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0); //$NON-NLS-1$
		server.createContext("/", exchange -> serve(router, exchange)); //$NON-NLS-1$
		server.start();
		LOGGER.info("Listening on 127.0.0.1:{}", port); //$NON-NLS-1$
	}

	private static void serve(HttpRequestRouter router, HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getPath().substring(1).split("/", 2); //$NON-NLS-1$
		InMemoryHttpRequest request = new InMemoryHttpRequest(parts.length > 1 ? parts[1] : ""); //$NON-NLS-1$
		exchange.getRequestHeaders().forEach((name, values) -> values.forEach(v -> request.headers().add(name, v)));
		String query = exchange.getRequestURI().getRawQuery();
		for (String parameter : query == null ? new String[0] : query.split("&")) { //$NON-NLS-1$
			String[] pair = parameter.split("=", 2); //$NON-NLS-1$
			request.queryParameters().add(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
					pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : ""); //$NON-NLS-1$
		}
		// Sign-in stand-in: Basic credentials name the user, with no password check.
		String authorization = request.headers().get("Authorization"); //$NON-NLS-1$
		if (authorization != null && authorization.startsWith("Basic ")) { //$NON-NLS-1$
			String name = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8)
					.split(":")[0]; //$NON-NLS-1$
			USER.set(() -> name);
		} else {
			USER.set(BuiltinPrincipals.anonymous());
		}
		InMemoryHttpResponse response = request.response();
		try {
			router.routeRequest(request, parts[0]);
		} catch (HttpErrorException e) {
			response.setStatusCode(e.getStatusCode());
		} finally {
			USER.remove();
		}
		if (response.getContentType() != null) {
			exchange.getResponseHeaders().set("Content-Type", response.getContentType().toString()); //$NON-NLS-1$
		}
		exchange.getResponseHeaders().putAll(response.headers().asMap());
		byte[] body = response.getBody();
		exchange.sendResponseHeaders(response.getStatusCode(), body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
