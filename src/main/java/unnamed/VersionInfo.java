/*
 * Holds one bundle's name, diff version and download state, and converts between that and JSON.
 * The string constructor reads the keys bundleName, diffVersion and state. parse fills a
 * name-keyed map and an ordered name list from a JSON array, reading each element as a string.
 * toJson writes a map back as an array of objects with the same three keys.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CP bundle's version and how far its download got: 1 bytes written, 2 done, -1 failed.
 */
public class VersionInfo {

	public String name = "";
	public String diffVersion = "";
	public int state;

	public VersionInfo() {
	}

	/**
	 * Reads a bundle's JSON, or one saved by toJson.
	 */
	public VersionInfo(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		name = object.optString("bundleName");
		diffVersion = object.optString("diffVersion");
		// Missing keys give "" for the strings and 0 for state, so bundle JSON with no state loads
		// as 0.
		state = object.optInt("state");
	}

	public void add(String json, Map<String, VersionInfo> versions, List<String> names) throws JSONException {
		VersionInfo info = new VersionInfo(json);
		// A repeated name replaces the earlier map entry but is appended to the list again, so the
		// list can hold duplicates that the map does not.
		versions.put(info.name, info);
		names.add(info.name);
	}

	public void parse(String saved, Map<String, VersionInfo> versions, List<String> names) throws JSONException {
		JSONArray array = new JSONArray(saved);
		for (int i = 0; i < array.length(); i++) {
			add(array.getString(i), versions, names);
		}
	}

	public String toJson(Map<String, VersionInfo> versions) {
		JSONArray array = new JSONArray();
		try {
			// The array follows the map's own iteration order.
			for (VersionInfo info : versions.values()) {
				array.put(new JSONObject().put("bundleName", info.name).put("diffVersion", info.diffVersion)
						.put("state", info.state));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return array.toString();
	}
}
