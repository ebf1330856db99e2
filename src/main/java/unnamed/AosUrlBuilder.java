/*
 * Builds a request URL from a template given to setUrl, keeping its parameter maps as instance
 * state that buildUrl fills and empties. buildUrl splits the template into path and query,
 * resolves a "$service$" prefix to a configured host through serviceUrlKeys and resolveUrl, and
 * may add common params to signedParams. It then parses the query into urlParams, adds a "sign"
 * unless skipSign, fills "$" placeholders and appends both maps as the query. Setters and
 * putUrlParam must run before buildUrl, and a second call starts from whatever the first left in
 * the maps. signParams, md5Of and signMap are separate signing helpers, with computeSign choosing
 * between the last two.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.encrypt.MD5Util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class AosUrlBuilder {
	public Map<String, String> urlParams;
	public Map<String, String> extraParams;
	public String rawSign;
	public Map<String, String> signedParams;
	/**
	 * Keys whose values are joined for the "sign" entry; concatValues removes "channel" from this
	 * very list.
	 */
	public List<String> signKeys;
	public String url;
	public String resultUrl;
	public boolean appendExtra;
	public boolean rawUrl;
	public boolean useMapSign;
	public boolean signWithMd5;
	public boolean skipSign;
	public int mode;
	/**
	 * Service name to config key, filled by initServiceKeys; buildUrl lowercases the name before
	 * lookup, so entries must be lowercase.
	 */
	public Map<String, String> serviceUrlKeys;

	/**
	 * When skipSign is true, buildUrl adds no "sign" entry.
	 */
	public AosUrlBuilder(boolean skipSign) {
		this.mode = 0;
		this.extraParams = new HashMap();

		this.urlParams = new HashMap();
		this.rawSign = null;

		this.signedParams = new HashMap();

		this.url = "";
		this.appendExtra = false;

		this.rawUrl = false;
		this.useMapSign = false;

		this.skipSign = skipSign;
		initServiceKeys();
	}

	/**
	 * Prefers the latest patch version and falls back to the base version when that is empty.
	 */
	public static String getAjxVersion() {
		String version = AjxFileInfo.getAllAjxLatestPatchVersion();
		if (!TextUtils.isEmpty(version)) {
			return version;
		}
		return AjxFileInfo.getAllAjxFileBaseVersion();
	}

	public void setSignKeys(List<String> signKeys) {
		this.signKeys = signKeys;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * url is the resolved URL, passed to getCommonParams. md5 is added as "_aosmd5" only when
	 * it is non-empty. The common params are put last, so on a key clash they
	 * overwrite channel, output, ajxversion and _aosmd5.
	 */
	public final void addCommonParams(Map<String, String> params, String url, String md5) {
		params.put("channel", serverkey.getAosChannel());
		params.put("output", "json");
		if (AppFlags.ajxEnabled) {
			String version = getAjxVersion();
			if (!(TextUtils.isEmpty(version))) {
				params.put("ajxversion", version);
			}
		}

		if (!TextUtils.isEmpty(md5)) {
			params.put("_aosmd5", md5);
		}

		params.putAll(AosParams.getCommonParams(url));
	}

	public final String resolveUrl(String base, String path) {

		if (!TextUtils.isEmpty(base)) {
			// a value that is not a URL is a config key naming one
			if (!(UrlUtil.isUrl(base))) {
				base = ServerConfig.getInstance().getValue(base);
			}
		} else if (!(UrlUtil.isUrl(path))) {
			base = ServerConfig.getInstance().getValue("aos_url");
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}

		String url = base + path;
		// The result always holds a "?", so appendQuery later prefixes every pair with "&".
		if (url.contains("?")) {
			return url;
		}
		return url + "?";
	}

	/**
	 * With useMapSign it hashes urlParams as they stand at call time, otherwise the text from
	 * setRawSign.
	 */
	public final String computeSign() {
		if (this.useMapSign) {
			return signMap(this.urlParams);
		} else {
			return md5Of(this.rawSign);
		}
	}

	public final String md5Of(String text) {
		String md5 = null;
		try {
			md5 = MD5Util.getByteArrayMD5(text.getBytes("UTF-8"), 100);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return md5;
	}

	/**
	 * Pairs with null values are dropped and the rest are form-encoded in the map's iteration
	 * order, so the hash depends on that order; a null map hashes the empty query.
	 */
	public final String signMap(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<>();
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				if (value != null) {
					pairs.add(new BasicNameValuePair(key, value));
				}
			}
		}

		String query = URLEncodedUtils.format(pairs, "UTF-8");

		String md5 = null;
		try {
			md5 = MD5Util.getByteArrayMD5(query.getBytes("UTF-8"), 100);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return md5;
	}

	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

	public Map<String, String> getExtraParams() {
		return this.extraParams;
	}

	public int getMode() {
		return this.mode;
	}

	/**
	 * Values are appended unencoded. If url already holds "?", every pair gets a leading "&", so
	 * "x?" becomes "x?&a=1". extraParams is appended only when appendExtra is set.
	 */
	public final String appendQuery(String url, Map<String, String> params, Map<String, String> extraParams) {
		StringBuilder builder = new StringBuilder();
		builder.append(url);
		boolean first;
		if (url.contains("?")) {
			first = false;
		} else {
			builder.append("?");
			first = true;
		}

		// Values were decoded when parsed in buildUrl and are written back here without
		// re-encoding.
		for (String key : params.keySet()) {
			if (!first) {
				builder.append("&");
			}
			builder.append(key);
			builder.append("=");
			builder.append(params.get(key));
			first = false;
		}

		if (this.appendExtra) {
			for (String key : extraParams.keySet()) {
				if (!first) {
					builder.append("&");
				}
				builder.append(key);
				builder.append("=");
				builder.append(extraParams.get(key));
				first = false;
			}
		}

		return builder.toString();
	}

	public Map<String, String> getSignedParams() {
		return this.signedParams;
	}

	/**
	 * For each key in keys, the value comes from the first non-empty source in this order: JSON
	 * in body, params, json, then the query of url. Values are
	 * concatenated with no separator, then "@" and a salt are added before MD5 and RSA. If
	 * encryption throws, the plain MD5 is returned.
	 */
	public String signParams(List<String> keys, JSONObject json, Map<String, String> params,
			String body, String url) {
		// An empty or null key list gives an empty sign and skips all hashing.
		if ((keys == null || keys.size() == 0))
			return "";
		JSONObject bodyJson = null;
		if (body != null) {
			try {
				// Bodies of two characters or fewer, such as "{}", are not parsed, and a body that
				// fails to parse is ignored, so lookups fall through to the other sources.
				if (body.length() > 2)
					bodyJson = new JSONObject(body);
			} catch (JSONException e) {
			}
		}
		Uri uri = Uri.parse(url);

		// Example: keys [a, b], body {"a":"1"}, params {b:"2"} give "12", then "12@" plus the salt
		// is hashed.
		StringBuilder builder = new StringBuilder();
		for (String key : keys) {
			String value = null;
			if (bodyJson != null) {
				value = bodyJson.optString(key);
			}

			if ((TextUtils.isEmpty(value)) && (params != null)) {
				value = params.get(key);
			}
			if ((TextUtils.isEmpty(value)) && (json != null)) {
				value = json.optString(key);
			}
			if (TextUtils.isEmpty(value)) {
				value = uri.getQueryParameter(key);
			}
			// The string "null" is treated like a missing value, and a missing value adds nothing,
			// not a separator.
			if ((TextUtils.isEmpty(value)) || ("null".equals(value))) {
				value = "";
			}
			builder.append(value);
		}
		String salt = AppInfo.getSignSalt();

		String rsaKey;
		// A body with forceOneApp equal to "1" switches both the salt and the RSA key to the
		// serverkey ones.
		if (bodyJson != null && bodyJson.has("forceOneApp")
				&& TextUtils.equals("1", bodyJson.optString("forceOneApp")))
			salt = serverkey.getRequestSignSalt();

		String sign = MD5Util.getStringMD5(builder.append("@").append(salt).toString());
		try {
			rsaKey = AppInfo.getRsaPublicKey();
			if (bodyJson != null && bodyJson.has("forceOneApp")
					&& TextUtils.equals("1", bodyJson.optString("forceOneApp")))
				rsaKey = serverkey.getRSAPublicKey();

			sign = RsaUtil.encrypt(sign, rsaKey);
			sign = sign.trim();
			// Line breaks are removed so the encrypted sign fits on one line as a parameter value.
			sign = sign.replaceAll("\n", "");
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * For each key the value from first wins and second is used only when first has none; example:
	 * keys [a, b], first {a:1}, second {a:9, b:2} give "12". Keys found in neither map are
	 * skipped.
	 */
	public final String concatValues(List<String> keys, Map<String, String> first, Map<String, String> second) {
		String values = "";
		if (keys == null) {
			return "";
		}

		// This removes "channel" from the caller's list in place, so it stays out of every later
		// call too.
		keys.remove("channel");

		if (keys.size() > 0) {
			for (String key : keys) {
				if (first != null && first.size() > 0) {
					String value = first.get(key);
					if (value != null) {
						values = values + value;
						continue;
					}
				}
				if (second != null && second.size() > 0) {
					String value = second.get(key);
					if (value != null)
						values = values + value;
				}
			}
		}
		return values;
	}

	public String buildUrl() {
		if ((this.url == null) || (this.url.length() <= 0)) {
			return null;
		}

		// A limit of 2 keeps any further "?" inside the query part.
		String[] parts = this.url.split("\\?", 2);
		if (parts.length <= 0) {
			return null;
		}

		String path = parts[0];

		// a path of the form $service$rest takes its host from the service's config key
		int start = path.indexOf("$");
		if (start != -1) {
			start += 1;
			// Example: "$aos.sns$/ws/x" gives service "aos.sns", looked up as "aos_sns_url", with
			// "/ws/x" as the path; without a closing "$" the path is kept as is.
			int end = path.indexOf("$", start);
			if (end != -1) {
				String service = path.substring(start, end).toLowerCase();
				this.resultUrl = resolveUrl(this.serviceUrlKeys.get(service), path.substring(end + 1));
			} else {
				this.resultUrl = path;
			}
		} else {
			this.resultUrl = path;
		}

		// This runs before the query is parsed, so a map-based computeSign sees only entries added
		// through putUrlParam.
		if (this.appendExtra) {
			String md5 = null;
			if (this.signWithMd5) {
				md5 = computeSign();
			}
			addCommonParams(this.signedParams, this.resultUrl, md5);
		}

		if (parts.length == 2) {
			for (String pair : parts[1].split("&")) {
				// Without a limit, "a=b=c" splits into three parts and is dropped, while "a" and
				// "a=" both give one part and map to "".
				String[] nameValue = pair.split("=");
				if (nameValue.length == 2) {
					this.urlParams.put(nameValue[0], Uri.decode(nameValue[1]));
				}
				if (nameValue.length == 1) {
					this.urlParams.put(nameValue[0], "");
				}
			}
		}

		if (!this.skipSign) {
			// Values from signedParams take precedence over query values of the same key.
			String values = concatValues(this.signKeys, this.signedParams, this.urlParams);
			this.signedParams.put("sign", SignUtil.sign(values));
		}
		// Placeholders are filled before appendQuery, so the params used here are removed and not
		// appended again.
		this.resultUrl = fillPlaceholders(this.resultUrl, this.urlParams, this.signedParams);
		if (this.rawUrl) {
			return this.resultUrl;
		}
		return appendQuery(this.resultUrl, this.urlParams, this.signedParams);
	}

	public String getUrl() {
		return this.url;
	}

	public final void initServiceKeys() {
		this.serviceUrlKeys = new HashMap();
		this.serviceUrlKeys.put("aos.comment", "aos_ugc_comment_url");

		this.serviceUrlKeys.put("aos.sns", "aos_sns_url");

		this.serviceUrlKeys.put("aos.traffic", "aos_traffic_url");

		this.serviceUrlKeys.put("aos.m5", "search_aos_url");
		this.serviceUrlKeys.put("aos.oss", "operational_url");

		this.serviceUrlKeys.put("aos.wb", "wburl");
		this.serviceUrlKeys.put("aos.ts", "ts_polling_url");

		this.serviceUrlKeys.put("aos.account_level", "user_level_url");
		this.serviceUrlKeys.put("aos.account_checkin", "user_checkin_url");
		this.serviceUrlKeys.put("aos.passport", "aos_passport_url");
	}

	/**
	 * An empty or null value leaves the previous rawSign in place.
	 */
	public void setRawSign(String rawSign) {
		if (TextUtils.isEmpty(rawSign))
			return;
		this.rawSign = rawSign;
	}

	public void putExtraParam(String key, String value) {
		this.extraParams.put(key, value);
	}

	public void putUrlParam(String key, String value) {
		if (this.urlParams != null)
			this.urlParams.put(key, value);
	}

	public void removeExtraParam(String key) {
		this.extraParams.remove(key);
	}

	// replaces each "$" in the URL with the value of the matching query key, consuming that param
	public final String fillPlaceholders(String url, Map<String, String> urlParams, Map<String, String> signedParams) {
		// For each key in url's own query, the next "$" takes that key's value from urlParams and
		// then from signedParams. quoteReplacement keeps "$" or "\" in values literal, and
		// String.valueOf turns a null value into "null".
		if (url.contains("$")) {
			int queryStart = url.indexOf('?');
			// A "?" as the last character leaves nothing to scan.
			if (queryStart < url.length() - 1) {
				for (String pair : url.substring(queryStart + 1).split("&")) {
					String key = pair.split("=")[0];
					if (urlParams.containsKey(key)) {
						url = url.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(urlParams.get(key))));
						urlParams.remove(key);
					}
					if (signedParams.containsKey(key)) {
						url = url.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(signedParams.get(key))));
						signedParams.remove(key);
					}
				}
			}
		}
		return url;
	}

	public void setSignWithMd5(boolean signWithMd5) {
		this.signWithMd5 = signWithMd5;
	}

	public void setUseMapSign(boolean useMapSign) {
		this.useMapSign = useMapSign;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setAppendExtra(boolean appendExtra) {
		this.appendExtra = appendExtra;
	}

	public void setRawUrl(boolean rawUrl) {
		this.rawUrl = rawUrl;
	}
}
