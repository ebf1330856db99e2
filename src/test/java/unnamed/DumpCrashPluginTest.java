/*
 * Checks the crash-logging setup. Opening and stopping an activity records it as LastPage and adds
 * start and stop lines. An uncaught exception on a new thread writes crash.log with the AJX
 * version, the last page and the stack, plus a .crash.tag file. A second test blanks the AJX
 * version to see the recorded fallback. It then checks that only a crash caused by
 * NoClassDefFoundError is logged with its throwable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.autonavi.common.tool.CrashLogRecorder;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.minimap.ajx3.AjxConstant;
import com.selvemex.driver.c2.C2Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DumpCrashPluginTest {

    @Test
    public void tracksPagesAndWritesACrashLogOnAnUncaughtException() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(C2Activity.class).setup().stop();
        // A page is named by its simple class name, '@' and the Class object's hash code.
        String page = "C2Activity@" + C2Activity.class.hashCode();
        assertEquals(page, CrashLogRecorder.values.get("LastPage"));
        assertTrue(CrashLogRecorder.lines.contains("P-onStart: " + page));
        // The stop line is the newest entry, so nothing is recorded after it.
        assertEquals("P-onStop: " + page, CrashLogRecorder.lines.peekLast());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("driver crash");
            }
        });
        // The exception escapes run to the uncaught handler; join waits for the thread to end
        // before the log is read.
        thread.start();
        thread.join();
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Ver_AJX: 3.0.0"));
        assertTrue(log, log.contains("LastPage: " + page));
        assertTrue(log, log.contains("java.lang.IllegalStateException: driver crash"));
        assertTrue(log, log.contains("at unnamed.DumpCrashPluginTest"));
        assertTrue(new File(app.getFilesDir(), ".crash.tag").exists());
    }

    @Test
    public void recordsTheAjxFallbackAndTellsOfInstallErrors() {
        String version = AjxConstant.AAR_VERSION;
        // An empty version makes the plugin record "ajx.version"; finally restores the static for
        // other tests.
        AjxConstant.AAR_VERSION = "";
        try {
            new DumpCrashPlugin().initPlugin(RuntimeEnvironment.getApplication());
        } finally {
            AjxConstant.AAR_VERSION = version;
        }
        assertEquals("ajx.version", CrashLogRecorder.values.get("Ver_AJX"));
        CrashLogUtil.onCrash(Thread.currentThread(), new RuntimeException(new NoClassDefFoundError("a.B")));
        CrashLogUtil.onCrash(Thread.currentThread(), new RuntimeException("not an install error"));
        assertEquals(1, ShadowLog.getLogsForTag(Logger.TAG).stream().filter(item -> item.throwable != null
                && item.throwable.getCause() instanceof NoClassDefFoundError).count());
    }
}
