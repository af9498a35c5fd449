// Stand-in: an in-memory response.
package com.e1c.g5rt.appengine.core.http.espi;

import com.e1c.g5.rt.http.ContentType;
import com.e1c.g5.rt.http.HttpValues;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public final class InMemoryHttpResponse implements IServerHttpResponse {

	private final ByteArrayOutputStream body = new ByteArrayOutputStream();
	private final HttpValues headers = new HttpValues();
	private int statusCode = 200;
	private ContentType contentType;

	@Override
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public ContentType getContentType() {
		return contentType;
	}

	@Override
	public OutputStream content() {
		return body;
	}

	public byte[] getBody() {
		return body.toByteArray();
	}

	@Override
	public boolean isCommitted() {
		return body.size() > 0;
	}

	@Override
	public HttpValues headers() {
		return headers;
	}
}
