package com.dravovel.xlyt.module.wallet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YBaseAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.wallet.RefundListBean;
import com.dravovel.xlyt.Api.wallet.RefundResultBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.List;

/**
 * 退款申请列表：问题内容、金额、时间和退款状态，未申请的显示"申请退款"
 */
public class WalletRefundAdapter extends YBaseAdapter<RefundListBean.ConBean> {

    public WalletRefundAdapter(Context context, List<RefundListBean.ConBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RefundListBean.ConBean bean = getItem(position);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(context);
        content.setText(bean.getContent());
        content.setTextColor(Color.parseColor("#333333"));
        content.setMaxLines(2);
        TextView time = new TextView(context);
        time.setText(bean.getCreateTime());
        time.setTextColor(Color.parseColor("#999999"));
        time.setTextSize(12);
        TextView amount = new TextView(context);
        amount.setText("¥" + FormatUtil.getFormatMoney(bean.getChargeAmount()));
        amount.setTextColor(Color.parseColor("#e53935"));
        left.addView(content);
        left.addView(amount);
        left.addView(time);
        root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView status = new TextView(context);
        status.setPadding(pad, 0, 0, 0);
        status.setTextColor(Color.parseColor("#e53935"));
        // Status codes as the filter of WalletRefundActivity sends them: "1" applied, "3" refunding,
        // "2" refunded, "4" refused; a question not applied for yet offers the refund.
        if ("1".equals(bean.getApplyStatus())) {
            status.setText("已申请");
        } else if ("3".equals(bean.getApplyStatus())) {
            status.setText("退款中");
        } else if ("2".equals(bean.getApplyStatus())) {
            status.setText("退款成功");
        } else if ("4".equals(bean.getApplyStatus())) {
            status.setText("退款失败");
        } else {
            status.setText("申请退款");
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRefund(bean);
                }
            });
        }
        root.addView(status);
        return root;
    }

    private void requestRefund(final RefundListBean.ConBean bean) {
        new WalletApi().requestRefund(context, UserInfo.getUser().getId(), "1", bean.getQaId(), new CallBack<RefundResultBean>(context) {
            @Override
            public void onResultOk(RefundResultBean result) {
                super.onResultOk(result);
                bean.setApplyStatus("1");
                notifyDataSetChanged();
                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onResultError(RefundResultBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }
}
