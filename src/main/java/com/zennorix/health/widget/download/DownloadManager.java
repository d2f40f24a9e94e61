/*
 * Process-wide singleton that owns the task list and persists it with Java serialization after
 * changes. Each download runs on a Runner handed to TaskExecutor. The list and the three maps are
 * touched under the manager's monitor; callbacks are collected under the lock and invoked outside
 * it on the download thread. An entry in runners marks a task as running, and a Runner removes its
 * own entry and saves the final state when its transfer ends.
 */
package com.zennorix.health.widget.download;

import android.content.Context;

import com.zennorix.health.service.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频缓存管理：保存任务列表（应用私有目录下的文件），在后台线程里下载、暂停、续传、删除。
 * 任务按文件名区分：状态 1 为已完成，2 为任务已存在（未完成），0 为没有该任务。
 */
public class DownloadManager {

    private static final String TASKS_FILE = "download_tasks";
    private static final int TIMEOUT = 10 * 1000;

    private static DownloadManager instance;

    private final Context context;
    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    /** 加入任务时登记的监听 */
    private final Map<String, DownloadCallback> listeners = new HashMap<String, DownloadCallback>();
    /** 缓存列表界面登记的回调 */
    private final Map<String, DownloadCallback> callbacks = new HashMap<String, DownloadCallback>();
    /** 正在下载的任务及其线程的停止标记 */
    private final Map<String, Runner> runners = new HashMap<String, Runner>();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        // Loads saved tasks before getInstance returns, so the first caller already sees them.
        load();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used, and only as its application context; later
            // contexts are ignored.
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** 1 已完成，2 任务已存在，0 没有该任务 */
    public synchronized int getState(String fileName) {
        DownloadTask task = getTask(fileName);
        if (task == null) {
            return 0;
        }
        // Every state other than FINISHED, including FAILED and PAUSE, counts as an existing
        // unfinished task.
        return task.getDownloadState() == DownloadState.FINISHED ? 1 : 2;
    }

    public synchronized DownloadTask getTask(String fileName) {
        for (DownloadTask task : tasks) {
            if (task.getFileName().equals(fileName)) {
                return task;
            }
        }
        return null;
    }

