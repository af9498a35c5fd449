// Stand-in.
package com.e1c.g5rt.appengine.core.ui.common;

public enum AuthenticationMode {
	ANONYMOUS,
	AUTHENTICATED
}
