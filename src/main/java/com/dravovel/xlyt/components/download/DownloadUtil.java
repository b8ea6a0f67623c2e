/*
 * Resumes unfinished downloads through the running DownloadService. It does nothing while
 * mInstance is null, before the service's onCreate, or when every task is done.
 */
package com.dravovel.xlyt.components.download;

import android.content.Context;

import com.dravovel.xlyt.util.NetWorkUtil;

/**
 * 下载相关
 */
public class DownloadUtil {

    /**
     * 启动时检查未完成的下载：在 Wi-Fi 下继续下载队列中等待、暂停或失败的任务
     */
    public static void checkDownload(Context context) {
        DownloadService service = DownloadService.mInstance;
        if (service == null || !service.hasProcessingTask(true)) {
            return;
        }
        if (NetWorkUtil.isWifi(context)) {
            service.restartAutoDownload();
        }
    }
}
