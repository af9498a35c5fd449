/*
 * Base class for UI HTTP handlers: it checks a client version header, then either answers an error
 * or passes the request to a subclass's processRequest. The expected version joins the application
 * metadata version and the container version with a comma and URL-encodes the result. handle is
 * final, so every subclass gets the same header check, version check and exception-to-response
 * mapping, and it writes through the shared ResponseSerializer. Subclasses write success bodies
 * through writeResponse or writeContent, which use the same serializer.
 */
package com.e1c.g5rt.appengine.ui.core.http;

import com.e1c.g5.rt.http.ContentType;
import com.e1c.g5.rt.http.errors.HttpErrorException;
import com.e1c.g5.rt.http.errors.InternalServerErrorException;
import com.e1c.g5.rt.http.errors.StreamClosedException;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpRequest;
import com.e1c.g5rt.appengine.core.http.espi.IServerHttpResponse;
import com.e1c.g5rt.appengine.core.http.runtime.HttpContentTypes;
import com.e1c.g5rt.appengine.core.http.runtime.HttpHandler;
import com.e1c.g5rt.appengine.core.runtime.ApplicationInfo;
import com.e1c.g5rt.appengine.core.runtime.api.UnauthorizedRequestException;
import com.e1c.g5rt.appengine.core.runtime.espi.IContainerInfoProvider;
import com.e1c.g5rt.appengine.core.ui.runtime.ErrorInfo;
import com.e1c.g5rt.appengine.core.ui.runtime.ResponseSerializer;
import com.e1c.g5rt.appengine.core.ui.runtime.SerializationMode;
import com.e1c.g5rt.appengine.ui.core.runtime.ExceptionHandler;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.net.HttpHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;

