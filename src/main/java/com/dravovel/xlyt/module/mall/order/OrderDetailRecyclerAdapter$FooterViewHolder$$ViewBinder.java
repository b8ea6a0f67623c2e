/*
 * Fills the footer holder's 32 view fields from the footer layout and releases them again. bind
 * handles the fields in groups: the total-amount row, the fare row and the amount-to-pay row come
 * first. Next come the order and trade numbers, then the time, payment-way and shipping rows.
 * Every lookup is required and cast to the field's type, so onBindViewHolder can toggle and fill
 * these views without null checks. unbind nulls the same 32 fields.
 */
package com.dravovel.xlyt.module.mall.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * castView uses only the declared field type: RelativeLayout fields such as fareRl receive row
 * containers, and TextView fields receive texts.
 */
public class OrderDetailRecyclerAdapter$FooterViewHolder$$ViewBinder<T extends OrderDetailRecyclerAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Total row: integral number and label, first connector, virtual number and label, second
        // connector, and price. The adapter hides each number and label pair whose order sum is
        // not positive. A missing id or a view of the wrong type makes the finder throw with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.tv_total_integral_num, "field 'totalIntegralNumTv'");
        target.totalIntegralNumTv = finder.castView(view, R.id.tv_total_integral_num, "field 'totalIntegralNumTv'");
        view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'totalIntegralTv'");
        target.totalIntegralTv = finder.castView(view, R.id.tv_total_integral, "field 'totalIntegralTv'");
        view = finder.findRequiredView(source, R.id.tv_total_first_add, "field 'totalFirstAddTv'");
        target.totalFirstAddTv = finder.castView(view, R.id.tv_total_first_add, "field 'totalFirstAddTv'");
        view = finder.findRequiredView(source, R.id.tv_total_virtual_num, "field 'totalVirtualNumTv'");
        target.totalVirtualNumTv = finder.castView(view, R.id.tv_total_virtual_num, "field 'totalVirtualNumTv'");
        view = finder.findRequiredView(source, R.id.tv_total_virtual, "field 'totalVirtualTv'");
        target.totalVirtualTv = finder.castView(view, R.id.tv_total_virtual, "field 'totalVirtualTv'");
        view = finder.findRequiredView(source, R.id.tv_total_second_add, "field 'totalSecondAddTv'");
        target.totalSecondAddTv = finder.castView(view, R.id.tv_total_second_add, "field 'totalSecondAddTv'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPriceTv'");
        target.totalPriceTv = finder.castView(view, R.id.tv_total_price, "field 'totalPriceTv'");
        // Fare row: the container and the price text, which the adapter always fills with the
        // shipping fee, even when it is zero.
        view = finder.findRequiredView(source, R.id.rl_fare, "field 'fareRl'");
        target.fareRl = finder.castView(view, R.id.rl_fare, "field 'fareRl'");
        view = finder.findRequiredView(source, R.id.tv_fare_price, "field 'farePriceTv'");
        target.farePriceTv = finder.castView(view, R.id.tv_fare_price, "field 'farePriceTv'");
        // Pay row mirrors the total row's views. The adapter fills its integral and virtual
        // numbers with the same order sums as the total row. Its price comes from the order
        // amount, not the goods amount.
        view = finder.findRequiredView(source, R.id.tv_pay_integral_num, "field 'payIntegralNumTv'");
        target.payIntegralNumTv = finder.castView(view, R.id.tv_pay_integral_num, "field 'payIntegralNumTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_integral, "field 'payIntegralTv'");
        target.payIntegralTv = finder.castView(view, R.id.tv_pay_integral, "field 'payIntegralTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_first_add, "field 'payFirstAddTv'");
        target.payFirstAddTv = finder.castView(view, R.id.tv_pay_first_add, "field 'payFirstAddTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_virtual_num, "field 'payVirtualNumTv'");
        target.payVirtualNumTv = finder.castView(view, R.id.tv_pay_virtual_num, "field 'payVirtualNumTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_virtual, "field 'payVirtualTv'");
        target.payVirtualTv = finder.castView(view, R.id.tv_pay_virtual, "field 'payVirtualTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_second_add, "field 'paySecondAddTv'");
        target.paySecondAddTv = finder.castView(view, R.id.tv_pay_second_add, "field 'paySecondAddTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_order_price, "field 'payOrderPriceTv'");
        target.payOrderPriceTv = finder.castView(view, R.id.tv_pay_order_price, "field 'payOrderPriceTv'");
        // Order number and trade number texts. rl_trade_sn is the container that the adapter hides
        // when the trade number is empty.
        view = finder.findRequiredView(source, R.id.tv_order_info, "field 'orderInfoTv'");
        target.orderInfoTv = finder.castView(view, R.id.tv_order_info, "field 'orderInfoTv'");
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'orderCodeTv'");
        target.orderCodeTv = finder.castView(view, R.id.tv_order_code, "field 'orderCodeTv'");
        view = finder.findRequiredView(source, R.id.rl_trade_sn, "field 'tradeSnRl'");
        target.tradeSnRl = finder.castView(view, R.id.rl_trade_sn, "field 'tradeSnRl'");
        // From here on, each Rl container is followed by its text view. The adapter sets
        // visibility on the container and text on the view, choosing rows by order state. For
        // example, state "20" shows only pay time and pay way.
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'createTimeTv'");
        target.createTimeTv = finder.castView(view, R.id.tv_create_time, "field 'createTimeTv'");
        view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'payTimeRl'");
        target.payTimeRl = finder.castView(view, R.id.rl_pay_time, "field 'payTimeRl'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'payTimeTv'");
        target.payTimeTv = finder.castView(view, R.id.tv_pay_time, "field 'payTimeTv'");
        view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'payWayRl'");
        target.payWayRl = finder.castView(view, R.id.rl_pay_way, "field 'payWayRl'");
        view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'payWayTv'");
        target.payWayTv = finder.castView(view, R.id.tv_pay_way, "field 'payWayTv'");
        view = finder.findRequiredView(source, R.id.rl_finish_time, "field 'finishTimeRl'");
        target.finishTimeRl = finder.castView(view, R.id.rl_finish_time, "field 'finishTimeRl'");
        view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'finishTimeTv'");
        target.finishTimeTv = finder.castView(view, R.id.tv_finish_time, "field 'finishTimeTv'");
        view = finder.findRequiredView(source, R.id.rl_send_time, "field 'sendTimeRl'");
        target.sendTimeRl = finder.castView(view, R.id.rl_send_time, "field 'sendTimeRl'");
        view = finder.findRequiredView(source, R.id.tv_send_time, "field 'sendTimeTv'");
        target.sendTimeTv = finder.castView(view, R.id.tv_send_time, "field 'sendTimeTv'");
        // Shipping code and shipping type rows are shown only in states "30" and "40", and only
        // when the bean's shipping code is non-empty.
        view = finder.findRequiredView(source, R.id.rl_shipping_code, "field 'shippingCodeRl'");
        target.shippingCodeRl = finder.castView(view, R.id.rl_shipping_code, "field 'shippingCodeRl'");
        view = finder.findRequiredView(source, R.id.tv_shipping_code, "field 'shippingCodeTv'");
        target.shippingCodeTv = finder.castView(view, R.id.tv_shipping_code, "field 'shippingCodeTv'");
        view = finder.findRequiredView(source, R.id.rl_shipping_type, "field 'shippingTypeRl'");
        target.shippingTypeRl = finder.castView(view, R.id.rl_shipping_type, "field 'shippingTypeRl'");
        view = finder.findRequiredView(source, R.id.tv_shipping_type, "field 'shippingTypeTv'");
        target.shippingTypeTv = finder.castView(view, R.id.tv_shipping_type, "field 'shippingTypeTv'");
    }

    /**
     * Nulls all 32 fields that bind set, dropping the holder's references to the footer views.
     * View state such as visibility and text is not touched here.
     */
    @Override
    public void unbind(T target) {
        target.totalIntegralNumTv = null;
        target.totalIntegralTv = null;
        target.totalFirstAddTv = null;
        target.totalVirtualNumTv = null;
        target.totalVirtualTv = null;
        target.totalSecondAddTv = null;
        target.totalPriceTv = null;
        target.fareRl = null;
        target.farePriceTv = null;
        target.payIntegralNumTv = null;
        target.payIntegralTv = null;
        target.payFirstAddTv = null;
        target.payVirtualNumTv = null;
        target.payVirtualTv = null;
        target.paySecondAddTv = null;
        target.payOrderPriceTv = null;
        target.orderInfoTv = null;
        target.orderCodeTv = null;
        target.tradeSnRl = null;
        target.createTimeTv = null;
        target.payTimeRl = null;
        target.payTimeTv = null;
        target.payWayRl = null;
        target.payWayTv = null;
        target.finishTimeRl = null;
        target.finishTimeTv = null;
        target.sendTimeRl = null;
        target.sendTimeTv = null;
        target.shippingCodeRl = null;
        target.shippingCodeTv = null;
        target.shippingTypeRl = null;
        target.shippingTypeTv = null;
    }
}
