/*
 * Builds a dialog from dialog_sign, fills in the title and the points text, and shows it. A
 * delayed task then calls dismiss. The dialog field is the one instance that both showDialog and
 * dismiss use.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dravovel.xlyt.R;

/**
 * Short dialog shown after signing in: the title and the points won, closed by itself after the
 * given time.
 */
public class SignDialog {
    private Dialog dialog;

    public void showDialog(Context context, String integral, String integralAlias, String title, long showMillis) {
        dialog = new Dialog(context, R.style.remind_DialogTheme);
        View view = View.inflate(context, R.layout.dialog_sign, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_sign_title);
        TextView tvIntegral = (TextView) view.findViewById(R.id.tv_sign_integral);
        tvTitle.setText(title);
        // With integral "5" and a null alias, the text is "+5". With alias "分", it is "+5分".
        tvIntegral.setText("+" + integral + (integralAlias == null ? "" : integralAlias));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // new Handler() uses the calling thread's Looper, so showDialog must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, showMillis);
    }

    public void dismiss() {
        // The timer may fire after the user has already closed the dialog by touching outside.
        // isShowing is then false and nothing happens.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
