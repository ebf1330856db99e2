package unnamed;

/**
 * What the app says of itself, from its settings.
 */
public final class AppInfo {

	public static String getVersion() {
		return ServerConfig.getInstance().getValue("app_version");
	}

	public static String getSignSalt() {
		return ServerConfig.getInstance().getValue("sign_salt");
	}

	public static String getRsaPublicKey() {
		return ServerConfig.getInstance().getValue("rsa_public_key");
	}
}
