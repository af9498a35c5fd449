// Stand-in.
package com.e1c.g5rt.appengine.core.http.espi;

import com.e1c.g5.rt.http.ContentType;
import com.e1c.g5.rt.http.HttpValues;

import java.io.OutputStream;

public interface IServerHttpResponse {

	void setStatusCode(int statusCode);

	void setContentType(ContentType contentType);

	OutputStream content();

	boolean isCommitted();

	HttpValues headers();
}
