/*
 * Controls the spinning disc on the play page. play starts an endless linear spin of the wrapped
 * ImageView, pause and stop clear it, and mIsPlay tracks which was called last. The cover bitmap
 * and the tag string are stored as given, and a null ImageView turns every view call into a no-op.
 */
package com.dravovel.scyt.playpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 播放页中间的唱片：播放时转动，暂停/停止时停住；封面图由 ImageLoader2 设置
 */
public class PlayView {

	private final Activity activity;
	private final ImageView imageView;
	private boolean mIsPlay = false;
	private String tag;
	private Bitmap bitmap;

	public PlayView(Activity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public boolean ismIsPlay() {
		return mIsPlay;
	}

	public void play() {
		mIsPlay = true;
		if (imageView != null) {
			// Pivots at 0.5 of the view's own width and height, so it spins about its centre.
			RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// One full turn every 20 seconds, which is 18 degrees per second.
			anim.setDuration(20000);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setInterpolator(new LinearInterpolator());
			// Each play call starts a new animation at 0 degrees, replacing any running one, so
			// the disc restarts from its initial angle.
			imageView.startAnimation(anim);
		}
	}

	public void pause() {
		mIsPlay = false;
		if (imageView != null) {
			// Clearing the animation returns the view to its unrotated position rather than
			// freezing the current angle.
			imageView.clearAnimation();
		}
	}

	public void stop() {
		pause();
	}

	/** 记下正在加载的封面地址 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/** 设置封面 */
	public void setImageBitmap(Bitmap bmp) {
		this.bitmap = bmp;
		if (imageView != null) {
			imageView.setImageBitmap(bmp);
		}
	}

	/** 释放封面 */
	public void releaseBmp() {
		if (imageView != null) {
			// Detaches the bitmap from the view as well as dropping the stored reference.
			imageView.setImageBitmap(null);
		}
		bitmap = null;
	}
}
