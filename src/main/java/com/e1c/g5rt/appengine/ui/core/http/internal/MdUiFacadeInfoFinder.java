/*
 * Finds a UI facade by searching the runtime metadata tree for an enabled facade whose path
 * matches the request path exactly. There is no cache, so each lookup reads the provider's objects
 * tree again.
 */
package com.e1c.g5rt.appengine.ui.core.http.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataObject;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.ApplicationScope;
import com.e1c.g5rt.appengine.core.ui.common.rtmetadata.IMdUiFacadeInfo;
import com.e1c.g5rt.appengine.ui.core.http.api.UiFacadeInfoFinder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import javax.inject.Inject;

/**
 * Default implementation of UI facades search.
 */
@ApplicationScope
public final class MdUiFacadeInfoFinder implements UiFacadeInfoFinder {

	private final IRtMetadataProvider metadataProvider;

	@Inject
	MdUiFacadeInfoFinder(IRtMetadataProvider metadataProvider) {
		this.metadataProvider = metadataProvider;
	}

	@Override
	@Nullable
	public IMdUiFacadeInfo findFacadeInfo(String path) {
		G5Preconditions.checkArgumentNotNull(path);
		// Linear scan over every facade under ROOT. The first enabled entry with an equal path
		// wins, so disabled facades never match even when their path is equal. If two enabled
		// facades share a path, the iteration order of the tree decides which one is returned.
		for (RtMetadataObject<?> rtObject : metadataProvider.getObjectsTree(
				IMdUiFacadeInfo.ROOT, IMdUiFacadeInfo.class)) {
			IMdUiFacadeInfo info = (IMdUiFacadeInfo) rtObject.getInfo();
			if (info.isEnabled() && info.getPath().equals(path)) {
				return info;
			}
		}
		// No enabled facade has this path; UiHttpRequestHandler turns this null into a 400.
		return null;
	}

}
