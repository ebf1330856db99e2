package unnamed;

import org.json.JSONObject;

/**
 * A bundle's entry in bundle_info.json.
 */
public class BundleInfo {

	public String platform;

	public BundleInfo(JSONObject entry) {
		platform = entry.optString("platform");
	}
}
