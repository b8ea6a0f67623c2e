/*
 * Builds two dropdown menus in code. Each is a vertical list of white text rows on a nearly opaque
 * dark grey background, shown below the anchor and aligned to its end edge. Each row, made by
 * createItem, carries a ClickType. A tap closes the popup first and then reports that type to the
 * listener. Both methods return the shown PopupWindow so callers can dismiss it themselves.
 */
package com.dravovel.xlyt.components.webinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 网页右上角"更多"弹出菜单：刷新、返回首页；余额页的菜单
 */
public class WebPopupWinManager {

    /**
     * Identifies the tapped row. REFRESH and HOME come only from showWindow, and the BALANCE_
     * values only from showBalanceMenu.
     */
    public enum ClickType {
        /*** 刷新 */
        REFRESH,
        /*** 返回首页 */
        HOME,
        /*** 提现记录 */
        BALANCE_RECOD,
        /*** 支付密码 */
        BALANCE_PWD,
        /*** 申请退款 */
        BALANCE_REQ_BACK,
        /*** 支付宝管理 */
        BALANCE_ACCOUNT
    }

    public interface OnItemClickListener {
        void onClick(ClickType cType);
    }

    /**
     * 在 anchor 下方弹出菜单
     */
    public static PopupWindow showWindow(Context context, View anchor, final OnItemClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#ee333333"));
        // The last argument makes the popup focusable, so it receives touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        layout.addView(createItem(context, "刷新", ClickType.REFRESH, popupWindow, listener));
        layout.addView(createItem(context, "返回首页", ClickType.HOME, popupWindow, listener));
        // Setting a background drawable lets outside touches and the back key dismiss the popup.
        // On older Android versions, a PopupWindow without a background ignores them.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The showAsDropDown overload that takes a gravity needs API level 19 or later.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popupWindow;
    }

    /**
     * 余额页右上角菜单：提现记录、支付密码、申请退款、支付宝管理
     */
    public static PopupWindow showBalanceMenu(Context context, View anchor, final OnItemClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#ee333333"));
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Rows appear top to bottom in the order they are added.
        layout.addView(createItem(context, "提现记录", ClickType.BALANCE_RECOD, popupWindow, listener));
        layout.addView(createItem(context, "支付密码", ClickType.BALANCE_PWD, popupWindow, listener));
        layout.addView(createItem(context, "申请退款", ClickType.BALANCE_REQ_BACK, popupWindow, listener));
        layout.addView(createItem(context, "支付宝管理", ClickType.BALANCE_ACCOUNT, popupWindow, listener));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popupWindow;
    }

    private static TextView createItem(Context context, String text, final ClickType type,
                                       final PopupWindow popupWindow, final OnItemClickListener listener) {
        TextView item = new TextView(context);
        int padH = dp(context, 20);
        int padV = dp(context, 12);
        item.setPadding(padH, padV, padH, padV);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, so a listener that opens another
                // screen or popup does not find this one still showing.
                popupWindow.dismiss();
                // A null listener is allowed; the tap then only closes the menu.
                if (listener != null) {
                    listener.onClick(type);
                }
            }
        });
        return item;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 12dp at density 2.625 is 31.5, and adding 0.5
        // before truncation gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
