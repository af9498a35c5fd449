// Stand-in.
package com.e1c.g5rt.appengine.core.http.runtime.spi;

import com.e1c.g5rt.appengine.core.http.espi.IServerHttpRequest;

public interface HttpRequestRouter {

	void routeRequest(IServerHttpRequest request, String path);
}
