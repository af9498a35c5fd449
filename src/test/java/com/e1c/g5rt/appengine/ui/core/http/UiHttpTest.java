/*
 * Tests the UI HTTP layer with doubles: routing by facade and path, facade lookup, the version
 * gate and error replies of the abstract UI handler, and the Dagger module wiring. Routing tests
 * build the router from suppliers of handlers, finder, request-type recorder and principal, then
 * drive it with in-memory requests. Handler tests share one request and a Ui subclass steered by
 * the fields set before handle is called.
 */
package com.e1c.g5rt.appengine.ui.core.http;

import static com.e1c.g5rt.appengine.core.ui.common.AuthenticationMode.*;
import static com.e1c.g5rt.appengine.ui.core.http.AbstractUiHttpHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5.rt.http.*;
import com.e1c.g5.rt.http.errors.*;
import com.e1c.g5rt.appengine.core.http.espi.*;
import com.e1c.g5rt.appengine.core.http.runtime.*;
import com.e1c.g5rt.appengine.core.http.runtime.spi.HttpRequestRouter;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataObject;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.*;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.MdUiFacadeInfo;
import com.e1c.g5rt.appengine.core.ui.runtime.ResponseSerializer;
import com.e1c.g5rt.appengine.core.variant.shared.identity.BuiltinPrincipals;
import com.e1c.g5rt.appengine.ui.core.http.api.UiFacadeInfoFinder;
import com.e1c.g5rt.appengine.ui.core.http.component.UiHttpModule;
import com.e1c.g5rt.appengine.ui.core.http.internal.*;
import com.e1c.g5rt.appengine.ui.core.runtime.ExceptionHandler;

import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.*;

import javax.inject.Named;

import org.junit.jupiter.api.*;

class UiHttpTest {

	/**
	 * METADATA lists a disabled "app" before this one, so the finder test shows that lookup skips
	 * disabled entries instead of taking the first path match.
	 */
	static final MdUiFacadeInfo APP = new MdUiFacadeInfo("app", true, ANONYMOUS);
	/**
	 * Ignores root and type and returns the same four facades for every query.
	 */
	static final IRtMetadataProvider METADATA = (root, type) -> List.<RtMetadataObject<?>>of(
			() -> new MdUiFacadeInfo("app", false, ANONYMOUS), () -> APP,
			() -> new MdUiFacadeInfo("secure", true, AUTHENTICATED),
			() -> new MdUiFacadeInfo("off", false, AUTHENTICATED));

	/**
	 * The canHandle answer is fixed at construction; handled stays null unless handle was called.
	 */
	static final class Handler implements HttpHandler {
		final boolean accepts;
		IServerHttpRequest handled;

		Handler(boolean accepts) {
			this.accepts = accepts;
		}

		@Override
		public boolean canHandle(IServerHttpRequest request) {
			return accepts;
		}

		@Override
		public void handle(IServerHttpRequest request) {
			handled = request;
		}
	}

	/**
	 * Accepts every request; tests set reply and failure before handle, and processed tells
	 * whether processRequest ran.
	 */
	static final class Ui extends AbstractUiHttpHandler {
		RuntimeException failure;
		Object reply;
		boolean processed;

		Ui() {
			// Metadata version "3" and container version "7": the tests pass "3%2C7", the
			// percent-encoded "3,7", while the raw comma form is rejected.
			super(new ResponseSerializer(), new ExceptionHandler(), () -> "3", () -> "7");
		}

		@Override
		public boolean canHandle(IServerHttpRequest request) {
			return true;
		}

		@Override
		protected void processRequest(IServerHttpRequest request) {
			processed = true;
			// Writing before throwing lets a test make the handler fail after the body is
			// committed.
			if (reply != null) {
				writeResponse(request, reply);
			}
			if (failure != null) {
				throw failure;
			}
		}
	}

