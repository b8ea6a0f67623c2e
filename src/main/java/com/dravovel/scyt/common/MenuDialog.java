/*
 * Builds, in code, a full-screen dialog with the popup image from the shared Constants.psBean; a
 * tap on the image sends message 1000 to the caller's handler and closes it, while the close mark
 * only closes it. The image is requested during construction, so psBean must be set before the
 * dialog is created; without it or its popPic the image area stays blank but still reacts to taps.
 */
package com.dravovel.scyt.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.LoaderImage.GetImageLoaderUitl;
import com.dravovel.scyt.constant.Constants;

/**
 * 弹窗活动对话框：显示 Constants.psBean 的弹窗图片，点图片发 1000 给 handler（打开活动页）并关闭，
 * 点右上角“×”只关闭。
 */
public class MenuDialog extends Dialog {

	public MenuDialog(Context context, int theme, final Handler handler) {
		super(context, theme);
		FrameLayout root = new FrameLayout(context);
		// 0x99000000 is black at alpha 0x99, about 60% opaque, so the screen behind shows through
		// dimmed.
		root.setBackgroundColor(0x99000000);

		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// Margins are raw pixels, not dp, so the space around the picture varies with screen
		// density.
		lp.setMargins(60, 160, 60, 160);
		root.addView(img, lp);
		if (Constants.psBean != null && Constants.psBean.getPopPic() != null) {
			GetImageLoaderUitl.getImageLoader(context).displayImage(Constants.psBean.getPopPic(), img,
					GetImageLoaderUitl.getOptions(false, true, -1));
		}
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler != null) {
					// With a null handler the tap only closes the dialog.
					handler.sendEmptyMessage(1000);
				}
				dismiss();
			}
		});

		TextView close = new TextView(context);
		close.setText("×");
		close.setTextSize(28);
		close.setTextColor(Color.WHITE);
		close.setPadding(30, 20, 30, 20);
		// Added after the image, so in the FrameLayout it is drawn on top and gets taps in its
		// corner before the image does.
		root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(root);
	}
}
