// Stand-in.
package com.e1c.g5.rt.http;

public record ContentType(String mediaType, String charset) {

	public ContentType(String mediaType) {
		this(mediaType, null);
	}

	@Override
	public String toString() {
		return charset == null ? mediaType : mediaType + "; charset=" + charset; //$NON-NLS-1$
	}
}
