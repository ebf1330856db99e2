/*
 * Broadcasts page start and stop to listeners held in a copy-on-write list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each page's start and stop to the registered listeners.
 */
public final class PageEvents {

	public static final CopyOnWriteArrayList<PageMonitor.Listener> listeners = new CopyOnWriteArrayList<>();

	public static void register(PageMonitor.Listener listener) {
		// A listener registered twice is still called once per event.
		listeners.addIfAbsent(listener);
	}

	public static void onStart(Class<?> page, String msg) {
		// Iterates over a snapshot, so registering during a call is not an error.
		for (PageMonitor.Listener listener : listeners) {
			listener.onStart(page, msg);
		}
	}

	public static void onStop(Class<?> page, String msg) {
		for (PageMonitor.Listener listener : listeners) {
			listener.onStop(page, msg);
		}
	}
}
