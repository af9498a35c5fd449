// Stand-in.
package com.e1c.g5rt.appengine.core.runtime.api;

public final class UnauthorizedRequestException extends RuntimeException {
}
