/*
 * Builds, in code, a mobile-data warning whose form depends on type: 1 gives a notice with a
 * single button that closes it, and any other value gives a question with cancel and continue
 * buttons. In the question form the dialog closes itself only when no listener is set; with a
 * listener, SetClick reports the choice and closing is left to the listener. Taps outside do not
 * close it.
 */
package com.dravovel.scyt.dialog;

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
 * 非 WIFI 网络播放提醒。
 * type 1：已允许移动网络播放，只提示正在使用流量，点“知道了”关闭；
 * type 0：未允许移动网络播放，询问是否继续，点“继续播放”/“取消”回调 SetClick(true/false)，
 * 由调用方关闭对话框。
 */
public class FlowRemindDialog extends Dialog {

	public interface SetFlowRemindDialogListener {
		void SetClick(boolean is_yes);
	}

	private SetFlowRemindDialogListener dialogListener;
	/**
	 * Kept for getType so callers can tell which form is showing; only 1 is special, so 0 and
	 * every other value give the question form.
	 */
	private final int type;

	public FlowRemindDialog(Context context, int theme, int type) {
		super(context, theme);
		this.type = type;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(40, 40, 40, 30);

		TextView msg = new TextView(context);
		msg.setTextColor(0xff333333);
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		if (type == 1) {
			msg.setText("当前为非WIFI网络，正在使用手机流量播放");
		} else {
			msg.setText("当前为非WIFI网络，继续播放将使用手机流量，是否继续？");
		}
		root.addView(msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setPadding(0, 30, 0, 0);
		// Zero width with weight 1 splits the row evenly: one button fills it, and two take half
		// each.
		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		if (type == 1) {
			Button ok = new Button(context);
			ok.setText("知道了");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			buttons.addView(ok, blp);
		} else {
			Button no = new Button(context);
			no.setText("取消");
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click(false);
				}
			});
			Button yes = new Button(context);
			yes.setText("继续播放");
			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click(true);
				}
			});
			buttons.addView(no, blp);
			buttons.addView(yes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		// Only outside taps are blocked; the back key can still cancel the dialog, which calls no
		// listener.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * With a listener set, dismiss is not called here, so the listener must close the dialog
	 * itself.
	 */
	private void click(boolean yes) {
		if (dialogListener != null) {
			dialogListener.SetClick(yes);
		} else {
			dismiss();
		}
	}

	public int getType() {
		return type;
	}

	public void setDialogListener(SetFlowRemindDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
}
