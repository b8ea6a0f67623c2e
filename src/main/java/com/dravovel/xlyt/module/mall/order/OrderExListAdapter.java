/*
 * Binds a list of orders to a two-level expandable list: each order is a group row showing its
 * status text, and each goods line of that order is a child row. The last child of each order also
 * carries a footer with the order's cash, score and virtual-currency totals, plus action buttons
 * chosen by the order state code. Rows come from setData. A pay tap is forwarded to the
 * ToPayListener given to setListener. Cancel, delete and confirm-receipt each open a confirmation
 * dialog, then call MallApi with the method picked by order type "1" or "2". After a successful
 * call the adapter posts an OrderRefreshEvent on the default EventBus.
 */
package com.dravovel.xlyt.module.mall.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.OrderListBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.OrderRefreshEvent;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderExListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * setListener must be called before any pay button can be tapped, because the pay click
     * handler calls this field directly.
     */
    private ToPayListener listener;
    /**
     * Starts as an empty list, so every count is 0 until setData runs. setData then replaces it
     * with the caller's own list object.
     */
    private List<OrderListBean.ConBean> conBeanList = new ArrayList<>();
    /**
     * Overwritten with the first address id each time getChildView binds an order that has address
     * entries. It therefore reflects the order bound last, not any particular group.
     */
    private String addressId = "";

    /**
     * The context is kept for inflating rows, loading images, showing dialogs and building API
     * callbacks.
     */
    public OrderExListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Can be replaced at any time; pay handlers read the field when tapped, so the newest listener
     * is the one called.
     */
    public void setListener(ToPayListener listener) {
        this.listener = listener;
    }

    /**
     * An empty conList after page 0 changes nothing and skips the refresh. Otherwise the adapter holds the
     * caller's list object itself, not a copy. On page 0 the list held before is cleared in place
     * first.
     */
    public void setData(List<OrderListBean.ConBean> conList, int page) {
        // With conList empty on page 2 nothing happens and the old rows stay. With conList empty
        // on page 0 the adapter ends up showing no orders.
        if (conList.size() > 0 || page == 0) {
            if (page == 0) {
                // Because the held list is the same object the caller passed earlier, this clear
                // also empties that caller-side list.
                if (conBeanList != null && conBeanList.size() > 0) {
                    conBeanList.clear();
                }
            }
            // After this assignment, changes the caller makes to conList appear the next time the
            // list view asks for counts or rows. notifyDataSetChanged makes the list view rebind
            // right away.
            conBeanList = conList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return conBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order's children are its goods, so a group's goods list is expected to be non-null.
        return conBeanList.get(groupPosition).getOrderGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return conBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return conBeanList.get(groupPosition).getOrderGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. With hasStableIds false, the list view does not try to track
        // items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from one group to the next. This works only because hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates the row once and reuses it after that. A recycled view keeps the text and
        // visibility of whatever order it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.myorder_expandablelist_parent_item, null);
        }
        TextView orderStateTv = (TextView) convertView.findViewById(R.id.tv_order_state);
        String orderState = conBeanList.get(groupPosition).getOrderState();
        // State codes are compared as strings with the literal first, so a null orderState matches
        // nothing instead of throwing.
        if ("10".equals(orderState)) {
            orderStateTv.setText("待付款");
        } else if ("20".equals(orderState)) {
            orderStateTv.setText("待发货");
        } else if ("30".equals(orderState)) {
            orderStateTv.setText("配送中");
        } else if ("40".equals(orderState)) {
            orderStateTv.setText("已完成");
        } else if ("0".equals(orderState)) {
            orderStateTv.setText("交易关闭");
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.myorder_expandablelist_child_item, null);
        }
        // These per-order values are effectively final locals. The click listeners created below
        // capture them, so each handler acts on the order this row was bound with, not on a later
        // position.
        List<ShoppingCartBean> goodsBeanList = conBeanList.get(groupPosition).getOrderGoods();
        List<OrderListBean.ConBean.AddressInfoBean> addressInfoBeanList = conBeanList.get(groupPosition).getAddressInfo();
        String orderState = conBeanList.get(groupPosition).getOrderState();
        String orderType = conBeanList.get(groupPosition).getOrderType();
        String orderId = conBeanList.get(groupPosition).getOrderId();
        String orderSn = conBeanList.get(groupPosition).getOrderSn();
        conBeanList.get(groupPosition).getChargeType();
        double orderAmount = conBeanList.get(groupPosition).getOrderAmount();
        long orderXnb = conBeanList.get(groupPosition).getOrderXnb();
        long orderIntegral = conBeanList.get(groupPosition).getOrderIntegral();
        // Only the first address entry is read. An order with a null or empty address list leaves
        // addressId unchanged.
        if (addressInfoBeanList != null && addressInfoBeanList.size()>0) {
            addressId = addressInfoBeanList.get(0).getAddressId();
        }

        TextView goodsPriceTv = (TextView) convertView.findViewById(R.id.tv_goods_price);
        TextView goodsNameTv = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView goodsNumTv = (TextView) convertView.findViewById(R.id.tv_goods_num);
        TextView goodsSizeTv = (TextView) convertView.findViewById(R.id.tv_goods_size);
        ImageView goodsIv = (ImageView) convertView.findViewById(R.id.iv_goods);
        TextView goodsCountTv = (TextView) convertView.findViewById(R.id.tv_goods_count);
        TextView orderPriceTv = (TextView) convertView.findViewById(R.id.tv_order_price);
        TextView grayTv = (TextView) convertView.findViewById(R.id.tv_gray);
        TextView redTv = (TextView) convertView.findViewById(R.id.tv_red);

        TextView integralTv = (TextView) convertView.findViewById(R.id.tv_integral);
        TextView integralNumTv = (TextView) convertView.findViewById(R.id.tv_integral_num);
        TextView firstAddTv = (TextView) convertView.findViewById(R.id.tv_first_add);
        TextView virtualNumTv = (TextView) convertView.findViewById(R.id.tv_virtual_num);
        TextView virtualTv = (TextView) convertView.findViewById(R.id.tv_virtual);
        TextView secondAddTv = (TextView) convertView.findViewById(R.id.tv_second_add);

        TextView goodsIntegralTv = (TextView) convertView.findViewById(R.id.tv_goods_integral);
        TextView goodsIntegralNumTv = (TextView) convertView.findViewById(R.id.tv_goods_integral_num);
        TextView goodsFirstAddTv = (TextView) convertView.findViewById(R.id.tv_goods_first_add);
        TextView goodsVirtualNumTv = (TextView) convertView.findViewById(R.id.tv_goods_virtual_num);
        TextView goodsVirtualTv = (TextView) convertView.findViewById(R.id.tv_goods_virtual);
        TextView goodsSecondAddTv = (TextView) convertView.findViewById(R.id.tv_goods_second_add);

        LinearLayout footLl = (LinearLayout) convertView.findViewById(R.id.ll_foot);

        //设置代替积分字段
        virtualTv.setText(Constants.xnbName);
        // The virtual-currency and score labels are filled for both the goods line and the footer
        // on every bind, so recycled views always show the configured names.
        goodsVirtualTv.setText(Constants.xnbName);
        integralTv.setText(Constants.scoreName);
        goodsIntegralTv.setText(Constants.scoreName);

        goodsNameTv.setText(goodsBeanList.get(childPosition).getGoodsName());
        // Buy count is shown with an "x" prefix, so a count of 3 displays as "x3".
        goodsNumTv.setText("x" + goodsBeanList.get(childPosition).getBuyCount());
        goodsSizeTv.setText(goodsBeanList.get(childPosition).getSkuValue());
        goodsCountTv.setText(conBeanList.get(groupPosition).getGoodsNum());
        // The cover is loaded at 100 by 100 with rounded corners into this row's image view.
        YPic.with(context)
                .resize(100, 100)
                .shape(YPic.Shape.ROUND_CORNER)
                .into(goodsIv)
                .load(goodsBeanList.get(childPosition).getGoodsCover());

        //设置分开显示
        long goodsJF = goodsBeanList.get(childPosition).getGoodsIntegral();
        long goodsXNB = goodsBeanList.get(childPosition).getGoodsXnb();
        double goodsRMB = goodsBeanList.get(childPosition).getAmount();
        // Each price part is shown only when it is positive. For example, a goods line with 0
        // cash, 200 score and 0 virtual currency shows only the score and its label.
        if (goodsRMB > 0) {
            goodsPriceTv.setVisibility(View.VISIBLE);
            goodsPriceTv.setText("¥ " + FormatUtil.getFormatMoney(goodsRMB));
        } else {
            goodsPriceTv.setVisibility(View.GONE);
        }
        if (goodsJF > 0) {
            goodsIntegralNumTv.setVisibility(View.VISIBLE);
            goodsIntegralTv.setVisibility(View.VISIBLE);
            goodsIntegralNumTv.setText(String.valueOf(goodsJF));
        } else {
            goodsIntegralNumTv.setVisibility(View.GONE);
            goodsIntegralTv.setVisibility(View.GONE);
        }
        if (goodsXNB > 0) {
            goodsVirtualNumTv.setVisibility(View.VISIBLE);
            goodsVirtualTv.setVisibility(View.VISIBLE);
            goodsVirtualNumTv.setText(String.valueOf(goodsXNB));
        } else {
            goodsVirtualNumTv.setVisibility(View.GONE);
            goodsVirtualTv.setVisibility(View.GONE);
        }
        // The number of plus signs is one less than the number of positive parts. Three positives
        // show two pluses.
        if (goodsJF > 0 && goodsXNB > 0 && goodsRMB > 0) {
            //显示两个加号
            goodsFirstAddTv.setVisibility(View.VISIBLE);
            goodsSecondAddTv.setVisibility(View.VISIBLE);
        } else if (goodsJF > 0 && goodsXNB > 0 || goodsJF > 0 && goodsRMB > 0 || goodsXNB > 0 && goodsRMB > 0) {
            //显示一个加号
            goodsFirstAddTv.setVisibility(View.VISIBLE);
            goodsSecondAddTv.setVisibility(View.GONE);
        } else {
            //不显示两个加号
            goodsFirstAddTv.setVisibility(View.GONE);
            goodsSecondAddTv.setVisibility(View.GONE);
        }
        // The footer appears only under the last goods line, so totals and buttons show once per
        // order. An order with 3 goods shows it at childPosition 2.
        if (childPosition == goodsBeanList.size() - 1) {
            footLl.setVisibility(View.VISIBLE);

            // Footer totals come from the order-level fields, not from a sum over the goods lines
            // above.
            long jf = conBeanList.get(groupPosition).getOrderIntegral();
            long xnb = conBeanList.get(groupPosition).getOrderXnb();
            double rmb = conBeanList.get(groupPosition).getOrderAmount();
            if (rmb > 0) {
                orderPriceTv.setVisibility(View.VISIBLE);
                orderPriceTv.setText("¥ " + FormatUtil.getFormatMoney(rmb));
            } else {
                orderPriceTv.setVisibility(View.GONE);
            }
            if (jf > 0) {
                integralNumTv.setVisibility(View.VISIBLE);
                integralTv.setVisibility(View.VISIBLE);
                integralNumTv.setText(String.valueOf(jf));
            } else {
                integralNumTv.setVisibility(View.GONE);
                integralTv.setVisibility(View.GONE);
            }
            if (xnb > 0) {
                virtualNumTv.setVisibility(View.VISIBLE);
                virtualTv.setVisibility(View.VISIBLE);
                virtualNumTv.setText(String.valueOf(xnb));
            } else {
                virtualNumTv.setVisibility(View.GONE);
                virtualTv.setVisibility(View.GONE);
            }

            if (jf > 0 && xnb > 0 && rmb > 0) {
                //显示两个加号
                firstAddTv.setVisibility(View.VISIBLE);
                secondAddTv.setVisibility(View.VISIBLE);
            } else if (jf > 0 && xnb > 0 || jf > 0 && rmb > 0 || xnb > 0 && rmb > 0) {
                //显示一个加号
                firstAddTv.setVisibility(View.VISIBLE);
                secondAddTv.setVisibility(View.GONE);
            } else {
                //不显示两个加号
                firstAddTv.setVisibility(View.GONE);
                secondAddTv.setVisibility(View.GONE);
            }
            // Each state branch sets the visibility of both buttons, because the row may be
            // recycled from an order in another state. Any listener set earlier is replaced, since
            // setOnClickListener keeps only the last one.
            if ("10".equals(orderState)) {
                //待付款
                grayTv.setVisibility(View.VISIBLE);
                redTv.setVisibility(View.VISIBLE);

                grayTv.setText("取消订单");
                redTv.setText("去支付");

                grayTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled before the dialog opens, so a second tap cannot
                        // start another request. It is enabled again on dialog cancel, or when
                        // cancelOrder's callback returns.
                        grayTv.setEnabled(false);
                        DialogShow.cancelOrderConfirm(context, "确定取消订单？", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                cancelOrder(orderType, orderId, grayTv);
                            }

                            @Override
                            public void onCancel() {
                                grayTv.setEnabled(true);
                            }
                        });

                    }
                });

                redTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mallType;
                        // Order type "1" maps to mallType 0 and every other type maps to 1. For
                        // example, orderType "2" gives mallType 1.
                        if ("1".equals(orderType)) {
                            mallType = 0;
                        } else {
                            mallType = 1;
                        }
                        // Sends the order-level cash, score and virtual-currency amounts captured
                        // when this row was bound.
                        listener.toPayListener(orderId, orderSn, orderAmount, orderIntegral, orderXnb,mallType);
                    }
                });
            } else if ("20".equals(orderState)) {
                //待发货
                grayTv.setVisibility(View.GONE);
                // Orders waiting for shipment offer no action, so both buttons are hidden.
                redTv.setVisibility(View.GONE);
            } else if ("30".equals(orderState)) {
                //已发货
                grayTv.setVisibility(View.GONE);
                redTv.setVisibility(View.VISIBLE);
                redTv.setText("确认收货");
                redTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same disable-then-confirm pattern as cancel, here on the red
                        // button. confirmReceive enables it again after the server answers.
                        redTv.setEnabled(false);
                        DialogShow.cancelOrderConfirm(context, "是否确认收货？", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                confirmReceive(orderType, orderId, redTv);
                            }

                            @Override
                            public void onCancel() {
                                redTv.setEnabled(true);
                            }
                        });
                    }
                });
            } else if ("40".equals(orderState)) {
                //已完成
                redTv.setVisibility(View.GONE);
                // Completed and closed orders offer the same delete flow on the gray button, and
                // the red button is hidden.
                grayTv.setVisibility(View.VISIBLE);
                grayTv.setText("删除订单");
                grayTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grayTv.setEnabled(false);
                        DialogShow.cancelOrderConfirm(context, "确定删除订单？", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                deleteOrder(orderType, orderId, grayTv);
                            }

                            @Override
                            public void onCancel() {
                                grayTv.setEnabled(true);
                            }
                        });
                    }
                });
            } else if ("0".equals(orderState)) {
                //交易关闭
                redTv.setVisibility(View.GONE);
                // Same delete flow as the completed state above, for a closed order.
                grayTv.setVisibility(View.VISIBLE);
                grayTv.setText("删除订单");
                grayTv.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grayTv.setEnabled(false);
                        DialogShow.cancelOrderConfirm(context, "确定删除订单？", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                deleteOrder(orderType, orderId, grayTv);
                            }

                            @Override
                            public void onCancel() {
                                grayTv.setEnabled(true);
                            }
                        });
                    }
                });
            }
        } else {
            // Non-last goods lines hide the footer. This matters because a recycled view may come
            // from a last child whose footer was shown.
            footLl.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as selectable, so the list view can deliver taps on them.
        return true;
    }

    /**
     * Package-private. An implementer receives the order id, order number, cash, score and
     * virtual-currency amounts, plus a mallType of 0 or 1 derived from the order type.
     */
    interface ToPayListener {
        void toPayListener(String orderId, String orderSn, double orderRealMoney, long orderIntegral, long orderXnb, int mallType);
    }

    /**
     * Picks the plain-order endpoint for type "1" and the points-order endpoint for type "2". The
     * two callbacks are otherwise identical.
     */
    private void cancelOrder(final String orderType, final String orderId, final TextView grayTv) {
        if ("1".equals(orderType)) {
            // Only onResultOk and onNull are overridden. Each calls super first so AppCallBack's
            // own handling still runs, then re-enables the button.
            new MallApi().cancelOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    // The adapter does not change its own list here. The rows keep showing the old
                    // state until new data comes in through setData.
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().cancelIntegralOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    refreshEvent();

                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        }
    }

    /**
     * Uses the same type dispatch and callback pattern as cancelOrder, calling the delete
     * endpoints instead.
     */
    private void deleteOrder(String orderType, String orderId, final TextView grayTv) {
        if ("1".equals(orderType)) {
            new MallApi().deleteOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().deleteIntegralOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        }
    }

    /**
     * Uses the same dispatch as cancelOrder and deleteOrder, calling the confirm-receipt
     * endpoints. The passed view is the red button that was disabled in the click handler.
     */
    private void confirmReceive(String orderType, String orderId, final TextView redTy) {
        if ("1".equals(orderType)) {
            new MallApi().confirmReceiveOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    redTy.setEnabled(true);
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    redTy.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().confirmReceiveIntegralOrder(context, orderId, new AppCallBack<AppBaseBean>(context, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    redTy.setEnabled(true);
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    redTy.setEnabled(true);
                }
            });
        }
    }

    /**
     * Builds a fresh event with isRefresh set to 1 for each successful action and posts it on the
     * default EventBus. Which thread delivers it depends on each subscriber's declared thread
     * mode.
     */
    private void refreshEvent() {
        OrderRefreshEvent orderRefreshEvent = new OrderRefreshEvent();
        orderRefreshEvent.setIsRefresh(1);
        EventBus.getDefault().post(orderRefreshEvent);
    }
}
