// Stand-in.
package com.e1c.g5.rt.http;

import java.util.List;
import java.util.stream.Stream;

public record ResourcePath(List<String> segments) {

	public static ResourcePath parse(String path) {
		return new ResourcePath(Stream.of(path.split("/")).filter(s -> !s.isEmpty()).toList()); //$NON-NLS-1$
	}

	public boolean startsWith(ResourcePath prefix) {
		int count = prefix.segments.size();
		return segments.size() >= count && segments.subList(0, count).equals(prefix.segments);
	}

	public ResourcePath drop(int count) {
		return new ResourcePath(segments.subList(count, segments.size()));
	}

	@Override
	public String toString() {
		return String.join("/", segments); //$NON-NLS-1$
	}
}
