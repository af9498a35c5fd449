// Stand-in: a plain UI facade.
package com.e1c.g5rt.appengine.core.ui.common.rtmetadata;

import com.e1c.g5rt.appengine.core.ui.common.AuthenticationMode;

public record MdUiFacadeInfo(String path, boolean enabled, AuthenticationMode authenticationMode)
		implements IMdUiFacadeInfo {

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public AuthenticationMode getAuthenticationMode() {
		return authenticationMode;
	}
}
