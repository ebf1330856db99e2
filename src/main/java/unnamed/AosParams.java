package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The params every AOS request carries.
 */
public final class AosParams {

	public static Map<String, String> getCommonParams(String url) {
		Map<String, String> params = new HashMap<>();
		params.put("appver", AppInfo.getVersion());
		return params;
	}
}
