package com.autonavi.common.tool;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps key values and the latest log lines for the crash log.
 */
public final class CrashLogRecorder {

	public static final int MAX_LINES = 100;

	public static final Map<String, String> values = new LinkedHashMap<>();

	public static final Deque<String> lines = new ArrayDeque<>();

	public static synchronized void recordKeyValue(String key, String value) {
		values.put(key, value);
	}

	public static synchronized void recordLog(String line) {
		if (lines.size() >= MAX_LINES) {
			lines.removeFirst();
		}
		lines.addLast(line);
	}

	/**
	 * The key values, a line each as "key: value", then the log lines.
	 */
	public static synchronized String dump() {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			builder.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
		}
		for (String line : lines) {
			builder.append(line).append('\n');
		}
		return builder.toString();
	}
}
