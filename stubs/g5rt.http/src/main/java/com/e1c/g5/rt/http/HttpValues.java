// Stand-in.
package com.e1c.g5.rt.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpValues {

	private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public boolean contains(String name) {
		return values.containsKey(name);
	}

	public String get(String name) {
		List<String> list = values.get(name);
		return list == null ? null : list.get(0);
	}

	public void add(String name, String value) {
		values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
	}

	public Map<String, List<String>> asMap() {
		return values;
	}
}
