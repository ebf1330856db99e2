package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read once from config.properties that ships with the app.
 */
public final class ServerConfig {

	public static ServerConfig instance;

	public final Properties values = new Properties();

	public ServerConfig() {
		try (InputStream in = ServerConfig.class.getResourceAsStream("/config.properties")) {
			values.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("config.properties can't be read", e);
		}
	}

	public static synchronized ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}

	/**
	 * Returns null for a key that is not set.
	 */
	public String getValue(String key) {
		return values.getProperty(key);
	}
}
