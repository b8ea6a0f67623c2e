/*
 * Builds the mobile-data reminder dialog entirely in code: a white vertical panel with the message
 * on top and a row of two equal-width buttons below. The only state is the optional listener. It
 * is read when "继续" is tapped, so it may be set at any time before that tap.
 */
package com.dravovel.xlyt.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 移动网络下收听或下载的流量提醒。点"继续"回调 onOKclick 并关闭，点"取消"只关闭。
 */
public class FlowRemindDialog extends Dialog {
    private SetFlowRemindDialogListener dialogListener;

    public interface SetFlowRemindDialogListener {
        void onOKclick();
    }

    public FlowRemindDialog(Context context, int theme, String msg) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding is 20dp in pixels, for example 40px at density 2; the bottom uses half of it.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView msgTxt = new TextView(context);
        msgTxt.setTextColor(Color.parseColor("#333333"));
        msgTxt.setTextSize(16);
        msgTxt.setGravity(Gravity.CENTER);
        msgTxt.setText(msg);
        root.addView(msgTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Top padding separates the buttons from the message by the same 20dp.
        buttons.setPadding(0, pad, 0, 0);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; it does not notify the listener.
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("继续");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and then calls the listener; with no listener the tap
                // only closes it.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onOKclick();
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Touching outside does not close it, so it ends through a button or the back key.
        setCanceledOnTouchOutside(false);
    }

    public void setDialogListener(SetFlowRemindDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
