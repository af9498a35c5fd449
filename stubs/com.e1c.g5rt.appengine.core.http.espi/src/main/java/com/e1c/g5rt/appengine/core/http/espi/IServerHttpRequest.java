// Stand-in.
package com.e1c.g5rt.appengine.core.http.espi;

import com.e1c.g5.rt.http.HttpValues;
import com.e1c.g5.rt.http.ResourcePath;

public interface IServerHttpRequest {

	ResourcePath path();

	HttpValues headers();

	HttpValues queryParameters();

	IServerHttpResponse response();

	IServerHttpRequest subRequest(int count);
}
