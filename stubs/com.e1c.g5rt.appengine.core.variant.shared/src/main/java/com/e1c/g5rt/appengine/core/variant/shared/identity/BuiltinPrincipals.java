// Stand-in.
package com.e1c.g5rt.appengine.core.variant.shared.identity;

import java.security.Principal;

public final class BuiltinPrincipals {

	private static final Principal ANONYMOUS = () -> "anonymous"; //$NON-NLS-1$

	private BuiltinPrincipals() {
	}

	public static Principal anonymous() {
		return ANONYMOUS;
	}
}
