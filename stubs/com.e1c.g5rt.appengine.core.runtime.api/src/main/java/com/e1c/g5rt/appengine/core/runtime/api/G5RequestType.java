// Stand-in.
package com.e1c.g5rt.appengine.core.runtime.api;

public enum G5RequestType {
	WEB_CLIENT
}
