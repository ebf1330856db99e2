package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiffReporter {

	/**
	 * Logs the error, and reports it with what the diff is about where report is set.
	 */
	public static void reportError(int code, int subCode, String message, boolean report, JSONObject diffInfo) {
		Logger.getInstance().log("AJX diff error " + code + "/" + subCode + ":" + message, null);
		if (!report) {
			return;
		}
		try {
			JSONObject data = new JSONObject().put("code", code).put("subCode", subCode).put("message", message)
					.put("diffInfo", diffInfo);
			Logger.report("native", "ajxDiffError", data.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
