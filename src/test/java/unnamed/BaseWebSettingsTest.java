/*
 * Checks that a BaseWebSettings subclass writes each setter through to the WebSettings it wraps,
 * read back from a real WebView's settings. It also checks that throwUnsupported raises
 * UnsupportedOperationException. Finally, ReflectUtil.invoke returns null, rather than throwing,
 * for a method the target lacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebSettingsTest {

    static class AppWebSettings extends BaseWebSettings {
        AppWebSettings(WebSettings settings) {
            // BaseWebSettings exposes the wrapped settings as a field, which the subclass sets
            // directly.
            this.settings = settings;
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void setsEachValueOnTheWrappedWebSettings() {
        WebSettings settings = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        AppWebSettings web = new AppWebSettings(settings);
        web.setJavaScriptEnabled(true);
        web.setDomStorageEnabled(true);
        web.setAllowFileAccess(false);
        web.setUseWideViewPort(true);
        web.setUserAgentString("driver-agent");
        web.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        web.setMediaPlaybackRequiresUserGesture(false);
        web.setSavePassword(true);
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertTrue(settings.getUseWideViewPort());
        // The user agent is read back through the wrapper; the other values are read from the
        // settings object.
        assertEquals("driver-agent", web.getUserAgent());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertTrue(settings.getSavePassword());
        // A method the settings lack is passed over.
        assertEquals(null, ReflectUtil.invoke(settings, "setNoSuchThing", new Class[]{int.class}, new Object[]{1}));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void throwUnsupportedThrowsUnsupportedOperation() {
        // A null wrapped settings is enough here, since only the exception type is expected.
        new AppWebSettings(null).throwUnsupported(14);
    }
}
