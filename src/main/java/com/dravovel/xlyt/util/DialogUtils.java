package com.dravovel.xlyt.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局加载对话框，同一时间只显示一个
 */
public class DialogUtils {
    /*** 默认超时关闭时间（毫秒） */
    private static final long DEFAULT_TIMEOUT = 15 * 1000;
    private static ProgressDialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    public static void showWaitDialog(Context context, String msg) {
        showWaitDialog(context, msg, DEFAULT_TIMEOUT);
    }

    /**
     * @param timeout 超时自动关闭的毫秒数，小于0时不自动关闭
     */
    public static void showWaitDialog(Context context, String msg, long timeout) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (timeout >= 0) {
            handler.postDelayed(dismissRunnable, timeout);
        }
    }

    public static void dismissDialog() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
