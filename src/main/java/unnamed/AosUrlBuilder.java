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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one request URL from the template given to setUrl. buildUrl fills and consumes urlParams
 * and signedParams, so each instance is meant for a single build.
 */
public final class AosUrlBuilder {
	public Map<String, String> urlParams;
	public Map<String, String> extraParams;
	public String rawSign;
	public Map<String, String> signedParams;
	public List<String> signKeys;
	public String url;
	public String resultUrl;
	public boolean appendExtra;
	public boolean rawUrl;
	public boolean useMapSign;
	public boolean signWithMd5;
	public boolean skipSign;
	public int mode;
	public Map<String, String> serviceUrlKeys;

	/**
	 * paramBoolean sets skipSign. When it is true, buildUrl adds no "sign" entry.
	 */
	public AosUrlBuilder(boolean paramBoolean) {
		this.mode = 0;
		this.extraParams = new HashMap();

		this.urlParams = new HashMap();
		this.rawSign = null;

		this.signedParams = new HashMap();

		this.url = "";
		this.appendExtra = false;

		this.rawUrl = false;
		this.useMapSign = false;

		this.skipSign = false;

		this.skipSign = paramBoolean;
		initServiceKeys();
	}

	/**
	 * Uses the latest patch version and falls back to the base version when that is null or empty.
	 */
	public static String getAjxVersion() {
		String jade = AjxFileInfo.getAllAjxLatestPatchVersion();
		if (!TextUtils.isEmpty(jade)) {
			return jade;
		}
		return AjxFileInfo.getAllAjxFileBaseVersion();
	}

	public void setSignKeys(List<String> paramList) {
		this.signKeys = paramList;
	}

	public void setUrl(String paramString) {
		this.url = paramString;
	}

	/**
	 * paramString1 is the resolved URL, passed to getCommonParams. paramString2 is added as
	 * "_aosmd5" only when it is non-empty. The common params are put last, so on a key clash they
	 * overwrite channel, output, ajxversion and _aosmd5.
	 */
	public final void addCommonParams(Map<String, String> paramMap, String paramString1, String paramString2) {
		paramMap.put("channel", serverkey.getAosChannel());
		paramMap.put("output", "json");
		if (AppFlags.ajxEnabled) {
			String jade = getAjxVersion();
			if (!(TextUtils.isEmpty(jade))) {
				paramMap.put("ajxversion", jade);
			}
		}

		if (!TextUtils.isEmpty(paramString2)) {
			paramMap.put("_aosmd5", paramString2);
		}

		Map localMap = AosParams.getCommonParams(paramString1);
		paramMap.putAll(localMap);
	}

	/**
	 * Joins a base and a path and makes sure the result contains "?". For example, base "h/" and
	 * path "/p" give "h/p?". An empty base with a non-URL path takes the "aos_url" config value as
	 * its base.
	 */
	public final String resolveUrl(String paramString1, String paramString2) {

		if (!TextUtils.isEmpty(paramString1)) {
			// a value that is not a URL is a config key naming one
			if (!(UrlUtil.isUrl(paramString1))) {
				paramString1 = ServerConfig.getInstance().getValue(paramString1);
			}
		} else if (!(UrlUtil.isUrl(paramString2))) {
			String str = "aos_url";
			paramString1 = ServerConfig.getInstance().getValue(str);
		}
		// Only one trailing slash is trimmed, because the path is expected to bring its own
		// leading "/".
		if (paramString1.endsWith("/")) {
			paramString1 = paramString1.substring(0, paramString1.length() - 1);
		}

		paramString1 = paramString1 + paramString2;
		if (paramString1.contains("?")) {
			return paramString1;
		}
		return paramString1 + "?";
	}

	/**
	 * buildUrl calls this before it parses the template query. With useMapSign, only params
	 * already added through putUrlParam are covered.
	 */
	public final String computeSign() {
		String str = null;
		if (this.useMapSign) {
			str = signMap(this.urlParams);
		} else {
			str = md5Of(this.rawSign);
		}
		return str;
	}