	@Nested
	class Routing {
		final List<G5RequestType> recorded = new ArrayList<>();
		final Handler refusing = new Handler(false), accepting = new Handler(true), second = new Handler(true);
		List<HttpHandler> handlers = List.of(refusing, accepting, second);
		Principal user = BuiltinPrincipals.anonymous();

		/**
		 * LinkedHashSet keeps list order, so "first accepting handler" is well defined; the
		 * principal lambda reads the user field at call time, so a test can switch users between
		 * routes.
		 */
		void route(String facade, String path) {
			UiHttpRequestHandlerFactory.create(() -> new LinkedHashSet<>(handlers),
					MdUiFacadeInfoFinderFactory.create(() -> METADATA)::get, () -> recorded::add, () -> () -> user)
					.get().routeRequest(new InMemoryHttpRequest(path), facade);
		}

		int status(String facade, String path) {
			return assertThrows(HttpErrorException.class, () -> route(facade, path)).getStatusCode();
		}

		@Test
		void firstAcceptingHandlerGetsTheRequestBelowUi() {
			route("app", "ui/a/b");
			// The "ui" segment is stripped, and the later accepting handler never handles the
			// request.
			assertEquals(ResourcePath.parse("a/b"), accepting.handled.path());
			assertNull(second.handled);
			assertEquals(List.of(G5RequestType.WEB_CLIENT), recorded);
		}

		@Test
		void unknownOrDisabledFacadeIs400BeforeAuthentication() {
			assertEquals(400, status("nope", "ui/a"));
			// "off" also needs authentication, yet an anonymous user gets 400 rather than 403, so
			// the facade check runs first.
			assertEquals(400, status("off", "ui/a"));
		}

		@Test
		void authenticatedFacadeRefusesOnlyAnonymous() {
			// Anonymous gets 403; once user becomes "ann" the same route succeeds.
			assertEquals(403, status("secure", "ui/a"));
			user = () -> "ann";
			route("secure", "ui/a");
			assertNotNull(accepting.handled);
		}

		@Test
		void pathOutsideUiOrNoAcceptingHandlerIs400() {
			assertEquals(400, status("app", "api/a"));
			handlers = List.of(refusing);
			assertEquals(400, status("app", "ui/a"));
			// Neither failing route records a request type.
			assertEquals(List.of(), recorded);
		}
	}

	@Test
	void finderReturnsTheEnabledFacadeOfThePathOrNull() {
		UiFacadeInfoFinder finder = MdUiFacadeInfoFinderFactory.newFacadeInfoFinder(METADATA);
		assertSame(APP, finder.findFacadeInfo("app"));
		assertNull(finder.findFacadeInfo("off"));
	}

	/**
	 * Shared fixture of one Ui and one request on path "a"; reply checks the status and the same
	 * ContentType instance, then decodes the body as UTF-8.
	 */
	abstract class Replies {
		final Ui ui = new Ui();
		final InMemoryHttpRequest request = new InMemoryHttpRequest("a");

		void handle(String version) {
			request.headers().add(VERSION_HEADER, version);
			ui.handle(request);
		}

		String reply(int status, ContentType type) {
			assertEquals(status, request.response().getStatusCode());
			assertSame(type, request.response().getContentType());
			return new String(request.response().getBody(), StandardCharsets.UTF_8);
		}
	}

	@Nested
	class VersionGate extends Replies {
		@Test
		void noVersionHeaderIs500WithErrorInfo() {
			ui.handle(request);
			// Nothing is processed; the 500 JSON has non-empty message and userMessage and empty
			// details.
			assertTrue(reply(500, EXCEPTION_CONTENT_TYPE).matches("\\{\"message\":\".+\",\"userMessage\":\".+\",\"details\":\"\"}"));
			assertFalse(ui.processed);
		}

