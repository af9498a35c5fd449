// Stand-in.
package com.e1c.g5.rt.http.errors;

public final class StreamClosedException extends RuntimeException {
}
