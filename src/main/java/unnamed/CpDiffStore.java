package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * What the CP diff keeps across restarts: the diff JSON, the pending groups, the bundle versions
 * per app version, the status and the bundles it has marked.
 */
public final class CpDiffStore {

	public static final String PREFS = "ajx_cp_diff";

	public static SharedPreferences prefs(Context context) {
		return DiffStore.prefs(context, PREFS);
	}

	public static void saveDiffJson(Context context, String json) {
		prefs(context).edit().putString("diff_json", json).apply();
	}

	public static String getDiffJson(Context context) {
		return prefs(context).getString("diff_json", "");
	}

	public static void savePendingGroups(Context context, String groups) {
		prefs(context).edit().putString("pending_groups", groups).apply();
	}

	public static String getPendingGroups(Context context) {
		return prefs(context).getString("pending_groups", "");
	}

	public static void saveVersions(Context context, String appVersion, String json) {
		prefs(context).edit().putString("versions_" + appVersion, json).apply();
	}

	public static String getVersions(Context context, String appVersion) {
		return prefs(context).getString("versions_" + appVersion, "");
	}

	/**
	 * status 1 is a finished update, 2 a failed download; result 1 is success, -1 failure.
	 */
	public static void updateStatus(int status, Context context, int result) {
		prefs(context).edit().putInt("status", status).putInt("result", result).apply();
	}

	public static synchronized void markBundle(Context context, String bundleName) {
		Set<String> marked = new HashSet<>(prefs(context).getStringSet("marked_bundles", new HashSet<String>()));
		marked.add(bundleName);
		prefs(context).edit().putStringSet("marked_bundles", marked).apply();
	}
}
