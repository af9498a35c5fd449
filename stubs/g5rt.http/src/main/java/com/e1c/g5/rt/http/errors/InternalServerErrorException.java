// Stand-in.
package com.e1c.g5.rt.http.errors;

public final class InternalServerErrorException extends HttpErrorException {

	public InternalServerErrorException(Throwable cause) {
		super(500, cause);
	}
}
