package com.dravovel.xlyt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class BitmapUtil {
    /*** 压缩后的最大边长 */
    private static final int MAX_SIZE = 1280;

    /**
     * 按最大边长采样读取图片
     */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片文件并保存到 destPath，读不出图片时返回原文件
     */
    public static File compressFile(String srcPath, String destPath) {
        Bitmap bitmap = compressBitmap(srcPath);
        if (bitmap == null) {
            return new File(srcPath);
        }
        File dest = new File(destPath);
        File result = saveBitmap2File(bitmap, dest.getParent(), dest.getName());
        return result == null ? new File(srcPath) : result;
    }

    /**
     * 以 jpg 格式保存到 dir/fileName
     */
    public static File saveBitmap2File(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
