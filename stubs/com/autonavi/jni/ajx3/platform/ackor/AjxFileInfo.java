// Stand-in for the native AJX engine, which is not served: it keeps the patch lists it is given,
// accepts a list it can read (a JSON array of bundleName and fileName pairs), and gives the two
// AJX versions from stubs/stub-settings.properties.
package com.autonavi.jni.ajx3.platform.ackor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;

public class AjxFileInfo {
    public static final List<String> patchLists = new ArrayList<>();
    public static String latestPatchVersion;
    public static String baseVersion;

    static {
        Properties settings = new Properties();
        try (InputStream in = AjxFileInfo.class.getResourceAsStream("/stub-settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        latestPatchVersion = settings.getProperty("ajx_latest_patch_version");
        baseVersion = settings.getProperty("ajx_base_version");
    }

    public static Parcel addPatchList(String json) {
        boolean accepted = true;
        try {
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length(); i++) {
                accepted &= list.getJSONObject(i).has("bundleName") && list.getJSONObject(i).has("fileName");
            }
        } catch (JSONException e) {
            accepted = false;
        }
        if (accepted) {
            patchLists.add(json);
        }
        Parcel parcel = new Parcel();
        parcel.writeBoolean(accepted);
        return parcel;
    }

    public static String getAllAjxLatestPatchVersion() {
        return latestPatchVersion;
    }

    public static String getAllAjxFileBaseVersion() {
        return baseVersion;
    }
}
