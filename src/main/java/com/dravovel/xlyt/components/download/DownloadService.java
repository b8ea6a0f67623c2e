package com.dravovel.xlyt.components.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.util.FileUtils;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads queued songs one at a time to the file FileUtils.getTaskPath names. The queue is kept
 * in shared preferences, so finished and waiting songs survive a restart. Every change of a task
 * is posted as a TaskChangeEvent (with the task) and a DownloadEvent, on the main thread.
 * Task states: 1 downloading, 2 waiting, 3 paused, 4 done, 5 failed.
 */
public class DownloadService extends Service {

    public static DownloadService mInstance;

    private static final String PREF_NAME = "download_queue";
    private static final String KEY_TASKS = "tasks";
    /** Progress is posted at most this often while a file is being written. */
    private static final long PROGRESS_INTERVAL = 300;

    private final List<DownloadTask> tasks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private DownloadTask current;
    private Thread worker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        load();
        // Waiting songs start again once the service runs, on WiFi or when mobile downloads were
        // allowed.
        if (NetWorkUtil.isWifi(this) || SharePreferenceDataUtil.getSharedBooleanData(this, "mobile_download")) {
            autoLoad();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (current != null) {
                current.setState(2);
                current = null;
            }
            worker = null;
            save();
        }
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Only plain http(s) files can be downloaded; live streams (m3u8) and empty addresses cannot.
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://")) && !lower.contains(".m3u8");
    }

    /**
     * Queues the task as waiting unless its song is already queued, then starts the next download.
     */
    public void addToQueue(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.getSongId())) {
            return;
        }
        synchronized (this) {
            if (getTask(task.getSongId()) != null) {
                return;
            }
            task.setState(2);
            task.setProgressSize(0);
            tasks.add(task);
            save();
        }
        postChange(task);
        autoLoad();
    }

    /**
     * True when the song is in the queue in any state, done ones included.
     */
    public boolean checkInQueue(String songId) {
        return getTask(songId) != null;
    }

    public synchronized DownloadTask getTask(String songId) {
        if (songId == null) {
            return null;
        }
        for (DownloadTask task : tasks) {
            if (songId.equals(task.getSongId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * The song's task when it is downloaded, else null.
     */
    public synchronized DownloadTask getCompleteTask(String songId) {
        DownloadTask task = getTask(songId);
        return task != null && task.getState() == 4 ? task : null;
    }

    /**
     * The downloaded songs in the order they were queued.
     */
    public synchronized List<DownloadTask> getCompleteTasks() {
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if (task.getState() == 4) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * The songs not downloaded yet (downloading, waiting, paused or failed).
     */
    public synchronized List<DownloadTask> getLoadingTasks() {
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if (task.getState() != 4) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * Removes the task, stops it when it is the running download and deletes its file.
     */
    public void removeFromQueue(DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (this) {
            if (task == current) {
                current = null;
                worker = null;
            }
            tasks.remove(task);
            save();
        }
        deleteFile(task);
        postChange(task);
    }

    /**
     * Starts the first waiting task when nothing is downloading.
     */
    public void autoLoad() {
        DownloadTask next = null;
        synchronized (this) {
            if (current != null) {
                return;
            }
            for (DownloadTask task : tasks) {
                if (task.getState() == 2) {
                    next = task;
                    break;
                }
            }
            if (next == null) {
                return;
            }
            next.setState(1);
            current = next;
            final DownloadTask running = next;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(running);
                }
            }, "download-" + next.getSongId());
            worker.start();
        }
        postChange(next);
    }

    /**
     * True when a song is downloading; with withWaiting also when one waits, is paused or failed.
     */
    public synchronized boolean hasProcessingTask(boolean withWaiting) {
        for (DownloadTask task : tasks) {
            if (task.getState() == 1) {
                return true;
            }
            if (withWaiting && task.getState() != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the running download and puts it back in the queue as waiting, so that it starts
     * again from the beginning with the next autoLoad.
     */
    public void resumeCurrent() {
        DownloadTask stopped;
        synchronized (this) {
            stopped = current;
            if (stopped == null) {
                return;
            }
            current = null;
            worker = null;
            stopped.setState(2);
            stopped.setProgressSize(0);
            save();
        }
        postChange(stopped);
    }

    /**
     * Puts paused and failed tasks back in the queue and starts downloading.
     */
    public void restartAutoDownload() {
        synchronized (this) {
            for (DownloadTask task : tasks) {
                if (task.getState() == 3 || task.getState() == 5) {
                    task.setState(2);
                }
            }
            save();
        }
        postChange(null);
        autoLoad();
    }

    /**
     * Runs on the worker thread. The task is dropped silently when it stops being the current
     * download (removed, stopped or the service ended).
     */
    private void download(DownloadTask task) {
        File file = new File(FileUtils.getTaskPath(task));
        File part = new File(file.getPath() + ".part");
        boolean ok = false;
        Response response = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            response = client.newCall(new Request.Builder().url(task.getPlayUrl()).build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                long total = response.body().contentLength();
                task.setTotalSize(total > 0 ? total : 0);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long lastPost = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (!isCurrent(task)) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        task.setProgressSize(done);
                        long now = System.currentTimeMillis();
                        if (now - lastPost > PROGRESS_INTERVAL) {
                            lastPost = now;
                            postChange(task);
                        }
                    }
                    ok = isCurrent(task);
                    if (ok && task.getTotalSize() == 0) {
                        task.setTotalSize(done);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            YLog.e("下载失败：" + e.getMessage());
            ok = false;
        } finally {
            if (response != null) {
                response.close();
            }
        }
        synchronized (this) {
            if (current != task || worker != Thread.currentThread()) {
                if (current != task) {
                    part.delete();
                }
                return;
            }
            if (ok && part.renameTo(file)) {
                task.setState(4);
                task.setProgressSize(task.getTotalSize());
            } else {
                part.delete();
                task.setState(5);
            }
            current = null;
            worker = null;
            save();
        }
        postChange(task);
        handler.post(new Runnable() {
            @Override
            public void run() {
                autoLoad();
            }
        });
    }

    private synchronized boolean isCurrent(DownloadTask task) {
        return current == task && worker == Thread.currentThread();
    }

    private void deleteFile(DownloadTask task) {
        try {
            File file = new File(FileUtils.getTaskPath(task));
            file.delete();
            new File(file.getPath() + ".part").delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postChange(final DownloadTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TaskChangeEvent event = new TaskChangeEvent();
                event.setTask(task);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new DownloadEvent());
            }
        });
    }

    private void load() {
        SharedPreferences sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_TASKS, null);
        synchronized (this) {
            tasks.clear();
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<DownloadTask> saved = new Gson().fromJson(json, new TypeToken<List<DownloadTask>>() {
                    }.getType());
                    if (saved != null) {
                        tasks.addAll(saved);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A download cut off by the end of the app waits to start over.
            for (DownloadTask task : tasks) {
                if (task.getState() == 1) {
                    task.setState(2);
                    task.setProgressSize(0);
                }
            }
        }
    }

    private synchronized void save() {
        getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TASKS, new Gson().toJson(tasks)).apply();
    }
}
