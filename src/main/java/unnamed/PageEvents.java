package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each page's start and stop to the registered listeners.
 */
public final class PageEvents {

	public static final List<PageMonitor.Listener> listeners = new CopyOnWriteArrayList<>();

	public static void register(PageMonitor.Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void onStart(Class<?> page, String msg) {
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
