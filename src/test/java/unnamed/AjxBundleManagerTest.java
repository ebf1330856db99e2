/*
 * Runs AjxBundleManager end to end against a local HTTP server that serves bundle bytes. It covers
 * regular and CP patch application, pending work surviving a new manager, failed downloads,
 * platform filtering and empty input. Each test builds a diff JSON whose bundles point at the
 * server and waits by polling while draining the main looper. It then inspects
 * AjxFileInfo.patchLists, files on disk, log lines and the DiffStore and CpDiffStore preferences.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AjxBundleManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A count of zero lets requests through at once; pendingUpdatesSurviveARestart swaps in a
     * count of one, so downloads stall until countDown. The field is volatile so the server's
     * worker threads see the swap.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Listener call counts by index: 0 progress, 1 success, 2 failure, 3 finished.
     */
    private final int[] counts = new int[4];
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for a free port, which getAddress reads back when bundle URLs are
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets several requests wait on the gate at once without holding each other
        // up.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/b/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // substring(3) drops the leading "/b/" and leaves the bundle name, so "/b/home" gives
            // "home".
            byte[] body = content(exchange.getRequestURI().getPath().substring(3));
            // An empty body is sent as 404 with length -1, meaning no body; any other body is sent
            // as 200 with its exact length.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // patchLists is static and outlives a test, so it is emptied before each one.
        AjxFileInfo.patchLists.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] content(String name) {
        // A name starting with "missing" gives no bytes, so the server answers 404. Any other name
        // gives its text repeated 2000 times: "bundle home" is 11 characters, so 22000 bytes.
        return name.startsWith("missing") ? new byte[0] : ("bundle " + name).repeat(2000).getBytes(StandardCharsets.UTF_8);
    }

    private String bundle(String name, String platform) throws Exception {
        // size is at least 1, so a missing bundle still declares a nonzero size.
        return new JSONObject().put("bundleName", name).put("bundleId", "id-" + name).put("fileName", name + ".patch")
                .put("platform", platform).put("diffVersion", "2").put("type", 1).put("size", Math.max(1, content(name).length))
                .put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/b/" + name).toString();
    }

    private String diffJson(String... bundles) throws Exception {
        JSONArray array = new JSONArray();
        for (String bundle : bundles) {
            array.put(new JSONObject(bundle));
        }
        // bundleInfo is a JSON string, not an object, and lists one bundle with id id-web and
        // platform web. The group's totalSize is fixed at 9, which appliesCpBundlesWithProgress
        // reads back.
        JSONObject info = new JSONObject().put("bundles", new JSONArray().put(new JSONObject().put("bundleId", "id-web").put("platform", "web")));
        return new JSONObject().put("groups", new JSONArray().put(new JSONObject().put("totalSize", 9).put("bundles", array)))
                .put("bundleInfo", info.toString()).toString();
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls every 20 ms for up to 20 seconds and idles the paused main looper each round so
        // posted work runs. The last idle flushes anything posted as the condition turned true.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPatched(String dir, String... names) throws Exception {
        // Only the newest patch list is checked, and its order must match names.
        JSONArray list = new JSONArray(AjxFileInfo.patchLists.get(AjxFileInfo.patchLists.size() - 1));
        assertEquals(names.length, list.length());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getJSONObject(i).getString("bundleName"));
            // A directory ending in ajx_bundles stores files by bundle name; other directories add
            // .patch.
            File file = new File(dir, dir.endsWith("ajx_bundles") ? names[i] : names[i] + ".patch");
            assertArrayEquals(content(names[i]), Files.readAllBytes(file.toPath()));
        }
    }

    private static boolean reported(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private AjxBundleManager.DownloadListener counter() {
        return new AjxBundleManager.DownloadListener() {
            public void onProgress(long downloaded, long total) { counts[0]++; }

            public void onBytesUpdated(long bytes) { }

            public void onSuccess() { counts[1]++; }

            public void onFailed() { counts[2]++; }

            public void onFinished() { counts[3]++; }
        };
    }

    @Test
    public void appliesRegularPatches() throws Exception {
        AjxBundleManager manager = new AjxBundleManager(app);
        // An empty platform and android are both accepted, so both bundles count.
        assertEquals(2, manager.applyDiffJson(diffJson(bundle("home", ""), bundle("order", "android")), false));
        await(() -> !manager.isDiffPending());
        assertPatched(manager.diffDir.getPath(), "home", "order");
        assertTrue(reported("native/ajxDiffUpdated: [\"home\",\"order\"]"));
        // Once applied, the stored diff JSON is cleared to empty.
        assertEquals("", DiffStore.getDiffJson(app));
    }

    @Test
    public void appliesCpBundlesWithProgress() throws Exception {
        AjxBundleManager manager = new AjxBundleManager(app);
        manager.setListener(counter());
        DiffResult result = new DiffResult();
        assertEquals(2, manager.applyCpDiffJson(diffJson(bundle("home", ""), bundle("order", "")), false, result));
        await(() -> !manager.isCpPending());
        assertTrue(counts[0] > 0);
        // Two successes, no failures and one finished call for the whole batch; progress is only
        // checked to be nonzero.
        assertArrayEquals(new int[]{2, 0, 1}, new int[]{counts[1], counts[2], counts[3]});
        assertEquals(2, result.bundleCount);
        assertEquals(9, result.totalSize);
        String dir = AjxDiffManager.getInstance().getBundleDir();
        assertPatched(dir, "home", "order");
        assertTrue(new File(dir, "bundle_info.json").exists());
        assertTrue(new File(AjxDiffManager.getInstance().getDiffVersionDir(), "diff_version.json").exists());
    }

    @Test
    public void pendingUpdatesSurviveARestart() throws Exception {
        // Downloads stall on the gate, so both kinds of work are still pending when they are
        // saved.
        gate = new CountDownLatch(1);
        String json = diffJson(bundle("home", ""), bundle("order", ""));
        AjxBundleManager before = new AjxBundleManager(app);
        assertEquals(2, before.applyDiffJson(json, false));
        assertEquals(2, before.applyCpDiffJson(json, false, new DiffResult()));
        before.saveDiffStateIfPending();
        before.saveCpDiffStateIfPending();
        gate.countDown();

        AjxBundleManager after = new AjxBundleManager(app);
        assertTrue(after.restoreDiffState());
        await(() -> !after.isDiffPending());
        assertPatched(after.diffDir.getPath(), "home", "order");
        assertTrue(after.restoreCpDiffState());
        await(() -> !after.isCpPending());
        assertPatched(AjxDiffManager.getInstance().getBundleDir(), "home", "order");
        assertEquals("", DiffStore.getDiffJson(app));
        assertEquals("", CpDiffStore.getDiffJson(app));
    }

    @Test
    public void failedDownloadsStayPending() throws Exception {
        AjxBundleManager manager = new AjxBundleManager(app);
        manager.setListener(counter());
        assertEquals(2, manager.applyDiffJson(diffJson(bundle("home", ""), bundle("missing", "")), false));
        await(() -> !manager.isDiffPending());
        // One failed bundle keeps the whole list from being handed on, and the failed group stays
        // stored as pending.
        assertTrue(AjxFileInfo.patchLists.isEmpty());
        assertTrue(DiffStore.getPendingGroups(app).contains("missing"));
        assertEquals(1, manager.applyCpDiffJson(diffJson(bundle("missing", "")), false, new DiffResult()));
        await(() -> counts[2] > 0);
        assertEquals(2, CpDiffStore.prefs(app).getInt("status", 0));
        assertEquals(-1, CpDiffStore.prefs(app).getInt("result", 0));
    }

    @Test
    public void webBundlesAreSkippedUnlessForced() throws Exception {
        String json = diffJson(bundle("home", "web"), bundle("order", ""));
        // Without force the web bundle is dropped, giving 1; with force both bundles count.
        assertEquals(1, new AjxBundleManager(app).applyDiffJson(json, false));
        assertEquals(2, new AjxBundleManager(app).applyDiffJson(json, true));
        // A CP bundle with no platform takes it from bundle_info.json, written from the JSON's bundleInfo.
        assertEquals(1, new AjxBundleManager(app).applyCpDiffJson(diffJson(bundle("web", "").replace("\"platform\":\"\",", ""),
                bundle("order", "")), false, new DiffResult()));
    }

    @Test
    public void noUpdateWithoutGroups() throws Exception {
        AjxBundleManager manager = new AjxBundleManager(app);
        // The text "null", an empty string, an object with no groups and an empty groups array all
        // give zero bundles and leave the stored status at "0".
        for (String json : new String[]{"null", "", "{}", "{\"groups\":[]}"}) {
            assertEquals(0, manager.applyDiffJson(json, false));
            assertEquals("0", DiffStore.prefs(app, DiffStore.PREFS).getString("status", null));
            assertEquals(0, manager.applyCpDiffJson(json, false, new DiffResult()));
        }
        // None of these inputs starts work, so nothing is left pending.
        assertFalse(manager.isDiffPending() || manager.isCpPending());
    }
}
