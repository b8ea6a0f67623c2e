/*
 * Adapts a list of points records to a ListView, showing each entry's description, time and signed
 * amount, or a single blank placeholder row when the list is null or empty. getCount decides which
 * mode applies and stores it in isNull, and getView reads that flag. Rows are therefore drawn in
 * the mode picked by the latest getCount call. Row views are reused through a holder kept in each
 * view's tag.
 */
package com.dravovel.xlyt.module.mine.myaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.User.account.IntegralListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;

import java.util.List;

/**
 * 积分列表
 */
public class IntegralListAdapter extends BaseAdapter{
    LayoutInflater inflater;
    private Context context;
    List<IntegralListBean.Integral> integralList;
    /**
     * True when getCount last found no records; getView then draws the blank placeholder row
     * instead of reading integralList.
     */
    private boolean isNull = false;

    public IntegralListAdapter(Context context,
                               List<IntegralListBean.Integral> integralList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.integralList = integralList;
    }

    @Override
    public int getCount() {
        // A null or empty list still reports one row so the ListView has a placeholder to draw;
        // for example three records give 3, while an empty list gives 1 and sets isNull.
        if(null!=integralList&&integralList.size()!=0){
            isNull = false;
            return integralList.size();
        }else {
            isNull = true;
            return 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return integralList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IntegralHolder integralHolder = null;
        if (view == null) {
            integralHolder = new IntegralHolder();
            // Inflating with the parent but without attaching keeps the parent's layout params for
            // the item root.
            view = inflater.inflate(R.layout.integral_list_item, viewGroup,
                    false);
            integralHolder.integral_content = (TextView) view
                    .findViewById(R.id.integral_content);
            integralHolder.integral_time = (TextView) view
                    .findViewById(R.id.integral_time);
            integralHolder.integral_detail = (TextView) view
                    .findViewById(R.id.integral_detail);
            integralHolder.lineView = view.findViewById(R.id.line_view);
            integralHolder.iv = (ImageView) view.findViewById(R.id.iv);
            integralHolder.rlBg = (RelativeLayout) view.findViewById(R.id.bg_rl);
            view.setTag(integralHolder);
        } else {
            integralHolder = (IntegralHolder) view.getTag();
        }
        // Placeholder mode clears all texts, hides the icon and divider and makes the background
        // transparent, undoing any content left on a recycled row.
        if (isNull){
            integralHolder.integral_content.setText("");
            integralHolder.integral_detail.setText("");
            integralHolder.integral_time.setText("");
            integralHolder.iv.setVisibility(View.GONE);
            integralHolder.rlBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            integralHolder.lineView.setVisibility(View.GONE);
        }else {
            integralHolder.iv.setVisibility(View.VISIBLE);
            integralHolder.rlBg.setBackgroundColor(context.getResources().getColor(R.color.bg_lightwhite));
            integralHolder.lineView.setVisibility(View.VISIBLE);
            integralHolder.integral_content.setText(integralList.get(i).getIntegralContent());
            integralHolder.integral_time.setText(integralList.get(i).getCreateTime());
            // Color and text are reset before the amount check so a recycled row never keeps a
            // previous row's red color or amount; an empty amount leaves the detail blank.
            integralHolder.integral_detail.setTextColor(context.getResources().getColor(R.color.mall_green));
            integralHolder.integral_detail.setText("");
            if (!TextUtils.isEmpty(integralList.get(i).getIntegral()) ){
                // Positive amounts get a plus sign and red text, e.g. "5" becomes "+" followed by
                // the formatted number and Constants.scoreName; zero or negative amounts stay
                // green with no added sign.
                if (Double.parseDouble(integralList.get(i).getIntegral())>0){
                integralHolder.integral_detail.setText("+"+ StringUtils.formatNumber(integralList.get(i).getIntegral())+ Constants.scoreName);
                    integralHolder.integral_detail.setTextColor(context.getResources().getColor(R.color.mall_red));
                }else {
                    integralHolder.integral_detail.setText(StringUtils.formatNumber(integralList.get(i).getIntegral())+Constants.scoreName);
                 }}
        }
        return view;
    }
    private class IntegralHolder {
        TextView integral_content;// 获得积分方式
        TextView integral_time; // 获得积分时间
        TextView integral_detail;// 明细
        ImageView iv;
        View lineView;
        RelativeLayout rlBg;
    }
}
