// Stand-in.
package com.e1c.g5rt.appengine.core.http.runtime;

import com.e1c.g5rt.appengine.core.http.espi.IServerHttpRequest;

public interface HttpHandler {

	boolean canHandle(IServerHttpRequest request);

	void handle(IServerHttpRequest request);
}
