// Stand-in.
package com.e1c.g5.rt.http.errors;

public class HttpErrorException extends RuntimeException {

	private final int statusCode;

	public HttpErrorException(int statusCode) {
		this(statusCode, null);
	}

	public HttpErrorException(int statusCode, Throwable cause) {
		super(cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
