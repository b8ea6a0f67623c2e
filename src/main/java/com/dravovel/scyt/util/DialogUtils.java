/*
 * Keeps at most one shared wait dialog in static fields. showWaitDialog first dismisses any
 * existing dialog, then shows a new cancellable one and can schedule a timeout task on a
 * main-looper handler. dismissDialog cancels that task and closes the dialog.
 */
package com.dravovel.scyt.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的“加载中”等待框。
 * 带超时的 showWaitDialog 在超时后仍显示时会关闭等待框并通知 ltt（若已设置）。
 */
public class DialogUtils {

	/** 等待超时的回调 */
	public interface LoadingTimeOut {
		void loadTimeout();
	}

	/** 当前等待框的超时回调，超时通知一次后清空 */
	public static LoadingTimeOut ltt;

	private static ProgressDialog waitDialog;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static Runnable timeoutTask;

	public static void showWaitDialog(Context context, String msg) {
		showWaitDialog(context, msg, -1L);
	}

	/**
	 * @param timeout 超时毫秒数，小于等于 0 表示不超时
	 */
	public static void showWaitDialog(Context context, String msg, long timeout) {
		// A finishing activity cannot show a dialog, so the call returns and leaves the current
		// dialog in place.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		// Dismissing first also cancels the old timeout, so a stale timeout task cannot close the
		// new dialog.
		dismissDialog();
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		// Back cancels the dialog but a touch outside does not; once cancelled, isShowWaitDialog
		// returns false.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		waitDialog = dialog;
		dialog.show();
		if (timeout > 0) {
			timeoutTask = new Runnable() {
				@Override
				public void run() {
					// Acts only if this dialog is still the current one and still on screen; a
					// dialog replaced or closed in the meantime is left alone and ltt is not
					// called.
					if (waitDialog == dialog && dialog.isShowing()) {
						dismissDialog();
						LoadingTimeOut l = ltt;
						// ltt is cleared before the call, so each registration fires at most once,
						// even if loadTimeout opens a new dialog.
						ltt = null;
						if (l != null) {
							l.loadTimeout();
						}
					}
				}
			};
			handler.postDelayed(timeoutTask, timeout);
		}
	}

	public static boolean isShowWaitDialog() {
		return waitDialog != null && waitDialog.isShowing();
	}

	public static void dismissDialog() {
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
			timeoutTask = null;
		}
		// waitDialog is cleared before dismissing, so isShowWaitDialog returns false even if
		// dismiss throws.
		ProgressDialog dialog = waitDialog;
		waitDialog = null;
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// 所属页面已关闭
			}
		}
	}
}
