// Stand-in.
package com.e1c.g5rt.appengine.core.runtime;

public interface ApplicationInfo {

	String getMdVersion();
}
