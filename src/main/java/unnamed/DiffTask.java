package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bundle of the server's diff JSON and its download, on a thread of its own. The bundle's JSON
 * holds bundleName, bundleId, fileName, platform, diffVersion, type, size, aosId, reportFlag and
 * the url to download. A regular task downloads into cache/ajx_diff_tmp/fileName; a CP task into
 * cache/ajx_cp_diff_tmp/bundleName, going on from a part that is there, then into the bundle dir.
 */
public class DiffTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_CANCELLED = 3;
    public static final int STATE_DONE = 4;

    /**
     * Told by a regular task when it stops running, finished or not.
     */
    public interface TaskStateListener {
        /**
         * The task stopped before a byte came.
         */
        void onWaitingCancelled(DiffTask diffTask);

        /**
         * The task stopped once its file was complete or after bytes came.
         */
        void onRunningCancelled(DiffTask diffTask);
    }

    /**
     * Told of a CP task's download.
     */
    public interface TaskListener {
        void onDownloadProgress(DiffTask diffTask, long downloaded, long total);

        void onDownloadUpdated(DiffTask diffTask, long bytes);

        void onDownloadSuccess(DiffTask diffTask);

        void onDownloadFailed(DiffTask diffTask);
    }

    public Context context;
    public JSONObject json;
    public boolean force;
    public String bundleName;
    public String bundleId;
    public String fileName;
    public String platform;
    public String diffVersion;
    public String url;
    public int type;
    public long size;
    public int aosId;
    public boolean reportFlag;
    public volatile int state = STATE_WAITING;
    public TaskStateListener stateListener;
    public TaskListener listener;
    public boolean cp;
    /**
     * Counts the runs: a download that is no longer the latest run stops without a word.
     */
    public volatile int run;
    public volatile boolean cancelled;
    public long downloaded;

    /**
     * With force, a regular task downloads its file again even when a complete one is there.
     */
    public DiffTask(Context context, String bundleJson, boolean force) {
        this.context = context;
        this.force = force;
        try {
            json = new JSONObject(bundleJson);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        bundleName = json.optString("bundleName");
        bundleId = json.optString("bundleId");
        fileName = json.optString("fileName");
        platform = json.optString("platform");
        diffVersion = json.optString("diffVersion");
        url = json.optString("url");
        type = json.optInt("type");
        size = json.optLong("size");
        aosId = json.optInt("aosId");
        reportFlag = json.optBoolean("reportFlag");
    }

    /**
     * JSON that does not parse gives a task that is not valid.
     */
    public static DiffTask fromJson(Context context, String json) {
        return new DiffTask(context, json, false);
    }

    public JSONObject toJson() {
        return json;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(fileName) && UrlUtil.isUrl(url);
    }

    /**
     * A CP bundle must also give its size, which its progress is measured against.
     */
    public boolean isCpValid() {
        return isValid() && size > 0;
    }

    /**
     * Puts the task back at its start: a download under way stops without a word, and the task
     * waits, so that the next run, after a restore too, downloads it again.
     */
    public void start() {
        run++;
        state = STATE_WAITING;
    }

    public void start(TaskStateListener stateListener) {
        this.stateListener = stateListener;
        begin(false);
    }

    public void startCp(TaskListener listener) {
        this.listener = listener;
        begin(true);
    }

    /**
     * Runs the task again, as it last ran.
     */
    public void retry() {
        begin(cp);
    }

    /**
     * A running download stops at its next bytes and then tells its listener.
     */
    public void cancel() {
        cancelled = true;
        state = STATE_CANCELLED;
    }

    private void begin(boolean cp) {
        this.cp = cp;
        cancelled = false;
        state = STATE_RUNNING;
        final int thisRun = ++run;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(thisRun);
                if (run == thisRun) {
                    finish(ok);
                }
            }
        }, "DiffTask-" + bundleName).start();
    }

    private void finish(boolean ok) {
        state = cancelled ? STATE_CANCELLED : ok ? STATE_DONE : STATE_FAILED;
        if (cp) {
            if (state == STATE_DONE) {
                listener.onDownloadSuccess(this);
            } else {
                listener.onDownloadFailed(this);
            }
        } else if (state == STATE_DONE || downloaded > 0) {
            stateListener.onRunningCancelled(this);
        } else {
            stateListener.onWaitingCancelled(this);
        }
    }

    private boolean download(int thisRun) {
        downloaded = 0;
        File file = cp ? new File(context.getCacheDir(), "ajx_cp_diff_tmp/" + bundleName)
                : new File(context.getCacheDir(), "ajx_diff_tmp/" + fileName);
        if (!cp && !force && size > 0 && file.length() == size) {
            return true;
        }
        long have = cp ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (run != thisRun || cancelled || (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)) {
                return false;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (run != thisRun || cancelled) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    downloaded += n;
                    if (cp) {
                        listener.onDownloadProgress(this, have + downloaded, size);
                        listener.onDownloadUpdated(this, have + downloaded);
                    }
                }
            }
            if (size > 0 && file.length() != size) {
                return false;
            }
            if (!cp) {
                return true;
            }
            File bundle = new File(AjxDiffManager.getInstance().getBundleDir(), bundleName);
            bundle.getParentFile().mkdirs();
            return file.renameTo(bundle);
        } catch (IOException e) {
            Logger.getInstance().log("AJX bundle download failed: " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