public abstract class AbstractUiHttpHandler implements HttpHandler {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractUiHttpHandler.class);

	/**
	 * Sent with status 200 and no body when the client's version header differs from the server's,
	 * so the client can tell a version mismatch from a real error.
	 */
	public static final String INCONSISTENT_VERSION_MEDIA_TYPE = "application/vnd.e1c.g5rt.inconsistent_version"; //$NON-NLS-1$
	public static final ContentType INCONSISTENT_VERSION_CONTENT_TYPE = new ContentType(
			INCONSISTENT_VERSION_MEDIA_TYPE);
	public static final String EXCEPTION_MEDIA_TYPE = "application/vnd.e1c.g5rt.appengine.exception+json"; //$NON-NLS-1$
	public static final ContentType EXCEPTION_CONTENT_TYPE = new ContentType(EXCEPTION_MEDIA_TYPE,
			StandardCharsets.UTF_8.name());
	/**
	 * Request header that must carry the encoded version computed by computeClientVersion;
	 * checkClientVersion reads the same value from the query parameter named below.
	 */
	public static final String VERSION_HEADER = "X-G5-Version"; //$NON-NLS-1$
	public static final String CLIENT_MD_VERSION_PARAM = "clientMdVersion"; //$NON-NLS-1$
	/**
	 * One year in seconds: 365 × 86400 = "31536000", used by addCacheHeaders.
	 */
	public static final String CACHE_MAX_AGE = Long.toString(Duration.ofDays(365).getSeconds());

	private final ResponseSerializer responseWriter;
	private final ExceptionHandler exceptionHandler;
	/**
	 * Used only to compute the expected client version.
	 */
	private ApplicationInfo appInfo;
	private IContainerInfoProvider containerInfoProvider;

	protected AbstractUiHttpHandler(ResponseSerializer responseWriter, ExceptionHandler exceptionHandler,
			ApplicationInfo appInfo, IContainerInfoProvider containerInfoProvider) {
		this.responseWriter = responseWriter;
		this.exceptionHandler = exceptionHandler;
		this.appInfo = appInfo;
		this.containerInfoProvider = containerInfoProvider;
	}

	@Override
	public final void handle(IServerHttpRequest request) {
		try {
			G5Preconditions.checkArgumentNotNull(request);
			// A missing header is a 500 with a serialized ErrorInfo body, while a present but
			// different header takes the 200 inconsistent-version path below.
			if (!request.headers().contains(VERSION_HEADER)) {
				request.response().setStatusCode(500);
				ErrorInfo error = new ErrorInfo(
						"\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0431\u044b\u043b\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u043e. \u0414\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f \u0440\u0430\u0431\u043e\u0442\u044b \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435",
						"\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0431\u044b\u043b\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u043e. \u0414\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f \u0440\u0430\u0431\u043e\u0442\u044b \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u043f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435",
						""); //$NON-NLS-1$
				request.response().setContentType(EXCEPTION_CONTENT_TYPE);
				responseWriter.write(request.response().content(), error,
						SerializationMode.ERROR);
			} else {
				if (!hasMatchingVersion(request)) {
					request.response().setContentType(INCONSISTENT_VERSION_CONTENT_TYPE);
					// No body is written here; the content type alone signals the mismatch.
					request.response().setStatusCode(200);
				} else {
					processRequest(request);
				}
			}
		} catch (final StreamClosedException e) {
			// client disconnected, nothing can be written to the response
			exceptionHandler.handleException(e);
		} catch (final UnauthorizedRequestException e) {
			// The 401 thrown here escapes handle, because a sibling catch clause does not catch an
			// exception thrown inside another catch clause.
			exceptionHandler.handleException(e);
			throw new HttpErrorException(401, e);
		} catch (final Exception e) {
			// The object returned by the exception handler, not the raw exception, is what gets
			// serialized as the error body.
			final Object exception = exceptionHandler.handleException(e);
			final IServerHttpResponse response = request.response();
			// Once the response is committed, its status and headers can no longer be changed, so
			// the failure is only logged.
			if (!response.isCommitted()) {
				response.setStatusCode(500);
				response.setContentType(EXCEPTION_CONTENT_TYPE);
				responseWriter.write(response.content(), exception,
						SerializationMode.ERROR);
			} else {
				LOGGER.error("Unhandled exception, but response was committed", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * handle calls this only after checking that the header exists; the comparison is exact string
	 * equality against the encoded form.
	 */
	private boolean hasMatchingVersion(IServerHttpRequest request) {
		String clientVersion = request.headers().get(VERSION_HEADER);
		return computeClientVersion().equals(clientVersion);
	}

	/**
	 * Example: metadata version "3.1" and container version "7" give the source "3.1,7", which
	 * URLEncoder turns into "3.1%2C7", so clients must send the encoded form. The version is
	 * recomputed on every call and nothing is cached.
	 */
	private String computeClientVersion() {
		String source = appInfo.getMdVersion() + "," //$NON-NLS-1$
				+ containerInfoProvider.getVersion();
		try {
			return URLEncoder.encode(source, StandardCharsets.US_ASCII.name());
		} catch (UnsupportedEncodingException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Called only after the version header is present and matches; exceptions thrown here go
	 * through the same catch clauses in handle.
	 */
	protected abstract void processRequest(IServerHttpRequest request);

	/**
	 * Returns false only when the parameter is absent; a mismatched value is logged at info level
	 * but still returns true.
	 */
	public boolean checkClientVersion(IServerHttpRequest request) {
		if (!request.queryParameters().contains(CLIENT_MD_VERSION_PARAM)) {
			return false;
		}
		if (!request.queryParameters().get(CLIENT_MD_VERSION_PARAM).equals(computeClientVersion())) {
			LOGGER.info("Client and current version do not match"); //$NON-NLS-1$
		}
		return true;
	}

	/**
	 * Adds two separate Cache-Control values, "public" and "max-age=31536000", rather than one
	 * combined header value.
	 */
	public static void addCacheHeaders(IServerHttpResponse response) {
		response.headers().add(HttpHeaders.CACHE_CONTROL, "public"); //$NON-NLS-1$
		response.headers().add(HttpHeaders.CACHE_CONTROL, "max-age=" + CACHE_MAX_AGE); //$NON-NLS-1$
	}

	protected void writeResponse(IServerHttpRequest request, Object responseObject) {
		writeContent(request.response(), responseObject);
	}

	/**
	 * Sets status 200 and the default content type before writing the body, because the serializer
	 * writes straight to the content stream. It uses the serializer's overload without a
	 * SerializationMode, unlike the error paths.
	 */
	protected void writeContent(final IServerHttpResponse response, final Object responseObject) {
		response.setStatusCode(200);
		response.setContentType(HttpContentTypes.DEFAULT);
		responseWriter.write(response.content(), responseObject);
	}
}