	/**
	 * Returns null when UTF-8 encoding is unavailable.
	 */
	public final String md5Of(String paramString) {
		String str = null;
		try {
			str = MD5Util.getByteArrayMD5(paramString.getBytes("UTF-8"), 100);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Null values are skipped, and pairs follow the map's iteration order. A null map gives the
	 * digest of an empty formatted list.
	 */
	public final String signMap(Map<String, String> paramMap) {
		List<ParamPair> localList = new ArrayList();
		String localObject1;
		String localObject2;
		if (paramMap != null) {
			for (String str : paramMap.keySet()) {
				localObject1 = paramMap.get(str);
				if (localObject1 != null) {
					ParamPair localNameValuePair = new ParamPair(str, (String) localObject1);
					localList.add(localNameValuePair);
				}
			}
		}

		localObject1 = "UTF-8";
		localObject2 = QueryEncoder.format(localList, (String) localObject1);

		String localObject3 = null;
		try {
			localObject3 = MD5Util.getByteArrayMD5(((String) localObject2).getBytes("UTF-8"), 100);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return (String) localObject3;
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
	 * Values are appended unencoded. If paramString already holds "?", every pair gets a leading
	 * "&", so "x?" becomes "x?&a=1". paramMap2 is appended only when appendExtra is set.
	 */
	public final String appendQuery(String paramString, Map<String, String> paramMap1, Map<String, String> paramMap2) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append(paramString);
		int i = 1;
		if (paramString.contains("?")) {
			i = 0;
		} else {
			localStringBuilder.append("?");
			i = 1;
		}

		String localString;

		Set<String> localObject1 = paramMap1.keySet();

		Iterator<String> localObject2 = localObject1.iterator();
		while (localObject2.hasNext()) {
			localString = localObject2.next();
			if (i == 0) {
				localStringBuilder.append("&");
			}
			localStringBuilder.append(localString);
			localStringBuilder.append("=");
			localStringBuilder.append((String) paramMap1.get(localString));
			i = 0;
		}

		if (this.appendExtra) {
			Set<String> localObject3 = paramMap2.keySet();

			Iterator<String> localObject4 = localObject3.iterator();
			while (localObject4.hasNext()) {
				localString = (String) localObject4.next();
				if (i == 0) {
					localStringBuilder.append("&");
				}
				localStringBuilder.append(localString);
				localStringBuilder.append("=");
				localStringBuilder.append((String) paramMap2.get(localString));
				i = 0;
			}
		}

		return localStringBuilder.toString();
	}

	public Map<String, String> getSignedParams() {
		return this.signedParams;
	}

	/**
	 * For each key in paramList, the value comes from the first non-empty source in this order:
	 * JSON in paramString2, paramMap, paramJSONObject, then the query of paramString3. Values are
	 * concatenated with no separator, then "@" and a salt are added before MD5 and RSA. If
	 * encryption throws, the plain MD5 is returned.
	 */
	public String signParams(List<String> paramList, JSONObject paramJSONObject, Map<String, String> paramMap,
			String paramString2, String paramString3) {
		if ((paramList == null || paramList.size() == 0))
			return "";
		JSONObject localJSONObject = null;
		if (paramString2 != null) {
			try {
				// "{}" and shorter strings are not parsed, and parse errors leave the JSON null.
				if (paramString2.length() > 2)
					localJSONObject = new JSONObject(paramString2);
			} catch (JSONException e) {
			}
		}
		Uri local3 = Uri.parse(paramString3);

		StringBuilder localStringBuilder = new StringBuilder();
		Iterator<String> localObject2 = paramList.iterator();

		String localObject3 = null;
		String localObject4;
		while (localObject2.hasNext()) {
			localObject3 = localObject2.next();
			localObject4 = null;
			if (localJSONObject != null) {
				localObject4 = localJSONObject.optString((String) localObject3);
			}

			if ((TextUtils.isEmpty((CharSequence) localObject4)) && (paramMap != null)) {
				localObject4 = (String) paramMap.get(localObject3);
			}
			if ((TextUtils.isEmpty((CharSequence) localObject4)) && (paramJSONObject != null)) {
				localObject4 = paramJSONObject.optString((String) localObject3);
			}
			if (TextUtils.isEmpty((CharSequence) localObject4)) {
				localObject4 = local3.getQueryParameter((String) localObject3);
			}
			if ((TextUtils.isEmpty((CharSequence) localObject4)) || ("null".equals(localObject4))) {
				localObject4 = "";
			}
			localStringBuilder.append((String) localObject4);
		}
		localObject3 = AppInfo.getSignSalt();

		String str;
		// forceOneApp "1" switches both the salt and the RSA key to serverkey's.
		if (localJSONObject != null && localJSONObject.has("forceOneApp")
				&& TextUtils.equals("1", localJSONObject.optString("forceOneApp")))
			localObject3 = serverkey.getRequestSignSalt();

		localObject4 = MD5Util.getStringMD5(localStringBuilder.append("@").append((String) localObject3).toString());
		try {
			str = AppInfo.getRsaPublicKey();
			if (localJSONObject != null && localJSONObject.has("forceOneApp")
					&& TextUtils.equals("1", localJSONObject.optString("forceOneApp")))
				str = serverkey.getRSAPublicKey();

			localObject4 = RsaUtil.encrypt((String) localObject4, str);
			localObject4 = ((String) localObject4).trim();
			localObject4 = ((String) localObject4).replaceAll("\n", "");
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return localObject4;
	}

	/**
	 * Removes "channel" from the caller's list itself. For each key the first map wins, and a key
	 * found in neither map adds nothing.
	 */
	public final String concatValues(List<String> paramList, Map<String, String> paramMap1, Map<String, String> paramMap2) {
		String str = "";
		if (paramList == null) {
			return "";
		}

		paramList.remove("channel");

		if (paramList.size() > 0) {
			for (String localObject1 : paramList) {
				if (paramMap1 != null && paramMap1.size() > 0) {
					Object localObject2 = paramMap1.get(localObject1);
					if (localObject2 != null) {
						str = str + localObject2;
						continue;
					}
				}
				if (paramMap2 != null && paramMap2.size() > 0) {
					Object localObject2 = paramMap2.get(localObject1);
					if (localObject2 != null)
						str = str + localObject2;
				}
			}
		}
		return str;
	}

	/**
	 * Order matters: resolve the host, add common params, parse the template query, sign, fill "$"
	 * placeholders, then append the query. Returns null for a null or empty url.
	 */
	public String buildUrl() {
		String str2 = null;
		String str3 = "";
		if ((this.url == null) || (this.url.length() <= 0)) {
			return null;
		}

		String[] arrayOfString = this.url.split("\\?", 2);
		if (arrayOfString.length <= 0) {
			return null;
		}

		str3 = arrayOfString[0];

		// a path of the form $service$rest takes its host from the service's config key
		int i = str3.indexOf("$");
		// "$aos.sns$/ws/x" looks up key "aos_sns_url" with path "/ws/x". The name is lowercased,
		// and an unknown name falls through to resolveUrl's "aos_url" default.
		if (i != -1) {
			i += 1;
			int j = str3.indexOf("$", i);
			if (j != -1) {
				String str4 = str3.substring(i, j).toLowerCase();
				str2 = (String) this.serviceUrlKeys.get(str4);
				this.resultUrl = resolveUrl(str2, str3.substring(j + 1, str3.length()));
			} else {
				this.resultUrl = str3;
			}
		} else {
			this.resultUrl = str3;
		}

		if (this.appendExtra) {
			String md5 = null;
			if (this.signWithMd5) {
				md5 = computeSign();
			}
			Map<String, String> map = this.signedParams;
			addCommonParams(map, this.resultUrl, md5);
		}

		if (arrayOfString.length == 2) {
			String str4 = arrayOfString[1];
			String[] arrayOfString1 = str4.split("&");
			for (String localString : arrayOfString1) {
				// Values are decoded and keys are kept raw. A pair with a second "=" splits into
				// three parts and is dropped. Template values override earlier putUrlParam values.
				String[] arrayOfString2 = localString.split("=");
				if (arrayOfString2.length == 2) {
					this.urlParams.put(arrayOfString2[0], Uri.decode(arrayOfString2[1]));
				}
				if (arrayOfString2.length == 1) {
					this.urlParams.put(arrayOfString2[0], "");
				}
			}
		}

		// This must follow parsing so that template params are included in the sign. signedParams
		// values take precedence over urlParams.
		if (!this.skipSign) {
			String str5 = concatValues(this.signKeys, this.signedParams, this.urlParams);
			String str6 = SignUtil.sign(str5);
			this.signedParams.put("sign", str6);
		}
		str3 = this.resultUrl;
		// This runs after signing, so substituted params still count toward the sign but leave the
		// query.
		String str5 = fillPlaceholders(str3, this.urlParams, this.signedParams);

		this.resultUrl = str5;
		// A raw URL is returned without any query string.
		if (this.rawUrl) {
			return this.resultUrl;
		}
		return appendQuery(this.resultUrl, this.urlParams, this.signedParams);
	}

	public String getUrl() {
		return this.url;
	}

	/**
	 * Maps the lowercase service names used in "$name$" templates to config keys.
	 */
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
	 * Null or empty input keeps the previous rawSign.
	 */
	public void setRawSign(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return;
		this.rawSign = paramString;
	}

	public void putExtraParam(String paramString1, String paramString2) {
		this.extraParams.put(paramString1, paramString2);
	}

	public void putUrlParam(String paramString1, String paramString2) {
		if (this.urlParams != null)
			this.urlParams.put(paramString1, paramString2);
	}

	public void removeExtraParam(String paramString) {
		this.extraParams.remove(paramString);
	}

	// replaces each "$" in the URL with the value of the matching query key, consuming that param
	public final String fillPlaceholders(String paramString, Map<String, String> paramMap1, Map<String, String> paramMap2) {
		String str = paramString;
		String str2 = null;
		// Keys are taken in the order they appear after "?". A URL that ends in "?" is returned
		// unchanged.
		if (str.contains("$")) {
			int i2 = str.indexOf('?');
			if (i2 < str.length() - 1) {
				String str3 = str.substring(i2 + 1);
				String[] arrayOfString = str3.split("&");
				int j2 = arrayOfString.length;
				for (int k2 = 0; k2 < j2; k2++) {
					str2 = arrayOfString[k2];
					String[] arrayOfString3 = str2.split("=");
					String str4 = arrayOfString3[0];
					if (paramMap1.containsKey(str4)) {
						String str5 = "\\$";
						String str6 = Matcher.quoteReplacement(String.valueOf(paramMap1.get(str4)));
						str2 = str.replaceFirst(str5, str6);
						str = str2;
						paramMap1.remove(str4);
					}
					// A key present in both maps replaces two "$" in turn.
					if (paramMap2.containsKey(str4)) {
						String str5 = "\\$";
						String str6 = Matcher.quoteReplacement(String.valueOf(paramMap2.get(str4)));
						str2 = str.replaceFirst(str5, str6);
						str = str2;
						paramMap2.remove(str4);
					}
				}
			}
		}
		return str;
	}

	public void setSignWithMd5(boolean paramBoolean) {
		this.signWithMd5 = paramBoolean;
	}

	public void setUseMapSign(boolean paramBoolean) {
		this.useMapSign = paramBoolean;
	}

	public void setMode(int paramInt) {
		this.mode = paramInt;
	}

	public void setAppendExtra(boolean paramBoolean) {
		this.appendExtra = paramBoolean;
	}

	public void setRawUrl(boolean paramBoolean) {
		this.rawUrl = paramBoolean;
	}
}
