package com.dravovel.scyt.loadimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.dravovel.scyt.LoaderImage.GetImageLoaderUitl;
import com.dravovel.scyt.playpage.MPlayMainActivity;
import com.dravovel.scyt.playpage.MPlayMainActivitys;
import com.dravovel.scyt.playpage.PlayView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 播放页封面加载：图片到了之后放到唱片上，并作为播放页的背景图（bgBitmap），
 * 再发 801 让播放页更新模糊背景。
 */
public class ImageLoader2 {

	/** 更新背景图的消息 */
	public static final int UPDATE_BG_IMAGE = 801;

	private static ImageLoader2 instance;
	private Handler handler;

	private ImageLoader2() {
	}

	public static synchronized ImageLoader2 getInstance(Activity activity, Handler handler) {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		instance.handler = handler;
		return instance;
	}

	public void addTask(final Activity activity, final String url, final PlayView playView) {
		if (url == null || url.length() == 0) {
			return;
		}
		final Handler h = handler;
		GetImageLoaderUitl.getImageLoader(activity).loadImage(url, GetImageLoaderUitl.getOptions(true, true, -1),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
						if (bmp == null || playView == null || !url.equals(playView.getTag())) {
							return;
						}
						playView.setImageBitmap(bmp);
						if (activity instanceof MPlayMainActivitys) {
							MPlayMainActivitys.bgBitmap = bmp;
						} else if (activity instanceof MPlayMainActivity) {
							MPlayMainActivity.bgBitmap = bmp;
						}
						if (h != null) {
							h.sendEmptyMessage(UPDATE_BG_IMAGE);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
	}
}
