// Stand-in.
package com.e1c.g5rt.appengine.core.http.runtime;

import com.e1c.g5.rt.http.ContentType;

import java.nio.charset.StandardCharsets;

public final class HttpContentTypes {

	public static final ContentType DEFAULT = new ContentType("application/json", StandardCharsets.UTF_8.name()); //$NON-NLS-1$

	private HttpContentTypes() {
	}
}
