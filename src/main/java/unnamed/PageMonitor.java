/*
 * Forwards activity start and stop callbacks to PageEvents, passing the activity's class and an
 * empty message. The other lifecycle callbacks do nothing. The nested Listener declares the same
 * start and stop pair, but PageMonitor does not implement it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Reports each activity's start and stop to PageEvents, as a page with no message.
 */
public class PageMonitor implements Application.ActivityLifecycleCallbacks {

	public interface Listener {
		void onStart(@NonNull Class<?> cls, @NonNull String msg);

		void onStop(@NonNull Class<?> cls, @NonNull String msg);
	}

	@Override
	public void onActivityStarted(@NonNull Activity activity) {
		// The class, not the instance, names the page, so two instances of one activity report the
		// same way.
		PageEvents.onStart(activity.getClass(), "");
	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {
		PageEvents.onStop(activity.getClass(), "");
	}

	@Override
	public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(@NonNull Activity activity) {
	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {
	}
}
