// Stand-in.
package com.e1c.g5rt.appengine.core.mdd.model.rtmetadata;

public interface RtMetadataObject<T> {

	T getInfo();
}
