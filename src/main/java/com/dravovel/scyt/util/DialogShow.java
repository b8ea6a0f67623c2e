/*
 * Shows toasts and modal, non-cancelable alert dialogs. The dialog methods share one static
 * isShowing flag: a call made while it is set does nothing, and only button handlers clear it.
 * Each dialog must therefore be closed through one of its buttons before another can appear.
 * Confirming buttons run OnCallBackDispath(true, null), and the other buttons only close.
 * Exceptions while building or showing are printed and swallowed.
 */
package com.dravovel.scyt.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovel.scyt.R;

/**
 * 对话框
 * 
 * @ClassName: DialogShow
 * 
 */
public class DialogShow {

	/**
	 * These fields hold the last builder and dialog created; dialogShow1's click handlers dismiss
	 * the dialog held in the field.
	 */
	private static AlertDialog.Builder builder;
	private static AlertDialog dialog;
	/**
	 * Guards against stacking dialogs: it is set after show() and reset by button handlers.
	 */
	private static boolean isShowing = false;

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 是/否 确认对话框，选“是”时回调
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void dialogShow(final Context context, String title,
			String msg, final ICallBack callBack) {
		try {
			if (!isShowing) {

				builder = new AlertDialog.Builder(context)
						.setTitle(title)
						.setMessage(msg)
						.setPositiveButton("否",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										isShowing = false;
									}
								})
						.setNegativeButton("是",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// callBack must be non-null for this button; the
										// AlertDialog closes itself after a button press.
										callBack.OnCallBackDispath(true, null);
										isShowing = false;
									}
								});
				builder.setCancelable(false);
				builder.show();

				isShowing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 自定义布局的确认对话框，点确认按钮时回调
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void dialogShow1(final Context context, String title,
									String msg, final ICallBack callBack) {
		// The layout is inflated before the isShowing check, so it is created even when the call
		// is ignored.
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_update, null);
		try {
			if (!isShowing) {
				builder = new AlertDialog.Builder(context);
				TextView titleV=(TextView)dialogView.findViewById(R.id.title);
				titleV.setText(title);
				TextView contentV=(TextView)dialogView.findViewById(R.id.message);
				contentV.setText(msg);
				// The custom view supplies its own buttons; the static dialog field is what their
				// click handlers dismiss.
				dialog=builder.create();
				dialog.setView(dialogView);
				dialog.setCancelable(false);
                Button sure = (Button) dialogView
                        .findViewById(R.id.positiveButton);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callBack.OnCallBackDispath(true, null);
                        isShowing = false;
                    }
                });
                Button canel = (Button) dialogView
                        .findViewById(R.id.negativeButton);
                canel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isShowing = false;
                    }
                });
                dialog.show();

				isShowing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 单按钮对话框，点“确定”时回调
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void dialogShow2(final Context context, String title,
			String msg, final ICallBack callBack) {
		try {
			if (!isShowing) {

				builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// This is the only way out, since the dialog cannot be cancelled,
								// so callBack must be non-null.
								callBack.OnCallBackDispath(true, null);
								isShowing = false;
							}

						});
						
				builder.setCancelable(false);
				builder.show();

				isShowing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 单按钮提示对话框，点“确定”只关闭
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void dialogShow3(final Context context, String title,
			String msg, final ICallBack callBack) {
		try {
			// This variant ignores callBack, which is why callers such as DeviceState pass null.
			if (!isShowing) {

				builder = new AlertDialog.Builder(context)
						.setTitle(title)
						.setMessage(msg)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										isShowing = false;
									}
									
								});
				builder.setCancelable(false);
				builder.show();
				
				isShowing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Two-button dialog with caller-supplied labels: leftStr runs the callback, and rightStr only
	 * closes.
	 */
	public static void dialogShow4(final Context context, String title,
			String leftStr,String rightStr,String msg, final ICallBack callBack) {
		try {
			if (!isShowing) {
				
				builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(rightStr,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								isShowing = false;
							}
							
						})
				.setNegativeButton(leftStr,
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								callBack.OnCallBackDispath(true, null);
								isShowing = false;
							}
						});
				builder.setCancelable(false);
				builder.show();
				
				// The flag is set only after show() succeeds; if show() throws, the flag stays
				// false and a later call can try again.
				isShowing = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
