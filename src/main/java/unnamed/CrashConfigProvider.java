package unnamed;

/**
 * What the crash log needs to know about the app.
 */
public class CrashConfigProvider {

	/**
	 * Written at the head of each crash log.
	 */
	public String getAppVersion() {
		return AppInfo.getVersion();
	}

	/**
	 * The crash log's file, beside the crash notify file.
	 */
	public String getCrashLogName() {
		return "crash.log";
	}
}
