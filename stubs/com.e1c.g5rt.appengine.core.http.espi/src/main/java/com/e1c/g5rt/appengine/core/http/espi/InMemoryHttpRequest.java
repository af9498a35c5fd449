// Stand-in: an in-memory request.
package com.e1c.g5rt.appengine.core.http.espi;

import com.e1c.g5.rt.http.HttpValues;
import com.e1c.g5.rt.http.ResourcePath;

public record InMemoryHttpRequest(ResourcePath path, HttpValues headers, HttpValues queryParameters,
		InMemoryHttpResponse response) implements IServerHttpRequest {

	public InMemoryHttpRequest(String path) {
		this(ResourcePath.parse(path), new HttpValues(), new HttpValues(), new InMemoryHttpResponse());
	}

	@Override
	public InMemoryHttpRequest subRequest(int count) {
		return new InMemoryHttpRequest(path.drop(count), headers, queryParameters, response);
	}
}
