/*
 * Shows the user's shopping cart in a pull-to-refresh list and lets them either check out or
 * delete the selected goods. A mode field switches the bottom bar between checkout (0) and delete
 * (1), and the header's right-hand text toggles between the two. The cart is fetched through
 * MallApi on every resume and on every swipe refresh, and the adapter's rows are replaced with the
 * goods of the first returned group. The adapter reports selection and quantity changes back
 * through its listener, which updates the total, the select-all icon and the submit button. Each
 * time the screen stops, a ShoppingCartEvent is posted on the default EventBus.
 */
package com.dravovel.xlyt.module.mall.shoppingCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartEditBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ShoppingCartEvent;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */

public class ShoppingCartActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.iv_all_check)
    ImageView ivAllCheck;
    @Bind(R.id.tv_all_check)
    TextView tvAllCheck;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private ShoppingCartAdapter adapter;
    private List<ShoppingCartBean> dataList = new ArrayList<>();
    /**
     * 0 is checkout mode, with the total shown and the button reading "结算(n)". 1 is delete mode,
     * with the total hidden and the button reading "删除".
     */
    private int mode = 0;
    /**
     * Tracks the select-all icon's state. onClick reads it to decide whether a tap selects
     * everything or clears everything, and onChange resets it whenever the adapter's checked state
     * changes.
     */
    private boolean isAllChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_shoppingcart);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initHead() {
        initHeader("购物车");
        // rightTxt comes from AppActivity's header and serves as the edit/done toggle handled in
        // onClick.
        rightTxt.setVisibility(View.VISIBLE);
        if (shouldWhiteTheme()) {
            rightTxt.setTextColor(getResources().getColor(R.color.font_brown));
        } else
            rightTxt.setTextColor(getResources().getColor(R.color.white));
        rightTxt.setOnClickListener(this);
        rightTxt.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the cart every time the screen comes back
        // to the foreground.
        getShoppingCart();
    }

    private void initView() {
        initHead();
        adapter = new ShoppingCartAdapter(this, dataList, new ShoppingCartAdapter.OnChangeListener() {
            @Override
            public void onChange(String value) {
                // value is displayed as given, after a yuan sign; the adapter does the arithmetic.
                tvMoney.setText("¥" + value);
                if (mode == 0) {
                    tvSubmit.setText("结算(" + adapter.getCheckdSize() + ")");
                }
                // The green icon requires both at least one checked item and the adapter reporting
                // all checked, so an empty cart never shows it.
                if (adapter.getCheckdSize() > 0 && adapter.isAllChecked()) {
                    ivAllCheck.setImageResource(R.drawable.check_select_green);
                    isAllChecked = true;
                }
                if (!adapter.isAllChecked()) {
                    ivAllCheck.setImageResource(R.drawable.check_not_select_gray);
                    isAllChecked = false;
                }
                // The button turns grey only in checkout mode with nothing checked; in delete mode
                // it stays red whatever the selection.
                if (adapter.getCheckdSize() <= 0 && mode == 0) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_corner_gray);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_corner_mall_red);
                }
            }

            @Override
            public void onNumChange(String id, int num) {
                editShoppingCart(id, num);
            }
        });
        listView.setAdapter(adapter);
        if ("xl".equals("sc")) {
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nodata, 0, 0);
        } else {
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shoppingcart_nodata, 0, 0);
        }
        // The ListView shows tvEmpty in place of the list whenever the adapter has no rows.
        listView.setEmptyView(tvEmpty);
        ivAllCheck.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShoppingCart();
            }
        });
    }

    private void getShoppingCart() {
        new MallApi().getShoppingCart(this, UserInfo.getUser().getId(), new AppCallBack<ShoppingCartListBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
                // Stops the refresh indicator on an empty result as well as on success, so a swipe
                // refresh with no data still ends.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResultOk(ShoppingCartListBean bean) {
                super.onResultOk(bean);
                swipeLayout.setRefreshing(false);
                // The selection is reset before the rows are swapped, so a reload starts with
                // nothing checked.
                adapter.setAllChecked(false);
                adapter.getList().clear();
                // Only the first entry of con is used. If con is null or empty, or its first goods
                // list is null, the list stays empty and the empty view appears.
                if (bean.getCon() != null && bean.getCon().size() > 0 && bean.getCon().get(0).getGoodsList() != null)
                    adapter.addAll(bean.getCon().get(0).getGoodsList());
                adapter.notifyDataSetChanged();
                if (adapter.getCheckdSize() <= 0) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_corner_gray);
                    // The label is reset to zero only in checkout mode, so delete mode keeps its
                    // "删除" text after a reload.
                    if (mode == 0) {
                        tvSubmit.setText("结算(0)");
                    }
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_corner_mall_red);
                }
            }
        });
    }

    private void editShoppingCart(final String id, int num) {
        // Sends the new quantity for one cart row id as a string; the response is used only for
        // AppCallBack's own handling.
        new MallApi().editShoppingCart(this, String.valueOf(num), id, UserInfo.getUser().getId(), new AppCallBack<ShoppingCartEditBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(ShoppingCartEditBean bean) {
                super.onResultOk(bean);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Notifies EventBus subscribers of ShoppingCartEvent on every stop, whether or not the
        // cart changed.
        EventBus.getDefault().post(new ShoppingCartEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodUtils.hide(this);
    }

    private void deleteShoppingCart() {
        // Sends the ids from getCheckedList; on success the checked rows are removed locally and
        // the cart is then reloaded from the server.
        new MallApi().deleteShoppingCart(this, UserInfo.getUser().getId(), adapter.getCheckedList(), new AppCallBack<AppBaseBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(AppBaseBean bean) {
                super.onResultOk(bean);
                adapter.deleteChecked();
                getShoppingCart();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Entering delete mode hides the total, and leaving it restores the total and recounts the
        // checkout label. Both branches clear the selection and the select-all icon, so a choice
        // made in one mode never carries into the other.
        if (v == rightTxt) {
            if (mode == 0) {
                rightTxt.setText("完成");
                mode = 1;
                tvMoneyLabel.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                tvSubmit.setText("删除");
                adapter.setMode(1);
                adapter.setAllChecked(false);
                adapter.notifyDataSetChanged();
                ivAllCheck.setImageResource(R.drawable.check_not_select_gray);
            } else if (mode == 1) {
                rightTxt.setText("编辑");
                mode = 0;
                adapter.setMode(0);
                tvMoneyLabel.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.VISIBLE);
                tvSubmit.setText("结算(" + adapter.getCheckdSize() + ")");
                adapter.setAllChecked(false);
                adapter.notifyDataSetChanged();
                ivAllCheck.setImageResource(R.drawable.check_not_select_gray);
            }
        } else if (v == ivAllCheck) {
            // The clearing branch does not touch the button text; only the selecting branch
            // recounts it, and only in checkout mode.
            if (isAllChecked) {
                isAllChecked = false;
                adapter.setAllChecked(false);
                ivAllCheck.setImageResource(R.drawable.check_not_select_gray);
            } else {
                isAllChecked = true;
                adapter.setAllChecked(true);
                ivAllCheck.setImageResource(R.drawable.check_select_green);
                if (mode == 0) {
                    tvSubmit.setText("结算(" + adapter.getCheckdSize() + ")");
                }
            }
        } else if (v == tvSubmit) {
            // Checkout tests getCheckdSize while delete tests getAllCheckdSize, so each mode
            // checks its own count before acting; a zero count only shows a toast.
            if (mode == 0) {
                if (adapter.getCheckdSize() <= 0) {
                    YToast.shortToast(this, "您还未选择宝贝哦");
                } else {
                    // CheckOrderActivity receives the checked cart ids, the checked goods count
                    // and mallType 0.
                    Intent intent = new Intent(this, CheckOrderActivity.class);
                    intent.putExtra("shoppingCartIds", adapter.getCheckedList());
                    intent.putExtra("goodsNum", adapter.getCheckedGoodsNum());
                    intent.putExtra("mallType", 0);
                    startActivity(intent);
                }

            } else if (mode == 1) {
                if (adapter.getAllCheckdSize() <= 0) {
                    YToast.shortToast(this, "您还未选择宝贝哦");
                } else {
                    deleteShoppingCart();
                }
            }
        }
    }
}
