// Stand-in.
package com.e1c.g5rt.appengine.core.runtime.espi;

public interface IContainerInfoProvider {

	String getVersion();
}
