/*
 * Decides whether there is room to download an install package, measuring external storage when it
 * is mounted and the data partition otherwise.
 */
package com.dravovel.scyt.util;

import android.os.Environment;
import android.os.StatFs;

import com.dravovel.scyt.constant.Constants;

import java.io.File;

/**
 * 版本升级工具类
 */
public class VersionUtil {

	/**
	 * 存储空间是否够下载安装包（可用空间不少于 Constants.SD_SIZE 兆）
	 */
	public static boolean isCanDown() {
		try {
			File path = Environment.getExternalStorageDirectory();
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				path = Environment.getDataDirectory();
			}
			StatFs stat = new StatFs(path.getPath());
			// Free blocks times block size gives bytes, which are divided twice by 1024 into whole
			// megabytes (rounded down); any failure reports no room.
			long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
			return available / 1024 / 1024 >= Constants.SD_SIZE;
		} catch (Exception e) {
			return false;
		}
	}
}
