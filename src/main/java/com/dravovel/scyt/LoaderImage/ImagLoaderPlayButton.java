/*
 * Loads a cover image through the shared image loader and shows it in an ImageView after
 * PlayViewUtil crops it round. One instance is kept for the process, and it holds only the
 * application context. The view's tag records the latest requested URL, so a late result for an
 * older request is dropped.
 */
package com.dravovel.scyt.LoaderImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dravovel.scyt.playpage.PlayViewUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 底部播放条的圆形封面：加载图片后裁成圆形再显示
 */
public class ImagLoaderPlayButton {

	private static ImagLoaderPlayButton instance;
	private final Context context;

	private ImagLoaderPlayButton(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Created lazily on the first call. Later calls ignore their context argument.
	 */
	public static synchronized ImagLoaderPlayButton getInstance(Context context) {
		if (instance == null) {
			instance = new ImagLoaderPlayButton(context);
		}
		return instance;
	}

	public void addTask(final String url, final ImageView imageView, final int radius) {
		if (url == null || url.length() == 0 || imageView == null) {
			return;
		}
		// Tagging before the load lets onLoadingComplete tell whether this view has since been
		// given another URL.
		imageView.setTag(url);
		GetImageLoaderUitl.getImageLoader(context).loadImage(url, GetImageLoaderUitl.getOptions(true, true, -1),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Skips the result when the tag no longer equals this url, for example in
						// a reused view that now shows another cover. Failure and cancellation
						// leave the ImageView unchanged.
						if (loadedImage != null && url.equals(imageView.getTag())) {
							imageView.setImageBitmap(PlayViewUtil.getCroppedRoundBitmap(loadedImage, radius));
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}
}
