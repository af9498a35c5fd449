// Stand-in.
package com.e1c.g5rt.appengine.ui.core.runtime;

import com.e1c.g5rt.appengine.core.ui.runtime.ErrorInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExceptionHandler {

	private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionHandler.class);

	public ErrorInfo handleException(Throwable exception) {
		LOGGER.error("Request failed", exception); //$NON-NLS-1$
		String message = String.valueOf(exception.getMessage());
		return new ErrorInfo(message, message, exception.getClass().getName());
	}
}
