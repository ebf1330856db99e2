package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds what the AJX hot update hands to the engine and where its files go. The app gives it its
 * context at start.
 */
public final class AjxDiffManager {

	public static final AjxDiffManager INSTANCE = new AjxDiffManager();

	public Context context;

	/**
	 * The diff version of each bundle prepared for download, sent with error reports.
	 */
	public JSONObject diffInfo = new JSONObject();

	public final List<String> patchJsonList = Collections.synchronizedList(new ArrayList<String>());

	public final List<List<DiffTask>> patchBatchList = Collections.synchronizedList(new ArrayList<List<DiffTask>>());

	public static AjxDiffManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public List<String> getPatchJsonList() {
		return patchJsonList;
	}

	public List<List<DiffTask>> getPatchBatchList() {
		return patchBatchList;
	}

	public String getBundleDir() {
		return new File(context.getFilesDir(), "ajx_bundles").getAbsolutePath();
	}

	public String getDiffVersionDir() {
		return new File(context.getFilesDir(), "ajx_diff_version").getAbsolutePath();
	}

	public synchronized void prepareDiffTask(DiffTask task) {
		try {
			diffInfo.put(task.bundleName, task.diffVersion);
		} catch (JSONException e) {
			// put throws only for a null name, which optString never gives
		}
	}

	public void prepareCpDiffTask(DiffTask task) {
		prepareDiffTask(task);
	}

	/**
	 * The bundle's entry in the bundle dir's bundle_info.json, or null.
	 */
	public BundleInfo getBundleInfo(String bundleId) {
		File file = new File(getBundleDir(), "bundle_info.json");
		if (!file.isFile()) {
			return null;
		}
		try {
			JSONArray bundles = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
					.getJSONArray("bundles");
			for (int i = 0; i < bundles.length(); i++) {
				if (bundles.getJSONObject(i).optString("bundleId").equals(bundleId)) {
					return new BundleInfo(bundles.getJSONObject(i));
				}
			}
		} catch (IOException | JSONException e) {
			Logger.getInstance().log("Can't read " + file, e);
		}
		return null;
	}

	/**
	 * Saves the status, "1" where bundles were updated and "0" where none were, and reports them.
	 */
	public void onDiffUpdated(List<DiffTask> list) {
		JSONArray names = bundleNames(list);
		reportStatus(names.length() > 0 ? "1" : "0");
		if (names.length() > 0) {
			Logger.report("native", "ajxDiffUpdated", names.toString());
		}
	}

	/**
	 * Reports the CP bundles updated; their status is in CpDiffStore.
	 */
	public void onCpDiffUpdated(List<DiffTask> list, String source) {
		JSONArray names = bundleNames(list);
		if (names.length() > 0) {
			Logger.report("native_cp", "ajxDiffUpdated", source + ":" + names);
		}
	}

	public JSONArray bundleNames(List<DiffTask> list) {
		JSONArray names = new JSONArray();
		if (list != null) {
			for (DiffTask task : list) {
				names.put(task.bundleName);
			}
		}
		return names;
	}

	public void reportStatus(String status) {
		DiffStore.saveStatus(context, status);
		Logger.report("native", "ajxDiffStatus", status);
	}

	public void onDownloadsDrained() {
		Logger.getInstance().log("AJX diff downloads drained", null);
	}
}
