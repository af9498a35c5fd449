// Stand-in.
package com.e1c.g5rt.appengine.core.runtime.api;

public interface RequestTypeRecorder {

	void setRequestType(G5RequestType type);
}
