/*
 * Groups DiffTask items into one batch: startAll starts them, checkAllReady sets allDone when
 * every item has state 4, and submitPatches sends their bundleName and fileName as one JSON array
 * to the native patch list. submitPatches relies on allDone from the latest checkAllReady call,
 * and when the native call fails it retries or cancels each item and reports an error.
 */
package unnamed;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchBatch {
	/**
	 * Starts true, so submitPatches proceeds if checkAllReady has never been called.
	 */
	public boolean allDone = true;
	public List<DiffTask> items = new ArrayList();

	public void addItem(DiffTask paramID) {
		// Null items and items already present by equals are ignored.
		if ((paramID != null) && (!this.items.contains(paramID)))
			this.items.add(paramID);
	}

	public boolean submitPatches() {
		// An empty batch counts as a successful submit.
		if (this.items.size() <= 0)
			return true;
		if (!(this.allDone))
			return false;

		JSONArray array = new JSONArray();

		boolean reportFlag = false;
		for (DiffTask item : this.items) {
			if (item == null) {
				continue;
			}
			reportFlag = item.reportFlag;

			JSONObject localJSONObject = new JSONObject();

			try {
				localJSONObject.put("bundleName", item.bundleName);
				localJSONObject.put("fileName", item.fileName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(localJSONObject);
		}

		// Returns false when every item was null.
		if (array.length() <= 0)
			return false;

		// The batch is recorded with the manager before the mode check, so in mode 1 it is kept
		// there but not sent natively.
		AjxDiffManager.getInstance().getPatchJsonList().add(array.toString());
		AjxDiffManager.getInstance().getPatchBatchList().add(this.items);

		if (PatchEnv.getMode() == 1)
			return true;

		Parcel parcel = AjxFileInfo.addPatchList(array.toString());

		// The parcel is rewound so its first boolean, the native result, is read from the start.
		parcel.reset();
		boolean ret = parcel.readBoolean();
		if (ret)
			return ret;

		for (DiffTask item : this.items) {
			// canRetry is checked once per item, so its answer can differ between items of one
			// batch.
			if (BundleFileUtil.canRetry()) {
				item.retry();
			} else {
				item.cancel();
			}
		}

		String message = " Append fail for inner error.";

		// reportFlag is the last non-null item's.
		DiffReporter.reportError(9, -1, message, reportFlag, AjxDiffManager.getInstance().diffInfo);
		return ret;
	}

	public boolean cancelItems() {
		if (this.items.size() <= 0)
			return true;
		for (DiffTask item : this.items)
			item.cancel();
		// The list is emptied, so a later submitPatches treats the batch as empty and returns
		// true.
		this.items.clear();

		return true;
	}

	public boolean checkAllReady() {
		this.allDone = true;
		// Unlike submitPatches, an empty batch is reported as not ready.
		if (this.items.size() <= 0) {
			this.allDone = false;
			return false;
		}

		for (DiffTask item : this.items) {
			if (item.state != 4) {
				this.allDone = false;
				break;
			}
		}
		return this.allDone;
	}

	public void startAll() {
		if (this.items.size() <= 0)
			return;
		for (DiffTask item : this.items)
			item.start();
	}

	@Override
	public String toString() {
		if (this.items.size() <= 0) {
			return "";
		}

		JSONArray localJSONArray = new JSONArray();
		for (DiffTask item : this.items) {
			if (item == null) {
				continue;
			}
			JSONObject localJSONObject = item.toJson();
			// Items whose JSON is null are skipped, and an empty result gives "" rather than "[]".
			if (localJSONObject == null)
				continue;
			localJSONArray.put(localJSONObject);
		}

		if (localJSONArray.length() > 0)
			return localJSONArray.toString();
		return "";
	}
}
