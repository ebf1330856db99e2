package unnamed;

import android.os.Build;

import com.autonavi.common.tool.CrashLogRecorder;

/**
 * Records the device and system that a crash log comes from.
 */
public final class CrashEnv {

	public static void init() {
		CrashLogRecorder.recordKeyValue("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		CrashLogRecorder.recordKeyValue("Device", Build.MANUFACTURER + " " + Build.MODEL);
	}
}
