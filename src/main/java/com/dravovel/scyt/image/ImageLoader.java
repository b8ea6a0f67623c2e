package com.dravovel.scyt.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravovel.scyt.LoaderImage.GetImageLoaderUitl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表与轮播图的图片加载（交给 universal-image-loader）
 */
public class ImageLoader {

	private static ImageLoader instance;
	private final Context context;

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	private com.nostra13.universalimageloader.core.ImageLoader loader() {
		return GetImageLoaderUitl.getImageLoader(context);
	}

	/** 加载并显示（缓存到内存和磁盘） */
	public void addTask(String url, ImageView img) {
		if (url == null || url.length() == 0 || img == null) {
			return;
		}
		loader().displayImage(url, img, GetImageLoaderUitl.getOptions(true, true, -1));
	}

	/** 同 addTask，列表头像用 */
	public void addTasks(String url, ImageView img) {
		addTask(url, img);
	}

	/** 同步取图（在后台线程调用），取不到时为 null */
	public Bitmap getBitmap(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			DisplayImageOptions options = GetImageLoaderUitl.getOptions(true, true, -1);
			return loader().loadImageSync(url, options);
		} catch (Exception e) {
			return null;
		}
	}
}
