// Stand-in.
package com.e1c.g5rt.appengine.core.ui.common.rtmetadata;

import com.e1c.g5rt.appengine.core.ui.common.AuthenticationMode;

public interface IMdUiFacadeInfo {

	String ROOT = "UiFacades"; //$NON-NLS-1$

	boolean isEnabled();

	String getPath();

	AuthenticationMode getAuthenticationMode();
}
