package unnamed;

import android.util.Log;

/**
 * The app's log. Reports go to the log under their type and action.
 */
public final class Logger {

	public static final String TAG = "Logger";

	public static final Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	public void log(String message, Throwable throwable) {
		Log.i(TAG, message, throwable);
	}

	public static void report(String type, String action, String data) {
		Log.i(TAG, "report " + type + "/" + action + ": " + data);
	}
}
