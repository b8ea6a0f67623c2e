/*
 * Renders each cart item of an order being confirmed as a row with cover, name, spec, quantity and
 * price, and adds the order summary (item count, shipping fee) to the last row only. The
 * constructor supplies the order-level bean for totals, a mallType that picks money-only pricing
 * (0) or score-plus-extra pricing (any other value), and a goodsNum threshold checked against each
 * item's stock. getView reuses inflated rows through a ViewHolder kept in the view tag, so every
 * visibility it touches is set again on each call.
 */
package com.dravovel.xlyt.module.mall.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.mall.CheckOrderBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.List;

/**
 * 商城订单商品列表
 */

public class GoodsOrderAdapter extends YBaseAdapter<ShoppingCartBean> {
    /**
     * Threshold compared with each item's getGoodsCount(); an item whose count is below it gets
     * the "not enough" notice.
     */
    private int goodsNum;
    /**
     * Order-level values: the summary on the last row and the order total shown in tvPrice on each
     * row.
     */
    private CheckOrderBean.ObjectBean objectBean;
    /**
     * 0 selects money pricing; any other value shows score, with money or xnb added when present.
     */
    private int mallType;

    public GoodsOrderAdapter(Context context, List<ShoppingCartBean> dataList, int mallType,
                             CheckOrderBean.ObjectBean objectBean, int goodsNum) {
        super(context, dataList);
        this.mallType = mallType;
        this.objectBean = objectBean;
        this.goodsNum = goodsNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_order, null);
            // The tag holds the same holder object that is filled in below, so setting it before
            // the lookups is fine.
            convertView.setTag(holder);
            holder.tvNotEnough = (TextView) convertView.findViewById(R.id.tv_not_enough);
            holder.imgGoodsCover = (ImageView) convertView.findViewById(R.id.img_goods_cover);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsSpec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
            holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tvBuyCount = (TextView) convertView.findViewById(R.id.tv_buy_count);
            holder.tvExpressFee = (TextView) convertView.findViewById(R.id.tv_express_fee);
            holder.layoutExpressFee = (LinearLayout) convertView.findViewById(R.id.layout_express);
            holder.layoutTotal = (LinearLayout) convertView.findViewById(R.id.layout_total);
            holder.dividerExpress = convertView.findViewById(R.id.divider_express);
            holder.tvTotalCount = (TextView) convertView.findViewById(R.id.tv_total_count);
            holder.tvScorePrice = (TextView) convertView.findViewById(R.id.tv_score_price);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShoppingCartBean bean = dataList.get(position);
        YPic.with(context).into(holder.imgGoodsCover).shape(YPic.Shape.ROUND_CORNER)
                .load(bean.getGoodsCover());
        holder.tvGoodsName.setText(bean.getGoodsName());
        holder.tvGoodsSpec.setText(bean.getSkuValue());
        holder.tvBuyCount.setText("x" + String.valueOf(bean.getBuyCount()));
        // The notice is hidden only when stock reaches goodsNum and the status is not "2"; e.g.
        // goodsCount 5 with goodsNum 6 shows it, and so does any item with status "2".
        if (bean.getGoodsCount() >= goodsNum && !"2".equals(bean.getGoodsStatus())) {
            holder.tvNotEnough.setVisibility(View.GONE);
        } else {
            holder.tvNotEnough.setVisibility(View.VISIBLE);
        }
        // Only the last position carries the summary; e.g. with 3 items, position 2 shows it and
        // positions 0 and 1 hide it.
        if (position == dataList.size() - 1) {
            holder.layoutTotal.setVisibility(View.VISIBLE);
            holder.tvTotalCount.setText("共计" + objectBean.getGoodsNum() + "件商品");
            // A zero or negative shipping fee hides both the fee row and its divider.
            if (objectBean.getShippingFee() > 0) {
                holder.layoutExpressFee.setVisibility(View.VISIBLE);
                holder.dividerExpress.setVisibility(View.VISIBLE);
                holder.tvExpressFee.setText("¥" + FormatUtil.getFormatMoney
                        (objectBean.getShippingFee()));
            } else {
                holder.layoutExpressFee.setVisibility(View.GONE);
                holder.dividerExpress.setVisibility(View.GONE);
            }
        } else {
            // Non-last rows hide all three summary views, undoing what a recycled last row may
            // have shown.
            holder.layoutTotal.setVisibility(View.GONE);
            holder.layoutExpressFee.setVisibility(View.GONE);
            holder.dividerExpress.setVisibility(View.GONE);
        }
        if (mallType == 0) {
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvScorePrice.setVisibility(View.GONE);
            holder.tvGoodsPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getAmount()));
            holder.tvPrice.setText("¥" + FormatUtil.getFormatMoney(objectBean.getGoodsAmount()));
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            // The price text is set in steps, and each later setText replaces the earlier one;
            // with both amount and xnb above zero only the xnb form remains, e.g. integral 100 and
            // xnb 5 give "100" + scoreName + "+5" + xnbName.
            holder.tvGoodsPrice.setText(bean.getGoodsIntegral() + Constants.scoreName);
            if (bean.getAmount() > 0) {
                holder.tvGoodsPrice.setText(bean.getGoodsIntegral() + Constants.scoreName
                        + "+¥" + FormatUtil.getFormatMoney(bean.getAmount()));
            }
            if (bean.getGoodsXnb() > 0) {
                holder.tvGoodsPrice.setText(bean.getGoodsIntegral() + Constants.scoreName
                        + "+" + bean.getGoodsXnb() + Constants.xnbName);
            }

            // tvPrice shows the order's money total, and a positive orderXnb then replaces that
            // text with the xnb total.
            holder.tvScorePrice.setText(objectBean.getOrderIntegral() + Constants.scoreName);
            if (objectBean.getGoodsAmount() > 0) {
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("¥" + FormatUtil.getFormatMoney(objectBean.getGoodsAmount()));
            }
            if (objectBean.getOrderXnb() > 0) {
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(String.valueOf(objectBean.getOrderXnb()) + Constants.xnbName);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView tvNotEnough;
        private ImageView imgGoodsCover;
        private TextView tvGoodsName;
        private TextView tvGoodsSpec;
        private TextView tvGoodsPrice;
        private TextView tvBuyCount;
        private TextView tvExpressFee;
        private LinearLayout layoutExpressFee;
        private LinearLayout layoutTotal;
        private View dividerExpress;
        private TextView tvTotalCount;
        private TextView tvScorePrice;
        private TextView tvAdd;
        private TextView tvPrice;
    }
}
