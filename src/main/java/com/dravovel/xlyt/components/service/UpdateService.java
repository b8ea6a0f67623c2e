/*
 * Downloads an update APK with the system DownloadManager and opens the package installer when the
 * download finishes. A lazily created singleton holds the state: startDownload records the
 * activity, URL and version, registers a receiver for download-complete broadcasts, and enqueues
 * the request on a new thread through run. The receiver matches the broadcast's id against the
 * stored id and unregisters itself. It then checks that the file has the same package name and
 * signatures as the installed app before launching the installer, and when a forced update is on
 * it swaps the update dialog for an install dialog.
 */
package com.dravovel.xlyt.components.service;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.UpdateUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.io.File;
import java.util.Arrays;

public class UpdateService implements Runnable {
    /**
     * Non-null while a receiver is registered; it is cleared once the matching download completes.
     */
    private DownloadComplete onComplete;// 更新完成广播接受者
    /**
     * The id returned by enqueue, which stays 0 until run has enqueued the request.
     */
    private long curdwnId = 0;// 当前下载任务的id
    private static UpdateService instance;
    private String downloadUrl;
    private String version;
    Activity activity;

    private UpdateService() {
    }

    public static UpdateService getInstance() {
        if (instance == null) {
            instance = new UpdateService();
        }
        return instance;
    }

    public void startDownload(Activity activity, String downloadUrl, String version) {
        // A receiver left by an earlier call is unregistered from the earlier activity before the
        // fields are overwritten; IllegalArgumentException means it was no longer registered.
        if (onComplete != null) {
            try {
                this.activity.unregisterReceiver(onComplete);
            } catch (IllegalArgumentException e) {
                // 接收者已被系统注销
            }
        }
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.version = version;
        onComplete = new DownloadComplete();
        // 注册广播接收者
        IntentFilter filter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        activity.registerReceiver(onComplete, filter);
        // The receiver is registered before the request is enqueued on a new thread, so the
        // completion broadcast cannot arrive before there is a receiver.
        new Thread(this).start();
    }

    @Override
    public void run() {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        path.mkdirs();
        // Any older file with the same name is deleted because onReceive rebuilds this exact path
        // from version to find the download.
        new File(path, "SCYT" + version + ".apk").delete();
        Uri nowuri = Uri.parse(downloadUrl);

        DownloadManager.Request req = new DownloadManager.Request(nowuri);

        // The request is blocked while roaming and shows a visible notification while it
        // downloads.
        req.setAllowedOverRoaming(false)
                .setDescription("SCYT" + version + ".apk")
                .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SCYT" + version + ".apk");
        DownloadManager mgr = (DownloadManager) activity
                .getSystemService(Context.DOWNLOAD_SERVICE);

        curdwnId = mgr.enqueue(req);
    }

    // 更新完成广播接受者
    private class DownloadComplete extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Long dwnId = intent
                    .getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // Broadcasts for other downloads are ignored, and the receiver stays registered until
            // its own id arrives.
            if (dwnId == curdwnId) {
                activity.unregisterReceiver(this);
                onComplete = null;
                File installFile = new File(Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + "//SCYT" + version + ".apk");
                // The receiver is already unregistered, so a failed check ends this update without
                // launching the installer.
                if (!isSignedLikeThisApp(context, installFile)) {
                    return;
                }
                // 下载完成点击打开
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
                context.startActivity(install);
                // With forced update on, the shared update dialog is dismissed and replaced by an
                // install dialog for the same file.
                if (Constants.switchForceUpdate) {
                    DialogShow.updateDialog.dismiss();
                    DialogShow.updateDialog = null;
                    UpdateUtil.showInstallDialog(activity, installFile, version);
                }
            }
        }

        private boolean isSignedLikeThisApp(Context context, File apk) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                // An unreadable archive, or one with a different package name, is rejected.
                if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                    return false;
                }
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Requires non-empty signatures on the archive that match the installed app's
                // signatures exactly and in order; a missing installed package returns false.
                return archive.signatures != null && archive.signatures.length > 0
                        && installed.signatures != null
                        && Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
