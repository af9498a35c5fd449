// Stand-in.
package com.e1c.g5rt.appengine.core.ui.runtime;

public enum SerializationMode {
	ERROR
}