    public synchronized List<DownloadTask> getFinishedTasks() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            if (task.getDownloadState() == DownloadState.FINISHED) {
                list.add(task);
            }
        }
        return list;
    }

    public synchronized List<DownloadTask> getDownloadingTasks() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            if (task.getDownloadState() != DownloadState.FINISHED) {
                list.add(task);
            }
        }
        return list;
    }

    public synchronized void setListener(DownloadTask task, DownloadCallback listener) {
        listeners.put(task.getFileName(), listener);
    }

    public void addDownloadListener(DownloadTask task, DownloadCallback listener) {
        setListener(task, listener);
    }

    /** 加入任务并开始下载；同名任务已存在时不再加入 */
    public void addTask(DownloadTask task) {
        synchronized (this) {
            // A duplicate name returns here without starting anything, even when the passed object
            // differs from the stored one.
            if (getTask(task.getFileName()) != null) {
                return;
            }
            tasks.add(task);
            save();
        }
        start(task);
    }

    /** 开始或者续传，进度报给 callback（替换之前登记的回调） */
    public void download(DownloadTask task, DownloadCallback callback) {
        synchronized (this) {
            // The callback stays registered under the file name until the task is removed, so it
            // also receives later runs started by resume.
            callbacks.put(task.getFileName(), callback);
        }
        start(task);
    }

    public void resume(DownloadTask task) {
        start(task);
    }

    public synchronized void pause(DownloadTask task) {
        Runner runner = runners.get(task.getFileName());
        if (runner != null) {
            // Only sets the flag; the download thread sees it after its next read returns and ends
            // with PAUSE. If no Runner is running, nothing happens.
            runner.stop = Runner.PAUSE;
        }
    }

    /** 删除任务（正在下载的先停止），不删除文件 */
    public synchronized void removeTask(DownloadTask task) {
        Runner runner = runners.get(task.getFileName());
        if (runner != null) {
            // STOP makes the run end without saving a state for a task that is removed just below.
            runner.stop = Runner.STOP;
        }
        DownloadTask own = getTask(task.getFileName());
        if (own != null) {
            tasks.remove(own);
        }
        // While a Runner is still running, the callbacks are kept until it has reported onStopped,
        // and the Runner removes them afterwards.
        if (runner == null) {
            listeners.remove(task.getFileName());
            callbacks.remove(task.getFileName());
        }
        save();
    }

    public void deleteTaskFile(DownloadTask task) {
        // Deletes only the file on disk and leaves the task list as it is.
        File file = new File(task.getFilePath(), task.getFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    private void start(DownloadTask task) {
        Runner runner;
        synchronized (this) {
            // The identity check means only the very object stored in the task list can run, so a
            // copy or a removed task is ignored.
            if (task.getDownloadState() == DownloadState.FINISHED || runners.containsKey(task.getFileName())
                    || getTask(task.getFileName()) != task) {
                return;
            }
            runner = new Runner(task);
            // Registered before the thread starts, so a second start for the same name returns
            // above.
            runners.put(task.getFileName(), runner);
        }
        TaskExecutor.execute2(runner);
    }

    private synchronized List<DownloadCallback> callbacksOf(DownloadTask task) {
        // A snapshot taken under the lock lets callbacks run outside it; the listener comes first,
        // then the screen's callback.
        List<DownloadCallback> list = new ArrayList<DownloadCallback>();
        DownloadCallback listener = listeners.get(task.getFileName());
        if (listener != null) {
            list.add(listener);
        }
        DownloadCallback callback = callbacks.get(task.getFileName());
        if (callback != null) {
            list.add(callback);
        }
        return list;
    }

    /** 在下载线程里执行一个任务，已下载的部分按 Range 续传 */
    private class Runner implements Runnable {
        static final int PAUSE = 1;
        static final int STOP = 2;

        final DownloadTask task;
        /**
         * Volatile because pause and removeTask set it from other threads while the download
         * thread reads it; 0 means keep running.
         */
        volatile int stop;

        Runner(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.setDownloadState(DownloadState.INITIALIZE);
            for (DownloadCallback c : callbacksOf(task)) {
                c.onInitialized();
            }
            DownloadState end;
            try {
                // An IOException from connecting, reading or writing ends the run as FAILED.
                end = transfer();
            } catch (IOException e) {
                e.printStackTrace();
                end = DownloadState.FAILED;
            }
            synchronized (DownloadManager.this) {
                runners.remove(task.getFileName());
                // A stopped task is no longer in the list, so its state is neither changed nor
                // saved.
                if (stop != STOP) {
                    task.setDownloadState(end);
                    save();
                }
            }
            File file = new File(task.getFilePath(), task.getFileName());
            for (DownloadCallback c : callbacksOf(task)) {
                // STOP is checked first, because transfer returns PAUSE for both flags.
                if (stop == STOP) {
                    c.onStopped();
                } else if (end == DownloadState.FINISHED) {
                    c.onFinished(file.getPath());
                } else if (end == DownloadState.PAUSE) {
                    c.onPaused();
                } else {
                    c.onFailed();
                }
            }
            if (stop == STOP) {
                synchronized (DownloadManager.this) {
                    // Clears the callbacks only if no task with this name was added again in the
                    // meantime.
                    if (getTask(task.getFileName()) == null) {
                        listeners.remove(task.getFileName());
                        callbacks.remove(task.getFileName());
                    }
                }
            }
        }

        private DownloadState transfer() throws IOException {
            File dir = new File(task.getFilePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, task.getFileName());
            // The bytes already on disk from an earlier run decide whether to request only the
            // rest with a Range header.
            long existing = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            try {
                int code = conn.getResponseCode();
                if (code >= 400) {
                    return DownloadState.FAILED;
                }
                // Any reply other than 206 means the server sent the whole file. The download then
                // restarts from byte 0 and overwrites the file instead of appending.
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    existing = 0;
                }
                // Example: 1,000,000 bytes on disk and a 206 reply of 4,000,000 bytes give a total
                // of 5,000,000, with done starting at 1,000,000. An unknown length gives -1.
                int total = conn.getContentLength() < 0 ? -1 : (int) (existing + conn.getContentLength());
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, existing > 0);
                int done = (int) existing;
                long start = System.currentTimeMillis();
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // Checked after each read and before writing, so the chunk just read is
                        // dropped and the file keeps only complete writes for the next resume.
                        if (stop != 0) {
                            return DownloadState.PAUSE;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        long millis = Math.max(1, System.currentTimeMillis() - start);
                        // Only bytes of this run count: 2,000,000 new bytes after 2,000 ms give
                        // 1,000,000 bytes per second. millis is at least 1 to avoid dividing by
                        // zero.
                        int rate = (int) ((done - existing) * 1000 / millis);
                        task.setDownloadState(DownloadState.DOWNLOADING);
                        for (DownloadCallback c : callbacksOf(task)) {
                            c.onProgress(done, total > 0 ? total : done, rate);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // On completion, the stored sizes become the bytes actually held in the file, and
                // percent becomes 100.
                task.setFinishedSize(done);
                task.setTotalSize(done);
                task.setPercent(100);
                return DownloadState.FINISHED;
            } finally {
                conn.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File file = new File(context.getFilesDir(), TASKS_FILE);
        if (!file.exists()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                tasks.addAll((List<DownloadTask>) in.readObject());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 上次没下完的任务都算暂停
        for (DownloadTask task : tasks) {
            if (task.getDownloadState() != DownloadState.FINISHED) {
                // No Runner survives a restart, so each unfinished task shows as paused, and
                // resume can continue it with a Range request.
                task.setDownloadState(DownloadState.PAUSE);
            }
        }
    }

    private synchronized void save() {
        try {
            ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(context.getFilesDir(), TASKS_FILE)));
            try {
                // Writes a copy of the whole list, replacing the previous file; write errors are
                // only logged.
                out.writeObject(new ArrayList<DownloadTask>(tasks));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
