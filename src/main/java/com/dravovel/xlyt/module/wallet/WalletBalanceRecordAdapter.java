package com.dravovel.xlyt.module.wallet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.wallet.CashRecordBean;

import java.util.List;

/**
 * 余额明细：说明和时间在左，金额在右
 */
public class WalletBalanceRecordAdapter extends YBaseAdapter<CashRecordBean.CashListBean> {

    public WalletBalanceRecordAdapter(Context context, List<CashRecordBean.CashListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashRecordBean.CashListBean bean = getItem(position);
        holder.infoTxt.setText(bean.getCashInfo());
        holder.timeTxt.setText(bean.getCreateTime());
        holder.cashTxt.setText(bean.getCash());
        return convertView;
    }

    private static class ViewHolder {
        final LinearLayout root;
        final TextView infoTxt;
        final TextView timeTxt;
        final TextView cashTxt;

        ViewHolder(Context context) {
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            infoTxt = new TextView(context);
            infoTxt.setTextColor(Color.parseColor("#333333"));
            infoTxt.setTextSize(15);
            timeTxt = new TextView(context);
            timeTxt.setTextColor(Color.parseColor("#999999"));
            timeTxt.setTextSize(12);
            left.addView(infoTxt);
            left.addView(timeTxt);
            root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            cashTxt = new TextView(context);
            cashTxt.setTextColor(Color.parseColor("#e53935"));
            cashTxt.setTextSize(16);
            root.addView(cashTxt);
        }
    }
}
