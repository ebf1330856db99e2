/*
 * A plugin named "DumpCrash" that sets up crash logging when initialized. It configures the crash
 * log, an install-error listener and a notify file ".crash.tag" under the app files dir, records
 * the AJX version, and registers a shared page listener whose start and stop events are written
 * into the crash log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.common.tool.CrashLogRecorder;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.minimap.ajx3.AjxConstant;
import com.autonavi.utils.os.AppUtil;
import com.bailongma.utils.dumpcrash.OnInstallErrorListenerImpl;

public class DumpCrashPlugin extends PluginBase {
	/**
	 * Static, so one listener is shared by all instances and registered again on each initPlugin
	 * call.
	 */
	public static final PageTracker pageListener = new PageTracker();

	@Override
	public void initPlugin(Context paramContext) {
		String str = AppUtil.getFilesDir(paramContext).getAbsolutePath() + "/.crash.tag";

		CrashLogUtil.initCrashLog(new CrashConfigProvider());

		CrashLogUtil.setOnInstallErrorListener(new OnInstallErrorListenerImpl());
		CrashLogUtil.setCrashNotifyFilePath(str);
		CrashEnv.init();
		// The "Ver_AJX" key is always recorded; with no AAR version the literal "ajx.version" is
		// written.
		if (!(TextUtils.isEmpty(AjxConstant.AAR_VERSION))) {
			CrashLogRecorder.recordKeyValue("Ver_AJX", AjxConstant.AAR_VERSION);
		} else {
			CrashLogRecorder.recordKeyValue("Ver_AJX", "ajx.version");
		}

		PageTracker localObject = pageListener;
		PageEvents.register(localObject);
		CrashState.pending = false;
	}

	@Override
	@NonNull
	public String getName() {
		return "DumpCrash";
	}

	public static class PageTracker implements PageMonitor.Listener {
		@Override
		public void onStart(@NonNull Class<?> cls, @NonNull String msg) {
			// The hash is of the Class object, so pages of the same class share a label, for
			// example "MainPage@12345(msg)".
			String localObject = cls.getSimpleName() + "@" + cls.hashCode();
			if (!(TextUtils.isEmpty(msg)))
				localObject = localObject + "(" + msg + ")";

			CrashLogRecorder.recordLog("P-onStart: " + localObject);
			// Only onStart updates "LastPage", so it names the most recently started page even
			// after that page stops.
			CrashLogRecorder.recordKeyValue("LastPage", localObject);
		}

		@Override
		public void onStop(@NonNull Class<?> cls, @NonNull String msg) {
			String str = cls.getSimpleName() + "@" + cls.hashCode();
			if (!(TextUtils.isEmpty(msg)))
				str = str + "(" + msg + ")";

			str = "P-onStop: " + str;
			CrashLogRecorder.recordLog(str);
		}
	}
}
