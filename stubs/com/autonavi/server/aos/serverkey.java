// Stand-in for the app's native key store, which is not served: the channel, salt and RSA public
// key are read from stubs/stub-settings.properties.
package com.autonavi.server.aos;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class serverkey {
    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = serverkey.class.getResourceAsStream("/stub-settings.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAosChannel() {
        return SETTINGS.getProperty("aos_channel");
    }

    public static String getRequestSignSalt() {
        return SETTINGS.getProperty("request_sign_salt");
    }

    public static String getRSAPublicKey() {
        return SETTINGS.getProperty("rsa_public_key");
    }
}