		@Test
		void wrongVersionIsInconsistentWithoutBody() {
			handle("3,7");
			// The raw comma form fails the check: status 200, the inconsistent-version content
			// type, an empty body and no processing.
			assertEquals("", reply(200, INCONSISTENT_VERSION_CONTENT_TYPE));
			assertFalse(ui.processed);
		}

		@Test
		void encodedVersionRunsProcessRequestAndWriteResponse() {
			// The preset 404 must end up as 200, so handling resets the status rather than keeping
			// the preset one.
			request.response().setStatusCode(404);
			ui.reply = Map.of("a", 1);
			handle("3%2C7");
			assertEquals("{\"a\":1}", reply(200, HttpContentTypes.DEFAULT));
		}

	}

	@Nested
	class ErrorReplies extends Replies {
		@Test
		void failureIs500WithErrorInfo() {
			ui.failure = new IllegalStateException("boom");
			handle("3%2C7");
			// The exception message appears twice, then the exception class name as details.
			assertEquals("{\"message\":\"boom\",\"userMessage\":\"boom\",\"details\":\"java.lang.IllegalStateException\"}",
					reply(500, EXCEPTION_CONTENT_TYPE));
		}

		@Test
		void failureAfterCommitKeepsStatusAndBody() {
			ui.failure = new IllegalStateException();
			// The written "[1]" commits the in-memory response, so the later failure must keep
			// status 200 and the body.
			ui.reply = List.of(1);
			handle("3%2C7");
			assertEquals("[1]", reply(200, HttpContentTypes.DEFAULT));
		}

		@Test
		void unauthorizedIs401AndClosedStreamIsQuiet() {
			ui.failure = new UnauthorizedRequestException();
			// UnauthorizedRequestException escapes handle as a 401 error instead of becoming a
			// written reply.
			assertEquals(401, assertThrows(HttpErrorException.class, () -> handle("3%2C7")).getStatusCode());
			ui.failure = new StreamClosedException();
			// The version header from the first call is still on the request; a closed stream is
			// swallowed and nothing is written.
			ui.handle(request);
			assertEquals("", reply(200, null));
		}

	}

	@Nested
	class ReplyHelpers extends Replies {
		@Test
		void cacheHeadersAndClientVersion() {
			addCacheHeaders(request.response());
			// 31536000 seconds is 365 × 86400, one year.
			assertEquals(List.of("public", "max-age=31536000"), request.response().headers().asMap().get("Cache-Control"));
			assertFalse(ui.checkClientVersion(request));
			// checkClientVersion is false until the client metadata version parameter is present,
			// here with value "1".
			request.queryParameters().add(CLIENT_MD_VERSION_PARAM, "1");
			assertTrue(ui.checkClientVersion(request));
		}
	}

	/**
	 * Uses the real UiHttpModule plus doubles for the host bindings, so the test checks the
	 * module's own bindings.
	 */
	@ApplicationScope
	@Component(modules = { UiHttpModule.class, Graph.Doubles.class })
	interface Graph {
		HttpRequestRouter router();

		UiFacadeInfoFinder finder();

		@Module
		interface Doubles {
			@Provides
			static IRtMetadataProvider metadata() {
				return METADATA;
			}

			@Provides
			static RequestTypeRecorder recorder() {
				return type -> { };
			}

			@Provides
			static PrincipalProvider principals() {
				return BuiltinPrincipals::anonymous;
			}

			/**
			 * Declares the "ui" handler set so the graph resolves with no handler contributed.
			 */
			@Multibinds
			@Named("ui")
			Set<HttpHandler> handlers();
		}
	}

	@Test
	void moduleBindsTheScopedRouterAndTheMetadataFinder() {
		Graph graph = DaggerUiHttpTest_Graph.create();
		assertInstanceOf(UiHttpRequestHandler.class, graph.router());
		// Getting the same instance twice shows the router binding is scoped to the component.
		assertSame(graph.router(), graph.router());
		assertInstanceOf(MdUiFacadeInfoFinder.class, graph.finder());
	}
}
