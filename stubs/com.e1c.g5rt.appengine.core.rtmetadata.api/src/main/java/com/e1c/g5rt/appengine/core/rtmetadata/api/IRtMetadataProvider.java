// Stand-in.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataObject;

import java.util.Collection;

public interface IRtMetadataProvider {

	Collection<? extends RtMetadataObject<?>> getObjectsTree(String root, Class<?> type);
}
