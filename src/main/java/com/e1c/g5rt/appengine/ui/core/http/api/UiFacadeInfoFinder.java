/*
 * Contract for finding UI facade metadata by path; the result may be null.
 */
package com.e1c.g5rt.appengine.ui.core.http.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.IMdUiFacadeInfo;

/**
 * Finds UI facades by path.
 */
public interface UiFacadeInfoFinder {

	@Nullable
	IMdUiFacadeInfo findFacadeInfo(String path);

}
