/*
 * Wraps an android.webkit.WebSettings held in settings. Most setters call it directly;
 * setDatabasePath, setMediaPlaybackRequiresUserGesture, setMixedContentMode and setSavePassword go
 * through ReflectUtil. settings starts null, so it must be assigned before any method is used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

import com.uc.webview.export.annotations.Api;

@Api
public abstract class BaseWebSettings {
    public android.webkit.WebSettings settings = null;

    public String userAgent = "";

    @Api
    public enum TextSize {
        /**
         * Each constant holds a percentage relative to NORMAL's 100, ranging from 50 to 200.
         */
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(150),
        LARGEST(200);
        public int percent;

        private TextSize(int value) {
            percent = value;
        }
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }


    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }


    public synchronized void setDatabasePath(String databasePath) {
        ReflectUtil.invoke(settings, "setDatabasePath", new Class[]{String.class}, new Object[]{databasePath});
    }


    public synchronized void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }


    public synchronized void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }


    public synchronized void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }


    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        ReflectUtil.invoke(settings, "setMediaPlaybackRequiresUserGesture", new Class[]{boolean.class}, new Object[]{require});
    }


    public void setMixedContentMode(int mode) {
        // Skipped below API 21, where the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ReflectUtil.invoke(settings, "setMixedContentMode", new Class[]{int.class}, new Object[]{mode});
        }
    }


    @Deprecated
    public void setSavePassword(boolean save) {
        ReflectUtil.invoke(settings, "setSavePassword", new Class[]{boolean.class}, new Object[]{save});
    }


    public synchronized void setUseWideViewPort(boolean enabled) {
        settings.setUseWideViewPort(enabled);
    }


    public synchronized String getUserAgent() {
        return settings.getUserAgentString();
    }


    public synchronized void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }


    /**
     * Returns the userAgent field, not the value in settings; it starts empty and
     * setUserAgentString does not update it.
     */
    public synchronized String getCachedUserAgent() {
        return userAgent;
    }

    @TargetApi(14)
    public void throwUnsupported(int version) {
        throw new UnsupportedOperationException();
    }
}
