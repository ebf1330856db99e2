package unnamed;

import com.autonavi.utils.encrypt.MD5Util;

public final class SignUtil {

	/**
	 * The request sign: the MD5 of the values, "@" and the app's sign salt.
	 */
	public static String sign(String values) {
		return MD5Util.getStringMD5(values + "@" + AppInfo.getSignSalt());
	}
}
