// Stand-in.
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class ResponseSerializer {

	private final ObjectMapper mapper = new ObjectMapper();

	public void write(OutputStream out, Object value) {
		try {
			mapper.writeValue(out, value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void write(OutputStream out, Object value, SerializationMode mode) {
		write(out, value);
	}
}
