/*
 * Derives layout sizes from the display width in pixels: a side margin per width, the column width
 * for a two-column waterfall, and a banner height chosen by width band.
 */
package com.dravovel.scyt.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 * 
 *
 */
public class MainSizeUtil {

	/**
	 * 外层容器左边距比
	 * 
	 * @param activity
	 * @return
	 */
	public static int getMarginWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int left = 10;
		// Only the exact widths listed get a special margin; any other width, such as 600, keeps
		// the default of 10.
		switch (dm.widthPixels) {
		case 480:
			left = 14;
			break;
		case 720:
			left = 14;
			break;
		case 540:
			left = 10;
			break;
		case 1080:
			left = 18;
			break;
		case 320:
			left = 5;
			break;
		default:
			break;
		}
		return left;
	}

	/**
	 * 瀑布流宽度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getPinterestWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Three margins (left, middle and right) are removed and the rest is split into two
		// columns; for example, width 1080 gives (1080 - 18*3) / 2 = 513.
		int width = (dm.widthPixels - getMarginWidth(activity) * 3) / 2;
		return width;
	}

	/**
	 * 轮播图高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getBannerHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int height = 0;
		// The bands are: below 500 gives 182, 500 to 850 inclusive gives 273, and above 850 gives
		// 410; for example, 720 gives 273.
		if (w < 500) {
			height = 182;
		} else if (w >= 500 && w <= 850) {
			height = 273;
		} else {
			height = 410;
		}

		return height;
	}

}
