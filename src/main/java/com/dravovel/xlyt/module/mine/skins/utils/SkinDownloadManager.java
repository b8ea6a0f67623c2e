/*
 * Tracks, downloads and applies skin packages. Status comes from comparing a skin name with the
 * one stored under CUR_SKIN_FLAG and from checking for a same-named file in the skin directory.
 * Downloads stream an HTTP body into that directory on OkHttp's worker thread and report progress,
 * success or failure on the main thread through mHandler. applySkin either restores the built-in
 * theme or asks SkinCompatManager to load the named package. The directory path and the HTTP
 * client are created on first use and then reused.
 */
package com.dravovel.xlyt.module.mine.skins.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mine.skins.event.SkinSuccessEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinFileUtils;

/**
 * 换肤包下载管理
 */
public class SkinDownloadManager {

    private static String skinsDir = null;
    /**
     * Bound to the main looper, so listener callbacks posted from OkHttp threads run on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()); //主线程的handler
    public static final int SKIN_PLUGIN_NO_EXIST = 0;//皮肤未下载
    public static final int SKIN_PLUGIN_EXIST = 1;//皮肤已下载
    public static final int SKIN_PLUGIN_USED = 2;//皮肤已应用
    public static final String CUR_SKIN_FLAG = "CUR_SKIN_FLAG";
    public static final String DEFAULT_SKIN_FILE_NAME = "";

    //皮肤文件保存目录
    private static String getSkinsDir() {
        // Computed once: the directory is created if missing, and a trailing separator is added so
        // callers can append a file name directly.
        if (skinsDir == null) {
            File downloadFile = new File(SkinFileUtils.getSkinDir(CntCenteApp.getInstance()));
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            skinsDir = downloadFile.getAbsolutePath() + File.separator;
        }
        return skinsDir;
    }

    /**
     * 获取指定的换肤包状态
     *
     * @param context
     * @param skinUUID
     * @return
     */
    public static int getSkinStatus(Context context, String skinUUID) {
        String curSkinName = SPUtils.getInstance(context).getString(CUR_SKIN_FLAG, "");
        int status;
        YLog.i("xxx getSkinStatus: 指定(" + skinUUID + ")，当前(" + curSkinName + ")");
        // Checks run in order. The default skin is never looked up on disk, so it is either
        // applied or treated as already downloaded. Any other name counts as applied when it
        // matches the stored name; otherwise its file in the skin directory decides between
        // downloaded and not downloaded.
        if (isDefaultSkin(skinUUID)) {
            //默认皮肤（还原）
            status = curSkinName.equals(skinUUID) ? SKIN_PLUGIN_USED : SKIN_PLUGIN_EXIST;
        } else if (!TextUtils.isEmpty(curSkinName) && curSkinName.equals(skinUUID)) {
            //被应用皮肤
            status = SKIN_PLUGIN_USED;
        } else {
            //检查下载到本地的文件
            File filePath = new File(getSkinsDir() + skinUUID);//skinuuid（唯一）
            status = filePath.exists() ? SKIN_PLUGIN_EXIST : SKIN_PLUGIN_NO_EXIST;
        }
        return status;
    }

    public static boolean isDefaultSkin(String fileName) {
        // A null name gives false, because equals is called on the constant.
        return DEFAULT_SKIN_FILE_NAME.equals(fileName);
    }

    /**
     * 下载皮肤的回调
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * 下载皮肤
     */
    public static void downloadSkin(String fileName, String urlPath, OnDownloadListener listener) {
        downloadSkin2SDCard(urlPath, fileName, listener);
    }

    /**
     * 应用皮肤
     */
    public static void applySkin(Context context, String skinName, SkinCompatManager.SkinLoaderListener listener) {
        // On the default path, success is reported synchronously and SkinSuccessEvent is posted
        // here, so listener must not be null; for other names the outcome arrives through listener
        // from SkinCompatManager.
        if (isDefaultSkin(skinName)) {
            //恢复默认皮肤
            SkinCompatManager.getInstance().restoreDefaultTheme();
            listener.onSuccess();
            //通知成功事件
            EventBus.getDefault().post(new SkinSuccessEvent());
        } else {
            //自定义加载策略
            SkinCompatManager.getInstance().loadSkin(skinName, listener, 2147483646);
        }
    }

    private static OkHttpClient okHttpClient;

    private static OkHttpClient getOK() {

        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }

        return okHttpClient;
    }

    private static File resolveSkinFile(String dir, String fileName) throws IOException {
        // Both paths are made canonical so that names containing '..' or links are compared by
        // where they really point; a name resolving outside the directory, or to the directory
        // itself, throws IOException, which the download treats as a failure.
        File base = new File(dir).getCanonicalFile();
        File file = new File(base, fileName).getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Skin file outside skins directory: " + fileName);
        }
        return file;
    }

    private static void downloadSkin2SDCard(String url, final String skinFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();

        getOK().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];

                int len = 0;
                FileOutputStream fos = null;
                String savePath = getSkinsDir();
                File file = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is obtained before this check, so a failing status still
                    // gets it closed in finally; the thrown exception leads to the failure
                    // callback, and no file is created.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }

                    long contentLength = response.body().contentLength();//文件总大小
                    file = resolveSkinFile(savePath, skinFileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // With an unknown or zero length, no progress is posted and only the final
                        // success arrives.
                        if (contentLength <= 0) {
                            continue;
                        }
                        // Example: 1024 bytes read of 4096 gives 0.25 * 100 = 25; a callback is
                        // posted for every buffer of up to 2048 bytes.
                        final int progress = (int) (sum * 1.0f / contentLength * 100);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloading(progress);
                            }
                        });
                    }
                    fos.flush();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (Exception e) {
                    // fos is set only after the file was opened, so file is non-null here; the
                    // partial file is removed so getSkinStatus will not report it as downloaded.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                        file.delete();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFailed();
                        }
                    });
                } finally {
                    // Closes both streams after success and failure alike; fos may already have
                    // been closed in the catch block.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
