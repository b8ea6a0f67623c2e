/*
 * Shows one order's detail in a RecyclerView: a header row with status, countdown and delivery
 * address, one row per goods item, and a footer with totals, amounts to pay and order metadata.
 * setData swaps in the order bean and redraws every row. getItemViewType maps positions to the
 * three row types, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * each holder from the shared bean. Header and footer content depend on the order state string.
 * For states "10" and "30" the header starts a CountDownTimer whose finish posts a refresh event
 * on EventBus.
 */
package com.dravovel.xlyt.module.mall.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.mall.OrderInfoBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.OrderDetailRefreshEvent;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row reads the single orderInfoBean, and the holders keep no data of their own. Each bind
 * recomputes text and visibility from the bean.
 */
public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * View type codes returned by getItemViewType and switched on by onCreateViewHolder.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_CONTENT = 2;
    private static final int ITEM_TYPE_FOTTER = 3;
    /**
     * headCount and footCount are never reassigned, so the list always has one header at position
     * 0 and one footer at the last position. The position arithmetic in getItemViewType and
     * onBindViewHolder relies on both being 1.
     */
    private int headCount = 1;
    private int footCount = 1;
    /**
     * Holds the countdown most recently started by a header bind in state "10" or "30". Each
     * header bind cancels it first, and a bind in either state replaces it with a newly started
     * timer.
     */
    private CountDownTimer timer;

    //数据集
    private OrderInfoBean.ObjectBean orderInfoBean = new OrderInfoBean.ObjectBean();

    /**
     * The inflater is created once from the given context and reused for every row. The context is
     * also handed to YPic for goods images.
     */
    public OrderDetailRecyclerAdapter(Context c) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the shared bean and redraws every row. This rebinds the header too, which restarts
     * any countdown from the new bean's left time. The argument must be non-null, because
     * onBindViewHolder calls getOrderState on it without a check.
     */
    public void setData(OrderInfoBean.ObjectBean dataList) {
        orderInfoBean = dataList;
        notifyDataSetChanged();
    }

    /**
     * Stops the countdown most recently started by a header bind, if there is one. The field is
     * not cleared, so later calls cancel the same timer again, which CountDownTimer permits.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the layout by view type. getItemViewType only returns the three codes above, so
        // the trailing null is never chosen for this adapter's own rows.
        return viewType == ITEM_TYPE_HEADER ?
                new HeaderViewHolder(layoutInflater.inflate(R.layout.order_detail_header, parent, false)) :
                viewType == ITEM_TYPE_CONTENT ?
                        new ContentViewHolder(layoutInflater.inflate(R.layout.order_detail_content, parent, false)) :
                        viewType == ITEM_TYPE_FOTTER ?
                                new FooterViewHolder(layoutInflater.inflate(R.layout.order_detail_footer, parent, false)) : null;
    }

    /**
     * 判断当前item是否是HeaderView
     */
    public boolean isHeaderView(int position) {
        // With headCount 1, only position 0 is a header.
        return headCount != 0 && position < headCount;
    }

    /**
     * 判断当前item是否是FootView
     */
    public boolean isFootView(int position) {
        // With footCount 1 and 3 goods, this is true from position 4 on, which is the last row of
        // a 5-row list.
        return footCount != 0 && position >= (footCount + getContentCount());
    }

    /**
     * 设置每个item的类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 3 goods: the item count is 5. Position 0 is the header, positions 1 to 3
        // are goods rows, and position 4 is the footer.
        int dataItemCount = getContentCount();
        if (headCount != 0 && position < headCount) {
            return ITEM_TYPE_HEADER;
        } else if (footCount != 0 && position >= (headCount + dataItemCount)) {
            return ITEM_TYPE_FOTTER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The state string drives both the header and footer branches. Any non-empty code other
        // than "0", "10", "20", "30" and "40" still fills the address and amounts, but leaves the
        // state-dependent views as they were.
        String orderState = orderInfoBean.getOrderState();

        // While the state is null or empty, no holder is touched, including goods rows. Rows then
        // keep their inflated defaults or whatever an earlier bind left in them.
        if (!StringUtils.isEmpty(orderState)) {

            // getAddressInfo must be non-null here, because the name, phone and four address parts
            // are read from it without checks.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).realNameTv.setText(orderInfoBean.getAddressInfo().getRealName());
                ((HeaderViewHolder) holder).phoneTv.setText(orderInfoBean.getAddressInfo().getPhone());
                OrderInfoBean.ObjectBean.AddressInfoBean addressInfoBean = orderInfoBean.getAddressInfo();
                // The parts are joined after the fixed prefix with no separator. For example,
                // province "A", city "B", area "C" and detail "D" give the prefix followed by
                // "ABCD".
                String address = "收货地址：" + addressInfoBean.getProvinceName()
                        + addressInfoBean.getCityName() + addressInfoBean.getAreaName() + addressInfoBean.getAddressDetail();
                ((HeaderViewHolder) holder).addressTv.setText(address);

                // Cancelling before the state check means a rebind never leaves an older countdown
                // writing to timerTv and posting its own refresh alongside the new one. States
                // "0", "20" and "40" end with no countdown running.
                cancelTimer();
                // By their labels, "0" is a closed trade, "10" waits for the buyer to pay, "20"
                // waits for shipment, "30" waits for receipt and "40" is completed.
                if ("0".equals(orderState)) {
                    ((HeaderViewHolder) holder).stateIv.setImageResource(R.drawable.icon_order_detail_close);
                    ((HeaderViewHolder) holder).stateTv.setText("交易关闭");
                    ((HeaderViewHolder) holder).timerLl.setVisibility(View.GONE);
                } else if ("10".equals(orderState)) {
                    ((HeaderViewHolder) holder).stateIv.setImageResource(R.drawable.icon_order_detail_wait);
                    ((HeaderViewHolder) holder).stateTv.setText("等待买家付款");
                    ((HeaderViewHolder) holder).timerLl.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).timeTitleTv.setText("超时将自动取消");
                    //取消订单的倒计时
                    timer = new CountDownTimer(orderInfoBean.getPayLeftTime(), 1000) {
                        // CountDownTimer treats getPayLeftTime as milliseconds and ticks every
                        // 1000 ms. onTick passes whole seconds, so 90500 ms left gives 90. Each
                        // header bind starts again from the bean's full left time, not from what
                        // an earlier timer had counted down.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            ((HeaderViewHolder) holder).timerTv.setText("剩余：" + TimerUtils.stringToTime(millisUntilFinished / 1000));
                        }

                        // On expiry the text shows a zero remainder, and an
                        // OrderDetailRefreshEvent with isRefresh 1 is posted on the default
                        // EventBus.
                        @Override
                        public void onFinish() {
                            ((HeaderViewHolder) holder).timerTv.setText("剩余：0天00小时00分");

                            //取消订单的刷新
                            OrderDetailRefreshEvent event = new OrderDetailRefreshEvent();
                            event.setIsRefresh(1);
                            EventBus.getDefault().post(event);
                        }
                    }.start();
                } else if ("20".equals(orderState)) {
                    ((HeaderViewHolder) holder).stateIv.setImageResource(R.drawable.icon_order_detail_wait);
                    ((HeaderViewHolder) holder).timerLl.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).stateTv.setText("等待卖家发货");
                } else if ("30".equals(orderState)) {
                    ((HeaderViewHolder) holder).stateIv.setImageResource(R.drawable.icon_order_detail_wait);
                    ((HeaderViewHolder) holder).timerLl.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).stateTv.setText("等待收货");
                    ((HeaderViewHolder) holder).timeTitleTv.setText("超时将自动确认收货");

                    // Same countdown scheme as state "10", but it runs from getReceiveLeftTime,
                    // and its finish posts the same refresh event.
                    timer = new CountDownTimer(orderInfoBean.getReceiveLeftTime(), 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            ((HeaderViewHolder) holder).timerTv.setText("剩余：" + TimerUtils.stringToTime(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            ((HeaderViewHolder) holder).timerTv.setText("剩余：0天00小时00分");

                            //收货的刷新
                            OrderDetailRefreshEvent event = new OrderDetailRefreshEvent();
                            event.setIsRefresh(1);
                            EventBus.getDefault().post(event);
                        }
                    }.start();
                } else if ("40".equals(orderState)) {
                    ((HeaderViewHolder) holder).stateIv.setImageResource(R.drawable.icon_order_detail_finish);
                    ((HeaderViewHolder) holder).timerLl.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).stateTv.setText("交易完成");
                }

            } else if (holder instanceof ContentViewHolder) {
                // pos turns the adapter position into a goods index, so position 1 is goods 0.
                // getOrderGoods is non-null here, because getItemViewType returns the content type
                // only when getContentCount is above zero.
                List<ShoppingCartBean> goodsList = orderInfoBean.getOrderGoods();
                int pos = position - headCount;

                // Each of the three amounts is shown only when positive. The connector views
                // further down depend on how many of them are positive.
                long goodsJF = goodsList.get(pos).getGoodsIntegral();
                long goodsXNB = goodsList.get(pos).getGoodsXnb();
                double goodsRMB = goodsList.get(pos).getAmount();

                ((ContentViewHolder) holder).goodsNameTv.setText(goodsList.get(pos).getGoodsName());
                ((ContentViewHolder) holder).goodsNumTv.setText("x" + goodsList.get(pos).getBuyCount());
                ((ContentViewHolder) holder).goodsSizeTv.setText(goodsList.get(pos).getSkuValue());

                // The cover is loaded into goodsIv resized to 100 by 100 with rounded corners, and
                // a new load is issued on every bind.
                YPic.with(context)
                        .resize(100, 100)
                        .shape(YPic.Shape.ROUND_CORNER)
                        .into(((ContentViewHolder) holder).goodsIv)
                        .load(goodsList.get(pos).getGoodsCover());

                // Holders are recycled, so every branch here sets visibility in both directions
                // instead of relying on the inflated state.
                if (goodsRMB > 0.00) {
                    ((ContentViewHolder) holder).goodsPriceTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsPriceTv.setText("¥ " + FormatUtil.getFormatMoney(goodsRMB));
                } else {
                    ((ContentViewHolder) holder).goodsPriceTv.setVisibility(View.GONE);
                }

                if (goodsJF > 0) {
                    ((ContentViewHolder) holder).goodsIntegralNumTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsIntegralTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsIntegralNumTv.setText(String.valueOf(goodsJF));
                    ((ContentViewHolder) holder).goodsIntegralTv.setText(Constants.scoreName);
                } else {
                    ((ContentViewHolder) holder).goodsIntegralNumTv.setVisibility(View.GONE);
                    ((ContentViewHolder) holder).goodsIntegralTv.setVisibility(View.GONE);
                }

                if (goodsXNB > 0) {
                    ((ContentViewHolder) holder).goodsVirtualNumTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsVirtualTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsVirtualNumTv.setText(String.valueOf(goodsXNB));
                    ((ContentViewHolder) holder).goodsVirtualTv.setText(Constants.xnbName);
                } else {
                    ((ContentViewHolder) holder).goodsVirtualNumTv.setVisibility(View.GONE);
                    ((ContentViewHolder) holder).goodsVirtualTv.setVisibility(View.GONE);
                }

                // The visible connectors number one fewer than the positive amounts: all three
                // positive show both, exactly two show only goodsFirstAddTv, and one or none show
                // neither. For example, goodsJF 200, goodsXNB 0 and goodsRMB 9.9 show only the
                // first.
                if (goodsJF > 0 && goodsXNB > 0 && goodsRMB > 0.00) {
                    ((ContentViewHolder) holder).goodsFirstAddTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsSecondAddTv.setVisibility(View.VISIBLE);
                } else if ((goodsJF > 0 && goodsXNB > 0) || (goodsJF > 0 && goodsRMB > 0) || (goodsXNB > 0 && goodsRMB > 0)) {
                    ((ContentViewHolder) holder).goodsFirstAddTv.setVisibility(View.VISIBLE);
                    ((ContentViewHolder) holder).goodsSecondAddTv.setVisibility(View.GONE);
                } else {
                    ((ContentViewHolder) holder).goodsFirstAddTv.setVisibility(View.GONE);
                    ((ContentViewHolder) holder).goodsSecondAddTv.setVisibility(View.GONE);
                }

            } else if (holder instanceof FooterViewHolder) {
                // orderJF and orderXNB feed both the total row and the pay row. The goods amount
                // drives the total price, and the order amount drives the pay price.
                long orderJF = orderInfoBean.getGoodsSumIntegral();
                long orderXNB = orderInfoBean.getGoodsSumXnb();
                double orderRMB = orderInfoBean.getGoodsAmount();
                double payRMB = orderInfoBean.getOrderAmount();

                if (orderRMB > 0.00) {
                    ((FooterViewHolder) holder).totalPriceTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).totalPriceTv.setText("¥ " + FormatUtil.getFormatMoney(orderRMB));
                } else {
                    ((FooterViewHolder) holder).totalPriceTv.setVisibility(View.GONE);
                }

                if (payRMB > 0.00) {
                    ((FooterViewHolder) holder).payOrderPriceTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payOrderPriceTv.setText("¥ " + FormatUtil.getFormatMoney(payRMB));
                } else {
                    ((FooterViewHolder) holder).payOrderPriceTv.setVisibility(View.GONE);
                }

                // The pay row shows the same integral sum as the total row, so both rows show or
                // hide these views together.
                if (orderJF > 0) {
                    ((FooterViewHolder) holder).totalIntegralNumTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).totalIntegralTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).totalIntegralNumTv.setText(String.valueOf(orderJF));
                    ((FooterViewHolder) holder).totalIntegralTv.setText(Constants.scoreName);
                    ((FooterViewHolder) holder).payIntegralNumTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payIntegralTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payIntegralNumTv.setText(String.valueOf(orderJF));
                    ((FooterViewHolder) holder).payIntegralTv.setText(Constants.scoreName);
                } else {
                    ((FooterViewHolder) holder).totalIntegralNumTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).totalIntegralTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payIntegralNumTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payIntegralTv.setVisibility(View.GONE);
                }

                // Same pairing for the virtual sum: total and pay views are shown or hidden
                // together.
                if (orderXNB > 0) {
                    ((FooterViewHolder) holder).totalVirtualNumTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).totalVirtualTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).totalVirtualNumTv.setText(String.valueOf(orderXNB));
                    ((FooterViewHolder) holder).totalVirtualTv.setText(Constants.xnbName);
                    ((FooterViewHolder) holder).payVirtualNumTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payVirtualTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payVirtualNumTv.setText(String.valueOf(orderXNB));
                    ((FooterViewHolder) holder).payVirtualTv.setText(Constants.xnbName);
                } else {
                    ((FooterViewHolder) holder).totalVirtualNumTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).totalVirtualTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payVirtualNumTv.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payVirtualTv.setVisibility(View.GONE);
                }

                // When all three order sums are positive, both first connectors and
                // totalSecondAddTv are shown. paySecondAddTv is shown when payRMB is positive as
                // well.
                if (orderJF > 0 && orderXNB > 0 && orderRMB > 0.00) {
                    ((FooterViewHolder) holder).totalFirstAddTv.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payFirstAddTv.setVisibility(View.VISIBLE);
                    if (orderRMB > 0.00) {
                        ((FooterViewHolder) holder).totalSecondAddTv.setVisibility(View.VISIBLE);
                    }
                    if (payRMB > 0.00) {
                        ((FooterViewHolder) holder).paySecondAddTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Otherwise each row decides on its own. The total row shows its first
                    // connector when two of orderJF, orderXNB and orderRMB are positive. The pay
                    // row applies the same test with payRMB in place of orderRMB and never shows
                    // its second connector in this branch. Example: orderJF 100, orderXNB 0,
                    // orderRMB 0 and payRMB 5 give no connector in the total row and the first
                    // connector in the pay row.
                    if ((orderJF > 0 && orderXNB > 0) || (orderJF > 0 && orderRMB > 0) || (orderXNB > 0 && orderRMB > 0)) {
                        ((FooterViewHolder) holder).totalFirstAddTv.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).totalSecondAddTv.setVisibility(View.GONE);
                    } else {
                        ((FooterViewHolder) holder).totalFirstAddTv.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).totalSecondAddTv.setVisibility(View.GONE);
                    }
                    if ((orderJF > 0 && orderXNB > 0) || (orderJF > 0 && payRMB > 0) || (orderXNB > 0 && payRMB > 0)) {
                        ((FooterViewHolder) holder).payFirstAddTv.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).paySecondAddTv.setVisibility(View.GONE);
                    } else {
                        ((FooterViewHolder) holder).payFirstAddTv.setVisibility(View.GONE);
                        ((FooterViewHolder) holder).paySecondAddTv.setVisibility(View.GONE);
                    }
                }

                // The fare is written even when it is zero, and orderInfoTv receives the order
                // number.
                double farePrice = orderInfoBean.getShippingFee();
                ((FooterViewHolder) holder).farePriceTv.setText("¥ " + FormatUtil.getFormatMoney(farePrice));
                ((FooterViewHolder) holder).orderInfoTv.setText(orderInfoBean.getOrderSn());
                ((FooterViewHolder) holder).createTimeTv.setText(orderInfoBean.getCreateTime());
                // tradeSnRl appears only for a non-empty trade number, which goes into
                // orderCodeTv.
                if (StringUtils.isNotEmpty(orderInfoBean.getTradeSn())) {
                    ((FooterViewHolder) holder).tradeSnRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).orderCodeTv.setText(orderInfoBean.getTradeSn());
                } else {
                    ((FooterViewHolder) holder).tradeSnRl.setVisibility(View.GONE);
                }

                // State rows: "0" shows only the finish time and "10" hides every optional row.
                // "20" shows pay time and pay way, and "30" adds the send-time and shipping rows
                // when their values are non-empty. "40" shows pay time, pay way and finish time
                // plus the same optional rows.
                if ("0".equals(orderState)) {
                    ((FooterViewHolder) holder).payTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payWayRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).sendTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingCodeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingTypeRl.setVisibility(View.GONE);

                    //显示结束时间
                    ((FooterViewHolder) holder).finishTimeRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).finishTimeTv.setText(orderInfoBean.getFinishedTime());

                } else if ("10".equals(orderState)) {
                    ((FooterViewHolder) holder).payTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payWayRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).finishTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).sendTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingCodeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingTypeRl.setVisibility(View.GONE);

                } else if ("20".equals(orderState)) {
                    ((FooterViewHolder) holder).payTimeRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payWayRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).sendTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).finishTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingCodeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).shippingTypeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payTimeTv.setText(orderInfoBean.getPayTime());
                    ((FooterViewHolder) holder).payWayTv.setText(orderInfoBean.getChargeContent());

                } else if ("30".equals(orderState)) {
                    ((FooterViewHolder) holder).payTimeRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payWayRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).finishTimeRl.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).payTimeTv.setText(orderInfoBean.getPayTime());
                    ((FooterViewHolder) holder).payWayTv.setText(orderInfoBean.getChargeContent());
                    // sendTimeRl, shippingCodeRl and shippingTypeRl are set visible only when the
                    // delivery time or shipping code is non-empty. The shipping type text is a
                    // fixed label, not a value from the bean.
                    if (StringUtils.isNotEmpty(orderInfoBean.getDeliveryTime())) {
                        ((FooterViewHolder) holder).sendTimeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).sendTimeTv.setText(orderInfoBean.getDeliveryTime());
                    }
                    if (StringUtils.isNotEmpty(orderInfoBean.getShippingCode())) {
                        ((FooterViewHolder) holder).shippingCodeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).shippingTypeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).shippingCodeTv.setText(orderInfoBean.getShippingCode());
                        ((FooterViewHolder) holder).shippingTypeTv.setText("普通快递");
                    }

                } else if ("40".equals(orderState)) {
                    ((FooterViewHolder) holder).payTimeRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payWayRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).finishTimeRl.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).payTimeTv.setText(orderInfoBean.getPayTime());
                    ((FooterViewHolder) holder).finishTimeTv.setText(orderInfoBean.getFinishedTime());
                    ((FooterViewHolder) holder).payWayTv.setText(orderInfoBean.getChargeContent());
                    // Same optional rows as state "30", checked separately for delivery time and
                    // shipping code.
                    if (StringUtils.isNotEmpty(orderInfoBean.getDeliveryTime())) {
                        ((FooterViewHolder) holder).sendTimeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).sendTimeTv.setText(orderInfoBean.getDeliveryTime());
                    }
                    if (StringUtils.isNotEmpty(orderInfoBean.getShippingCode())) {
                        ((FooterViewHolder) holder).shippingCodeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).shippingTypeRl.setVisibility(View.VISIBLE);
                        ((FooterViewHolder) holder).shippingCodeTv.setText(orderInfoBean.getShippingCode());
                        ((FooterViewHolder) holder).shippingTypeTv.setText("普通快递");
                    }
                }

            }
        }

    }


    /**
     * Zero when the bean or its goods list is null, so the header and footer still appear before
     * any goods arrive.
     */
    public int getContentCount() {
        return orderInfoBean == null || orderInfoBean.getOrderGoods() == null ? 0 : orderInfoBean.getOrderGoods().size();
    }

    @Override
    public int getItemCount() {
        return headCount + getContentCount() + footCount;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_state)
        TextView stateTv;
        @Bind(R.id.iv_state)
        ImageView stateIv;
        @Bind(R.id.tv_timer)
        TextView timerTv;
        @Bind(R.id.ll_timer)
        LinearLayout timerLl;
        @Bind(R.id.tv_real_name)
        TextView realNameTv;
        @Bind(R.id.tv_phone)
        TextView phoneTv;
        @Bind(R.id.tv_address)
        TextView addressTv;
        @Bind(R.id.tv_time_title)
        TextView timeTitleTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of one goods row. The three amount groups and the two connector views are toggled per
     * item in onBindViewHolder.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_goods)
        ImageView goodsIv;
        @Bind(R.id.tv_goods_name)
        TextView goodsNameTv;
        @Bind(R.id.tv_goods_size)
        TextView goodsSizeTv;
        @Bind(R.id.tv_goods_integral_num)
        TextView goodsIntegralNumTv;
        @Bind(R.id.tv_goods_integral)
        TextView goodsIntegralTv;
        @Bind(R.id.tv_goods_first_add)
        TextView goodsFirstAddTv;
        @Bind(R.id.tv_goods_virtual_num)
        TextView goodsVirtualNumTv;
        @Bind(R.id.tv_goods_virtual)
        TextView goodsVirtualTv;
        @Bind(R.id.tv_goods_second_add)
        TextView goodsSecondAddTv;
        @Bind(R.id.tv_goods_price)
        TextView goodsPriceTv;
        @Bind(R.id.tv_goods_num)
        TextView goodsNumTv;


        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer views. Most Rl fields are row containers whose visibility depends on the order state
     * or on whether a value is present, and the Tv fields take the texts.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_total_integral_num)
        TextView totalIntegralNumTv;
        @Bind(R.id.tv_total_integral)
        TextView totalIntegralTv;
        @Bind(R.id.tv_total_first_add)
        TextView totalFirstAddTv;
        @Bind(R.id.tv_total_virtual_num)
        TextView totalVirtualNumTv;
        @Bind(R.id.tv_total_virtual)
        TextView totalVirtualTv;
        @Bind(R.id.tv_total_second_add)
        TextView totalSecondAddTv;
        @Bind(R.id.tv_total_price)
        TextView totalPriceTv;
        @Bind(R.id.rl_fare)
        RelativeLayout fareRl;
        @Bind(R.id.tv_fare_price)
        TextView farePriceTv;
        @Bind(R.id.tv_pay_integral_num)
        TextView payIntegralNumTv;
        @Bind(R.id.tv_pay_integral)
        TextView payIntegralTv;
        @Bind(R.id.tv_pay_first_add)
        TextView payFirstAddTv;
        @Bind(R.id.tv_pay_virtual_num)
        TextView payVirtualNumTv;
        @Bind(R.id.tv_pay_virtual)
        TextView payVirtualTv;
        @Bind(R.id.tv_pay_second_add)
        TextView paySecondAddTv;
        @Bind(R.id.tv_pay_order_price)
        TextView payOrderPriceTv;
        @Bind(R.id.tv_order_info)
        TextView orderInfoTv;
        @Bind(R.id.tv_order_code)
        TextView orderCodeTv;
        @Bind(R.id.rl_trade_sn)
        RelativeLayout tradeSnRl;
        @Bind(R.id.tv_create_time)
        TextView createTimeTv;
        @Bind(R.id.rl_pay_time)
        RelativeLayout payTimeRl;
        @Bind(R.id.tv_pay_time)
        TextView payTimeTv;
        @Bind(R.id.rl_pay_way)
        RelativeLayout payWayRl;
        @Bind(R.id.tv_pay_way)
        TextView payWayTv;
        @Bind(R.id.rl_finish_time)
        RelativeLayout finishTimeRl;
        @Bind(R.id.tv_finish_time)
        TextView finishTimeTv;
        @Bind(R.id.rl_send_time)
        RelativeLayout sendTimeRl;
        @Bind(R.id.tv_send_time)
        TextView sendTimeTv;
        @Bind(R.id.rl_shipping_code)
        RelativeLayout shippingCodeRl;
        @Bind(R.id.tv_shipping_code)
        TextView shippingCodeTv;
        @Bind(R.id.rl_shipping_type)
        RelativeLayout shippingTypeRl;
        @Bind(R.id.tv_shipping_type)
        TextView shippingTypeTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
