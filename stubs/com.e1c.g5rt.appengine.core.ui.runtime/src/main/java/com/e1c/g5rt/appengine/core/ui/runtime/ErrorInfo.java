// Stand-in.
package com.e1c.g5rt.appengine.core.ui.runtime;

public record ErrorInfo(String message, String userMessage, String details) {
}
