/*
 * Stores the regular diff's JSON, pending groups and status as strings under fixed keys in one
 * private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the regular diff keeps across restarts: the diff JSON, the pending groups and the status.
 */
public final class DiffStore {

	public static final String PREFS = "ajx_diff";

	/**
	 * CpDiffStore calls this with its own name, so the name alone picks which store is used.
	 */
	public static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * apply updates memory at once and writes to disk later, so a read right after sees the value.
	 */
	public static void saveDiffJson(Context context, String json) {
		prefs(context, PREFS).edit().putString("diff_json", json).apply();
	}

	public static String getDiffJson(Context context) {
		return prefs(context, PREFS).getString("diff_json", "");
	}

	public static void savePendingGroups(Context context, String groups) {
		prefs(context, PREFS).edit().putString("pending_groups", groups).apply();
	}

	public static String getPendingGroups(Context context) {
		return prefs(context, PREFS).getString("pending_groups", "");
	}

	public static void saveStatus(Context context, String status) {
		prefs(context, PREFS).edit().putString("status", status).apply();
	}
}
