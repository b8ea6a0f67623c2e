package com.dravovel.xlyt.util;

import android.content.Context;

import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.constant.Constants;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtils {

    /**
     * 图片缓存目录
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File imageDir = new File(dir, "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir.getAbsolutePath();
    }

    /**
     * 创建应用的存储目录
     */
    public static void initStorage(String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 下载任务保存的文件
     */
    public static String getTaskPath(DownloadTask task) {
        if (task == null) {
            return "";
        }
        return Constants.filePath + "download" + File.separator + task.getSongId() + ".mp3";
    }

    public static void deleteDir(File dir) {
        Util.deleteDir(dir);
    }
}
