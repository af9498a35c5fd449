// Stand-in.
package com.e1c.g5rt.appengine.core.runtime.api;

import java.security.Principal;

public interface PrincipalProvider {

	Principal getCurrentPrincipal();
}
