/*
 * Hands out the shared universal-image-loader instance, initialising it once with a three-thread
 * pool. It also builds display options in which one placeholder image covers the loading,
 * empty-URI and failure states.
 */
package com.dravovel.scyt.LoaderImage;

import android.content.Context;
import android.graphics.Bitmap;

import com.dravovel.scyt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * universal-image-loader 的取用：第一次取用时按默认配置初始化
 */
public class GetImageLoaderUitl {

	/**
	 * Synchronized so two first callers cannot both run init. The application context is passed so
	 * the loader keeps no Activity.
	 */
	public static synchronized ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.threadPoolSize(3)
					.build());
		}
		return loader;
	}

	/**
	 * @param cacheInMemory 是否缓存到内存
	 * @param cacheOnDisk 是否缓存到磁盘
	 * @param defaultImg 加载中/失败时显示的图片，-1 表示用默认图
	 */
	public static DisplayImageOptions getOptions(boolean cacheInMemory, boolean cacheOnDisk, int defaultImg) {
		// -1 selects default_play. Any other value is used as a drawable resource id as given.
		int img = defaultImg == -1 ? R.drawable.default_play : defaultImg;
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(img)
				.showImageForEmptyUri(img)
				.showImageOnFail(img)
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
