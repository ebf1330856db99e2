/*
 * Downloads bundle patches through two parallel paths, the ordinary diff path and the CP path.
 * Each path has its own batch list, waiting and running queues, pending flag and store (DiffStore
 * or CpDiffStore). applyDiffJson and applyCpDiffJson turn each entry of a "groups" JSON array into
 * a PatchBatch and each of its "bundles" into a queued DiffTask. They save the JSON, so an
 * identical later call resumes the stored run instead of rebuilding it. The schedulers start one
 * task at a time; once a path's queues drain, finishDiff or finishCpDiff submits each batch's
 * patches and clears or saves what is left for the restore methods.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjxBundleManager implements DiffTask.TaskStateListener, DiffTask.TaskListener {

    /**
     * Holds the application context taken in the constructor, never the context passed in.
     */
    public Context context;

    /**
     * Diff tasks not yet started, in start order; scheduleDownloads always takes from index 0.
     */
    public List<DiffTask> waitingTasks = new ArrayList<>();

    /**
     * Diff tasks currently downloading; scheduleDownloads keeps at most one here, and the cancel
     * callbacks only act on tasks found in this list.
     */
    public List<DiffTask> runningTasks = new ArrayList<>();

    /**
     * CP tasks waiting to start; a failed task is put back at index 0 so the next scheduling pass
     * retries it first.
     */
    public List<DiffTask> waitingCpTasks = new ArrayList<>();

    /**
     * CP tasks currently downloading, at most one; the progress, success, failure and bytes
     * callbacks only act on tasks found in this list.
     */
    public List<DiffTask> runningCpTasks = new ArrayList<>();

    /**
     * One PatchBatch per entry of the diff JSON's groups array; finishDiff removes batches that
     * were submitted or are empty, and the rest are saved as pending groups.
     */
    public List<PatchBatch> groups = new ArrayList<PatchBatch>();

    public List<PatchBatch> cpGroups = new ArrayList<PatchBatch>();

    /**
     * True from the moment a diff JSON is accepted or restored until finishDiff completes; while
     * true, restoreDiffState returns at once and finishDiff does its work.
     */
    public boolean diffPending = false;

    /**
     * CP counterpart of diffPending, also settable from outside through setCpPending.
     */
    public boolean cpDiffPending = false;

    /**
     * When true, applyDiffJson rebuilds the tasks even for a JSON equal to the stored one; it is
     * also passed to each new diff DiffTask and makes matchesPlatform accept a "web" platform.
     */
    public boolean forceRefresh;

    /**
     * Cache directory whose plain files clearDiffDir deletes before a new diff JSON is applied;
     * the constructor does not create it.
     */
    public File diffDir;

    /**
     * Cache directory where needsDownload looks for a partly saved CP file named after its version
     * entry.
     */
    public File cpDiffDir;

    /**
     * Taken from the latest applied JSON; a scheduler reports it once when its queues drain and
     * then resets it to empty, so it is reported only once.
     */
    public String publishOrderId;

    /**
     * Number of CP bundles counted as done; getProgress returns it together with downloadedSize.
     */
    public long downloadedCount;

    /**
     * Bundle count of the last CP group parsed; needsDownload lowers it when a finished bundle is
     * missing from baseDir.
     */
    public long bundleCount;

    /**
     * Bytes counted as done for the CP path; saveVersions resets it to 0 whenever the version list
     * is rebuilt.
     */
    public long downloadedSize;

    public DownloadListener listener;

    /**
     * VersionInfo per bundle name; the CP callbacks set its state to 1 while bytes are saved, 2
     * after success and -1 after failure, and every change is stored again.
     */
    public HashMap<String, VersionInfo> versions = new HashMap();

    /**
     * Bundle names in the order saveVersions added them; allVersionsReady walks this list and
     * hasNewVersion checks against it.
     */
    public List<String> versionNames = new ArrayList();

    /**
     * totalSize of the last CP group parsed; optLong yields 0 when the key is absent.
     */
    public long totalSize = 0;

    public boolean forceRefreshCp;

    /**
     * Every DownloadListener callback is posted through this handler, so the listener runs on the
     * main looper whatever thread the DiffTask callback came from.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Bundle directory read from AjxDiffManager while a CP group is parsed; needsDownload lists
     * the bundles inside it.
     */
    public String baseDir;

    public AjxBundleManager(Context context) {
        this.context = context.getApplicationContext();
        this.diffDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        this.cpDiffDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
    }

    /**
     * Static accessor returning the manager's listener, which may be null.
     */
    public static DownloadListener getListener(AjxBundleManager manager) {
        return manager.listener;
    }

    /**
     * Completes a diff run once the queues drain: submits each batch's patches, drops batches that
     * were submitted or are empty, and keeps the rest stored so restoreDiffState can retry them.
     * It acts only while diffPending, so a second call after completion does nothing.
     */
    public final void finishDiff() {
        if (diffPending) {
            // isAllFinished turns false if any batch is not ready or any non-empty batch fails to
            // submit.
            boolean isAllFinished = true;

            for (PatchBatch batch : groups) {
                if (!batch.checkAllReady()) {
                    isAllFinished = false;
                }
            }

            // list collects the items of every submitted batch for the update callback; list2
            // collects batches to drop, removed after the loop so groups is not changed while it
            // is being iterated.
            List list = new ArrayList();
            List<PatchBatch> list2 = new ArrayList<>();

            for (PatchBatch batch : groups) {
                if (batch.items.size() > 0) {
                    if (batch.submitPatches()) {
                        list.addAll(batch.items);
                        list2.add(batch);
                    } else {
                        isAllFinished = false;
                    }
                } else {
                    // An empty batch has nothing to submit and is dropped without affecting
                    // isAllFinished.
                    list2.add(batch);
                }
            }

            for (PatchBatch batch : list2) {
                groups.remove(batch);
            }

            // Clearing both stored strings means a later applyDiffJson with the same JSON no
            // longer matches, and restoreDiffState finds nothing to resume.
            if (isAllFinished) {
                DiffStore.saveDiffJson(context, "");
                DiffStore.savePendingGroups(context, "");
            } else {
                saveDiffGroups();
            }

            // The update callback receives only items of submitted batches; diffPending is cleared
            // after it returns.
            AjxDiffManager.getInstance().onDiffUpdated(list);
            diffPending = false;
        }
    }

    /**
     * CP counterpart of finishDiff that also updates the CP status in CpDiffStore, passes the tag
     * "1" to onCpDiffUpdated and posts onFinished to the listener.
     */
    public final void finishCpDiff() {
        if (cpDiffPending) {
            boolean isAllFinished = true;

            for (PatchBatch batch : cpGroups) {
                if (!batch.checkAllReady()) {
                    isAllFinished = false;
                }
            }

            List list = new ArrayList();
            List<PatchBatch> list2 = new ArrayList<>();

            for (PatchBatch batch : cpGroups) {
                if (batch.items.size() > 0) {
                    if (batch.submitPatches()) {
                        list.addAll(batch.items);
                        list2.add(batch);
                    } else {
                        isAllFinished = false;
                    }
                } else {
                    list2.add(batch);
                }
            }

            for (PatchBatch batch : list2) {
                cpGroups.remove(batch);
            }

            Logger.getInstance().log("AJx3BundleDownLoadManager onDownloadFinishedCP 文件全部下载结束后 isAllFinished： "
                    + isAllFinished + "\t 更新list： " + list, null);

            if (isAllFinished) {
                CpDiffStore.saveDiffJson(context, "");
                CpDiffStore.savePendingGroups(context, "");
            } else {
                saveCpDiffGroups();
            }

            CpDiffStore.updateStatus(1, context, 1);
            AjxDiffManager.getInstance().onCpDiffUpdated(list, "1");
            // onFinished is posted even when some batches failed to submit; isAllFinished only
            // decides what stays stored.
            if (listener != null) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished();
                    }
                });
            }

            Logger.getInstance().log("AJx3BundleDownLoadManager onDownloadFinishedCP list : " + list, null);
            cpDiffPending = false;
        }
    }

    // 恢复增量补丁状态

    public boolean restoreDiffState() {
        // Returns true if a diff run is already pending or one was rebuilt from the stored pending
        // groups, and false only when nothing is stored.
        forceRefresh = false;

        if (isDiffPending()) {
            return true;
        }

        // Unlike clearDiffTasks, this discards the in-memory state without cancelling the batches'
        // items.
        groups.clear();
        runningTasks.clear();
        waitingTasks.clear();
        String pending = DiffStore.getPendingGroups(context);
        if (TextUtils.isEmpty(pending)) {
            return false;
        }
        // On a parse error the batches read so far are kept; if there are none, scheduleDownloads
        // below finds empty queues and finishDiff at once clears the stored state.
        try {
            JSONArray jsonArray = new JSONArray(pending);
            int len = jsonArray.length();

            for (int i = 0; i < len; i++) {
                PatchBatch batch = parseGroup(jsonArray.getString(i));
                if (batch != null) {
                    groups.add(batch);
                }
            }
        } catch (JSONException e) {
        }

        for (PatchBatch batch : groups) {
            waitingTasks.addAll(batch.items);
        }

        diffPending = true;
        // The stored copy is cleared once loaded; finishDiff or saveDiffStateIfPending writes back
        // whatever remains unfinished.
        DiffStore.savePendingGroups(context, "");
        scheduleDownloads();
        return true;
    }

    // 恢复CP补丁状态

    public boolean restoreCpDiffState() {
        // Follows the same steps as restoreDiffState, using the CP lists and CpDiffStore.
        forceRefreshCp = false;

        if (isCpPending()) {
            return true;
        }
        cpGroups.clear();
        runningCpTasks.clear();
        waitingCpTasks.clear();
        String pending = CpDiffStore.getPendingGroups(context);
        if (TextUtils.isEmpty(pending)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(pending);
            int len = jsonArray.length();

            for (int i = 0; i < len; i++) {
                PatchBatch batch = parseGroup(jsonArray.getString(i));
                if (batch != null) {
                    cpGroups.add(batch);
                }
            }
        } catch (JSONException e) {
        }

        for (PatchBatch batch : cpGroups) {
            waitingCpTasks.addAll(batch.items);
        }

        cpDiffPending = true;
        CpDiffStore.savePendingGroups(context, "");
        scheduleCpDownloads();
        return true;
    }

    // 应用增量补丁 Json信息

    public int applyDiffJson(String Json, boolean forceRefresh) {
        // Returns the number of diff tasks queued. It returns 0 when the JSON is empty, the
        // literal "null", malformed or without groups, or when a stored run was resumed instead.
        this.forceRefresh = forceRefresh;
        if (!TextUtils.isEmpty(Json) && !"null".equals(Json)) {
            if (!this.forceRefresh) {
                // A new JSON invalidates any stored pending groups. An equal JSON with nothing
                // stored to resume falls through and is rebuilt like a new one.
                if (!Json.equals(DiffStore.getDiffJson(context))) {
                    DiffStore.savePendingGroups(context, "");
                    clearDiffTasks();
                } else if (restoreDiffState()) {
                    AjxDiffManager.getInstance().reportStatus("0");
                    return 0;
                }
            }
            // diffPending is set before parsing so that scheduleDownloads at the end, and
            // finishDiff after it, act on this run; each early return below clears it again.
            diffPending = true;
            clearDiffTasks();
            clearDiffDir();
            DiffStore.savePendingGroups(context, "");
            try {
                JSONObject object = new JSONObject(Json);
                if (object.has("publishOrderId")) {
                    publishOrderId = object.optString("publishOrderId");
                }
                if (!object.has("groups")) {
                    this.diffPending = false;
                    AjxDiffManager.getInstance().onDiffUpdated(null);
                    return 0;
                }
                String groups = object.getString("groups");
                if (TextUtils.isEmpty(groups)) {
                    this.diffPending = false;
                    AjxDiffManager.getInstance().onDiffUpdated(null);
                    return 0;
                }
                JSONArray jsonArray = new JSONArray(groups);
                int len = jsonArray.length();
                if (len <= 0) {
                    diffPending = false;
                    AjxDiffManager.getInstance().onDiffUpdated(null);
                    return 0;
                }
                for (int i = 0; i < len; i++) {
                    String group = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(group)) {
                        JSONObject item = new JSONObject(group);
                        if (item.has("bundles")) {
                            String bundles = item.getString("bundles");
                            if (!TextUtils.isEmpty(bundles)) {
                                JSONArray arrBundles = new JSONArray(bundles);
                                if (arrBundles.length() > 0) {
                                    // The group's raw bundles text goes to saveDiffVersion, which
                                    // writes it only when BundleFileUtil is enabled.
                                    saveDiffVersion(bundles);
                                }
                                // A batch is added even if none of its bundles become tasks;
                                // finishDiff later drops batches whose items are empty.
                                PatchBatch batch = new PatchBatch();
                                this.groups.add(batch);
                                int bundlesLen = arrBundles.length();
                                for (int j = 0; j < bundlesLen; j++) {
                                    addDiffTask(arrBundles.getString(j), batch);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the stored JSON is left unchanged and no download is
                // scheduled.
                diffPending = false;
                AjxDiffManager.getInstance().reportStatus("0");
                return 0;
            }
            // The JSON is stored only after a full parse, so a later call with the same text can
            // be matched and resumed.
            DiffStore.saveDiffJson(context, Json);
            // The size is read before scheduling, because scheduleDownloads at once moves the
            // first task to runningTasks; with 3 queued tasks this returns 3, not 2.
            int waitingSize = waitingTasks.size();
            scheduleDownloads();
            return waitingSize;
        } else {
            DiffStore.saveDiffJson(context, "");
            AjxDiffManager.getInstance().onDiffUpdated(null);
            return 0;
        }
    }

    // 应用CP补丁 Json信息

    public int applyCpDiffJson(String Json, boolean forceRefreshCp, DiffResult result) {
        // CP counterpart of applyDiffJson that also fills result and may write bundle_info.json.
        // It clears no temp directory, and an equal stored JSON resumed by restoreCpDiffState
        // returns 0 without a status report.
        this.forceRefreshCp = forceRefreshCp;
        if (!TextUtils.isEmpty(Json) && !"null".equals(Json)) {
            if (!this.forceRefreshCp) {
                if (!Json.equals(CpDiffStore.getDiffJson(context))) {
                    CpDiffStore.savePendingGroups(context, "");
                    clearCpDiffTasks();
                } else if (restoreCpDiffState()) {
                    return 0;
                }
            }
            cpDiffPending = true;
            clearCpDiffTasks();
            CpDiffStore.savePendingGroups(context, "");
            try {
                JSONObject object = new JSONObject(Json);
                if (object.has("publishOrderId")) {
                    publishOrderId = object.optString("publishOrderId");
                }
                if (!object.has("groups")) {
                    cpDiffPending = false;
                    AjxDiffManager.getInstance().onCpDiffUpdated(null, "1");
                    return 0;
                }
                String groups = object.getString("groups");
                // bundle_info.json is written only when file writing is enabled, bundleInfo is
                // present and non-empty, its own bundles array has entries, and groups is
                // non-empty.
                if (BundleFileUtil.isEnabled() && object.has("bundleInfo")
                        && !TextUtils.isEmpty(object.getString("bundleInfo")) && !TextUtils.isEmpty(groups)) {
                    Logger.getInstance().log("AJx3BundleDownLoadManager Multi_CP Bundle_Info：" + object.getString("bundleInfo"),
                            null);
                    String bundle = object.getString("bundleInfo");
                    String infoBundles = new JSONObject(bundle).getString("bundles");
                    if (!TextUtils.isEmpty(infoBundles)) {
                        JSONArray infoArray = new JSONArray(infoBundles);
                        if (infoArray.length() > 0) {
                            BundleFileUtil.writeFile(object.getString("bundleInfo"),AjxDiffManager.getInstance().getBundleDir() + "/bundle_info.json");
                        }
                    }
                }

                if (TextUtils.isEmpty(groups)) {
                    cpDiffPending = false;
                    AjxDiffManager.getInstance().onCpDiffUpdated(null, "1");
                    return 0;
                }
                JSONArray jsonArray = new JSONArray(groups);
                int len = jsonArray.length();
                if (len <= 0) {
                    cpDiffPending = false;
                    AjxDiffManager.getInstance().onCpDiffUpdated(null, "1");
                    return 0;
                }
                for (int i = 0; i < len; i++) {
                    String group = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(group)) {
                        JSONObject jsonObject = new JSONObject(group);
                        if (jsonObject.has("bundles")) {
                            String bundles = jsonObject.getString("bundles");
                            if (!TextUtils.isEmpty(bundles)) {
                                // totalSize, bundleCount and result.bundleCount are overwritten
                                // for each group with a bundles string, so with several groups
                                // they describe the last one.
                                totalSize = jsonObject.optLong("totalSize");
                                JSONArray bundleArray = new JSONArray(bundles);
                                if (bundleArray.length() > 0) {
                                    // The first bundle is parsed only to decide whether to save
                                    // the diff version, which needs type 1 and a non-empty
                                    // diffVersion.
                                    DiffTask task = new DiffTask(context, bundleArray.getString(0), forceRefreshCp);
                                    if (1 == task.type
                                            && !TextUtils.isEmpty(task.diffVersion)) {
                                        saveDiffVersion(bundles);
                                    }
                                }
                                PatchBatch patchBatch = new PatchBatch();
                                cpGroups.add(patchBatch);
                                int bundleLen = bundleArray.length();
                                // baseDir and the versions map must be set before addCpDiffTask
                                // runs, because needsDownload reads both.
                                baseDir = AjxDiffManager.getInstance().getBundleDir();
                                bundleCount = bundleLen;
                                saveVersions(bundleArray);
                                for (int j = 0; j < bundleLen; j++) {
                                    addCpDiffTask(bundleArray.getString(j), patchBatch);
                                }
                                // Counts every bundle of the group, including ones skipped because
                                // needsDownload found them already done.
                                result.bundleCount = bundleLen;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Unlike the diff path, a parse error here reports no status.
                cpDiffPending = false;
                return 0;
            }
            // Holds the last parsed group's totalSize, or whatever the field held before if no
            // group had a bundles string.
            result.totalSize = totalSize;
            CpDiffStore.saveDiffJson(context, Json);
            int waitingCpSize = waitingCpTasks.size();
            scheduleCpDownloads();
            return waitingCpSize;
        } else {
            CpDiffStore.saveDiffJson(context, "");
            AjxDiffManager.getInstance().onCpDiffUpdated(null, "1");
            return 0;
        }
    }

    // 保存增量补丁

    public final void saveDiffGroups() {
        // Stores each batch's text as one JSON array for restoreDiffState; with no batches, or
        // only batches with empty text, it stores "" so nothing is resumed.
        if (groups.size() <= 0) {
            DiffStore.savePendingGroups(context, "");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (PatchBatch batch : groups) {
            String group = batch.toString();
            if (!TextUtils.isEmpty(group)) {
                jsonArray.put(group);
            }
        }
        DiffStore.savePendingGroups(context, jsonArray.length() > 0 ? jsonArray.toString() : "");
    }

    // 保存CP补丁

    public final void saveCpDiffGroups() {
        // Same steps as saveDiffGroups, using cpGroups and CpDiffStore.
        if (cpGroups.size() <= 0) {
            CpDiffStore.savePendingGroups(context, "");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (PatchBatch batch : cpGroups) {
            String group = batch.toString();
            if (!TextUtils.isEmpty(group)) {
                jsonArray.put(group);
            }
        }
        CpDiffStore.savePendingGroups(context, jsonArray.length() > 0 ? jsonArray.toString() : "");
    }


    /**
     * While false, finishCpDiff does nothing and restoreCpDiffState goes on to reload from
     * storage.
     */
    public void setCpPending(boolean pending) {
        this.cpDiffPending = pending;
    }

    // 记载进度

    public final void accumulateDownload(long size) {
        // Counts one bundle as done and adds its size; needsDownload calls it for finished bundles
        // it trusts without checking the directory.
        ++downloadedCount;
        downloadedSize += size;
    }

    // 设置监听

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Bundles without a VersionInfo entry are ignored; otherwise the whole versions map is
     * serialized and stored under the current app version on every change, including each bytes
     * update.
     */
    public final void updateVersionState(DiffTask diffTask, int state) {
        VersionInfo versionInfo = versions.get(diffTask.bundleName);
        if (versionInfo != null) {
            versionInfo.state = state;
            String json = versionInfo.toJson(versions);
            CpDiffStore.saveVersions(context, AppInfo.getVersion(), json);
        }
    }

    // 保存增量补丁版本

    public final void saveDiffVersion(String json) {
        // Does nothing when file writing is disabled or the text is empty.
        if (!BundleFileUtil.isEnabled() || TextUtils.isEmpty(json)) {
            return;
        }
        BundleFileUtil.writeFile(json, AjxDiffManager.getInstance().getDiffVersionDir() + "/diff_version.json");
    }

    // 进度回调

    @Override
    public void onDownloadProgress(final DiffTask diffTask, final long downloaded, final long total) {
        // Progress is forwarded only for the running CP task, and only when a listener is set.
        if (runningCpTasks.contains(diffTask) && listener != null) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(downloaded, total);
                }
            });
        }
    }

    @Override
    public void onWaitingCancelled(DiffTask diffTask) {
        // Only diff tasks are handled; freeing the running slot lets scheduleDownloads start the
        // next task, or finish the run when the queue is empty.
        if (runningTasks.contains(diffTask)) {
            runningTasks.remove(diffTask);
            scheduleDownloads();
        }
    }

    // 下载成功回调

    @Override
    public void onDownloadSuccess(final DiffTask diffTask) {
        // Marks the bundle's version state 2, frees the CP slot and schedules the next task; an
        // empty queue then leads to finishCpDiff.
        if (runningCpTasks.contains(diffTask)) {
            if (listener != null) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }
            updateVersionState(diffTask, 2);
            runningCpTasks.remove(diffTask);
            scheduleCpDownloads();
        }
    }

    // 下载失败回调

    @Override
    public void onDownloadFailed(final DiffTask diffTask) {
        // The failure status is stored for any task. Only the running CP task is moved back to the
        // front of the waiting queue, so the next scheduleCpDownloads call retries it before the
        // others.
        CpDiffStore.updateStatus(2, context, -1);
        if (runningCpTasks.contains(diffTask)) {
            if (listener != null) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed();
                    }
                });
            }
            updateVersionState(diffTask, -1);
            runningCpTasks.remove(diffTask);
            waitingCpTasks.add(0, diffTask);
        }
    }

    @Override
    public void onRunningCancelled(DiffTask diffTask) {
        // Handled the same way as onWaitingCancelled.
        if (runningTasks.contains(diffTask)) {
            runningTasks.remove(diffTask);
            scheduleDownloads();
        }
    }

    // 已保存字节数回调

    @Override
    public void onDownloadUpdated(final DiffTask diffTask, final long bytes) {
        // State 1 lets needsDownload count an existing partial file in cpDiffDir toward
        // downloadedSize when the same versions are parsed again.
        if (runningCpTasks.contains(diffTask)) {
            if (listener != null) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBytesUpdated(bytes);
                    }
                });
            }
            updateVersionState(diffTask, 1);
        }
    }

    /**
     * Cancels every batch's items, then empties the batch list and both diff queues.
     */
    public void clearDiffTasks() {
        for (PatchBatch batch : groups) {
            batch.cancelItems();
        }
        runningTasks.clear();
        waitingTasks.clear();
        groups.clear();
    }


    /**
     * Unlike clearDiffTasks, the CP tasks are not cancelled; only the lists are emptied.
     */
    public void clearCpDiffTasks() {
        runningCpTasks.clear();
        waitingCpTasks.clear();
        cpGroups.clear();
    }


    public void clearCpDiffGroups() {
        for (PatchBatch batch : cpGroups) {
            batch.startAll();
        }
        runningCpTasks.clear();
        waitingCpTasks.clear();
        cpGroups.clear();
    }

    // 调度 增量补丁下载

    public final synchronized void scheduleDownloads() {
        // With a running limit of one, tasks download strictly one after another in queue order;
        // synchronized keeps concurrent callers from starting two at once.
        while (waitingTasks.size() > 0 && runningTasks.size() < 1) {
            DiffTask task = waitingTasks.remove(0);
            runningTasks.add(task);
            task.start(this);
        }

        // Reached once the last task's callback empties the queues, or at once when nothing was
        // queued; publishOrderId is reported and cleared before finishDiff runs.
        if (waitingTasks.size() <= 0 && runningTasks.size() <= 0) {
            if (!TextUtils.isEmpty(publishOrderId)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("publishOrderId", publishOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                publishOrderId = "";
                Logger.report("native", "ajxHotUpdate", object.toString());
            }
            AjxDiffManager.getInstance().onDownloadsDrained();
            finishDiff();
        }
    }

    // 调度CP补丁下载

    public synchronized void scheduleCpDownloads() {
        // Uses the same one-at-a-time rule as scheduleDownloads; when drained it reports under
        // "native_cp" and calls finishCpDiff, but not onDownloadsDrained.
        while (waitingCpTasks.size() > 0 && runningCpTasks.size() < 1) {
            DiffTask task = waitingCpTasks.remove(0);
            runningCpTasks.add(task);
            task.startCp(this);
        }
        if (waitingCpTasks.size() <= 0 && runningCpTasks.size() <= 0) {
            if (!TextUtils.isEmpty(publishOrderId)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("publishOrderId", publishOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                publishOrderId = "";
                Logger.report("native_cp", "ajxHotUpdate", object.toString());
            }
            finishCpDiff();
        }
    }

    // 清除增量补丁文件夹

    public final void clearDiffDir() {
        // Deletes only plain files directly inside diffDir; subdirectories and their contents are
        // left in place.
        if (diffDir.exists() && diffDir.isDirectory()) {
            File[] files = diffDir.listFiles();
            if (files.length <= 0) {
                return;
            }
            for (File file : files) {
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    // 判断版本是否有新版本

    public final boolean hasNewVersion(JSONArray jsonArray) {
        // Returns true as soon as any entry's name is missing from versionNames; a JSON error ends
        // the check with false.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                VersionInfo versionInfo = new VersionInfo(jsonArray.getString(i));
                if (!versionNames.contains(versionInfo.name)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 解析

    public final PatchBatch parseGroup(String json) {
        // Rebuilds one batch from its saved text, a JSON array of task strings. Invalid or
        // unparsable tasks are skipped, and null is returned when none remain or the text is not
        // an array.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            int size = array.length();
            List<DiffTask> items = new ArrayList<DiffTask>();
            for (int i = 0; i < size; i++) {
                String raw = array.getString(i);
                DiffTask item = DiffTask.fromJson(context, raw);
                if (item != null && item.isValid()) {
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                PatchBatch batch = new PatchBatch();
                batch.items = items;
                return batch;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    // 获取进度

    public long[] getProgress() {
        // Index 0 is the byte count and index 1 is the bundle count.
        return new long[]{downloadedSize, downloadedCount};
    }

    // 存储版本信息

    public final void saveVersions(JSONArray jsonArray) throws JSONException {
        // Reads the stored list only while versionNames is empty, then rebuilds it when nothing
        // was stored, the count differs or a name is new. For example, stored names a, b and
        // incoming a, c have equal counts, but c is new, so the progress counters are reset and
        // the list is rebuilt.
        String versionKey = AppInfo.getVersion();
        VersionInfo v = new VersionInfo();
        String savedVersions = CpDiffStore.getVersions(context, versionKey);
        if (!TextUtils.isEmpty(savedVersions) && versionNames.isEmpty()) {
            v.parse(savedVersions, versions, versionNames);
        }

        int count = jsonArray.length();
        if (count > 0 && (TextUtils.isEmpty(savedVersions) || versionNames.size() != count || hasNewVersion(jsonArray))) {
            downloadedSize = 0;
            downloadedCount = 0;
            versionNames.clear();
            versions.clear();
            // The stored entry is emptied before rebuilding, so if getString throws during the
            // loop the exception propagates and an empty entry stays stored.
            CpDiffStore.saveVersions(context, versionKey, "");

            for (int i = 0; i < count; i++) {
                v.add(jsonArray.getString(i), versions, versionNames);
            }

            String json = v.toJson(versions);
            CpDiffStore.saveVersions(context, versionKey, json);
        }
    }

    // 增加增量补丁任务

    public final DiffTask addDiffTask(String requestBody, PatchBatch batch) {
        // Returns the queued task, or null when the text is empty, the task is invalid or it fails
        // matchesPlatform; only accepted tasks join both waitingTasks and the batch.
        if (TextUtils.isEmpty(requestBody)) {
            return null;
        }
        DiffTask diffTask = new DiffTask(context, requestBody, forceRefresh);
        AjxDiffManager.getInstance().prepareDiffTask(diffTask);
        if (diffTask.isValid() && matchesPlatform(diffTask)) {
            waitingTasks.add(diffTask);
            batch.addItem(diffTask);
            return diffTask;
        }
        return null;
    }


    /**
     * markBundle runs for every task. A valid, matching task always joins the batch so
     * finishCpDiff submits it, but it is queued only if needsDownload agrees; each task not queued
     * gets state 4 and null is returned.
     */
    public final DiffTask addCpDiffTask(String requestBody, PatchBatch batch) {
        if (TextUtils.isEmpty(requestBody)) {
            return null;
        }
        DiffTask diffTask = new DiffTask(context, requestBody, forceRefreshCp);
        CpDiffStore.markBundle(context, diffTask.bundleName);
        AjxDiffManager.getInstance().prepareCpDiffTask(diffTask);

        if (diffTask.isCpValid() && matchesPlatform(diffTask)) {
            batch.addItem(diffTask);
        }

        // needsDownload comes last in the condition, so its counter updates happen only for valid,
        // matching tasks.
        if (diffTask.isCpValid() && matchesPlatform(diffTask) && needsDownload(diffTask)) {
            waitingCpTasks.add(diffTask);
            return diffTask;
        }
        diffTask.state = 4;
        return null;
    }

    // 判断所有版本是否准备完毕

    public final boolean allVersionsReady() {
        // Returns true when every listed version has state 2, and also when the list is empty.
        for (int i = 0; i < versionNames.size(); i++) {
            if (versions.get(versionNames.get(i)).state != 2) {
                return false;
            }
        }
        return true;
    }


    public boolean isCpPending() {
        return cpDiffPending;
    }


    public boolean isDiffPending() {
        return diffPending;
    }

    /**
     * Decides whether a CP bundle must be downloaded, adjusting the progress counters as it goes.
     * No version entry means a new bundle; any state other than 2 is downloaded again, with a
     * state-1 partial file's length added to downloadedSize.
     */
    public final boolean needsDownload(DiffTask diffTask) {
        VersionInfo versionInfo = versions.get(diffTask.bundleName);
        if (versionInfo == null) {
            return true;
        } else if (versionInfo.state == 2) {
            // A finished bundle is downloaded again only when baseDir has content, every version
            // is ready, and this bundle is missing from the directory.
            if (!BundleFileUtil.isDirEmpty(baseDir) && allVersionsReady()) {
                List<String> bundles = BundleFileUtil.listBundles(baseDir);
                if (!bundles.contains(diffTask.bundleName)) {
                    // For example, with bundleCount 5, totalSize 1000 and a missing bundle of size
                    // 200, the counters become 4 bundles and 800 bytes done.
                    bundleCount -= 1;
                    downloadedCount = bundleCount;
                    downloadedSize = totalSize - diffTask.size;
                    return true;
                } else {
                    return false;
                }
            } else {
                // When baseDir is empty or some version is not yet at state 2, the finished bundle
                // is trusted and counted toward progress without a download.
                accumulateDownload(diffTask.size);
                return false;
            }
        } else {
            if (versionInfo.state == 1) {
                File file = new File(cpDiffDir, versionInfo.name);
                if (file.exists()) {
                    long length = file.length();
                    downloadedSize += length;
                }
            }
            return true;
        }
    }

    // 判断平台是否匹配

    public final boolean matchesPlatform(DiffTask diffTask) {
        // Uses the task's own platform, else the platform of its BundleInfo, else empty. It
        // returns false only for "web", ignoring case, while forceRefresh is false; the CP path
        // reads forceRefresh as well.
        String platformString;
        if (!TextUtils.isEmpty(diffTask.platform)) {
            platformString = diffTask.platform;
        } else {
            BundleInfo bundleInfo = AjxDiffManager.getInstance().getBundleInfo(diffTask.bundleId);
            platformString = bundleInfo != null ? bundleInfo.platform : "";
        }
        return TextUtils.isEmpty(platformString) || "all".equalsIgnoreCase(platformString) || !"web".equalsIgnoreCase(platformString) || forceRefresh;
    }

    /**
     * Persists an unfinished diff run so restoreDiffState can resume it; does nothing when no run
     * is pending.
     */
    public void saveDiffStateIfPending() {
        if (isDiffPending()) {
            for (PatchBatch batch : groups) {
                batch.startAll();
            }
            saveDiffGroups();
        }
    }

    /**
     * CP counterpart of saveDiffStateIfPending, using cpGroups and CpDiffStore.
     */
    public void saveCpDiffStateIfPending() {
        if (isCpPending()) {
            for (PatchBatch batch : cpGroups) {
                batch.startAll();
            }
            saveCpDiffGroups();
        }
    }

    /**
     * Receives CP download events only, each posted through MAIN_HANDLER.
     */
    public interface DownloadListener {
        void onProgress(long downloaded, long total);

        void onBytesUpdated(long bytes);

        void onSuccess();

        void onFailed();

        void onFinished();
    }
}
