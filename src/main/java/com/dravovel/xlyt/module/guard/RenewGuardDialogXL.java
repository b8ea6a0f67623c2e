/*
 * Shows a centered dialog in which the user renews or buys a guard by picking a package and paying
 * in virtual coin. intentRenewAnchor must be called before the fragment is shown, because initData
 * runs from onCreateView and reads type, and the callbacks use context for colors and toasts.
 * initData loads the balance and packages and sets isCanBuy once a non-empty list is in the grid,
 * and item clicks keep pos and packagePrice current. The submit button then opens recharge or runs
 * buyGuard, which on success closes the dialog and posts a BuyGuardEvent.
 */
package com.dravovel.xlyt.module.guard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.guard.BuyGuardBean;
import com.dravovel.xlyt.Api.guard.GuardApi;
import com.dravovel.xlyt.Api.guard.GuardPackageBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 续约/购买守护弹框
 */
public class RenewGuardDialogXL extends DialogFragment {


    @Bind(R.id.tv_title) TextView titleTv;
    @Bind(R.id.grid_view_guard_package) GridView gridView;
    @Bind(R.id.tv_virtual_coin_num) TextView virtualCoinNumTv;
    @Bind(R.id.btn_buy_guard_cancel) Button cancelBtn;
    @Bind(R.id.btn_buy_guard_submit) Button submitBtn;

    private View view;
    private Activity activity;
    /**
     * Given by intentRenewAnchor. It is used for resources and toasts in callbacks, and after a
     * purchase it is checked against MineGuardActivityXL.
     */
    private Context context;
    private String anchorName;
    private String anchorId;
    private String correlateId;
    private String objectType;
    private String type;// 0是续约 ，1是购买
    private Dialog dialog;
    private RenewGuardGridAdapterXL adapter;
    private List<GuardPackageBean.ConBean> packageList = new ArrayList<>();
    /**
     * Index of the selected package in packageList. It stays 0 until the user picks another, so
     * the first package is priced on load.
     */
    private int pos = 0;// 选择了几号的套餐
    private long virtualCoinNum = 0;// 虚拟币的数量
    private long packagePrice = 0;// 虚拟币
    /**
     * Set true only after a successful load with at least one package. Until then submit does
     * nothing, which keeps buyGuard from reading an empty list.
     */
    private boolean isCanBuy = false;//是否可以购买

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity comes from onAttach, which runs before onCreateDialog.
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        InputMethodUtils.hide(activity);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The window is centered at a fixed 346 by 308 dp, which Util.dip2px converts to pixels
        // for the activity.
        wl.width = Util.dip2px(activity, 346);
        wl.height = Util.dip2px(activity, 308);
        wl.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(wl);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_renew_guard_xl, container);
        // Fields must be bound before initData, which writes the title at once.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 设置弹框参数
     *
     * @param context
     * @param correlateId
     * @param objectType
     * @param anchorId
     * @param anchorName
     * @param type       0是续约 1 是购买
     */
    public void intentRenewAnchor(Context context, String correlateId, String objectType, String anchorId, String anchorName, String type) {
        this.context = context;
        this.correlateId = correlateId;
        this.objectType = objectType;
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.type = type;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // "0" gives the renew title. Any other value, including null, gives the buy title. There
        // is no anchor view here.
        if ("0".equals(type)) {
            titleTv.setText("续约守护");
        } else {
            titleTv.setText("购买守护");
        }
        // The request is asynchronous, so the balance text, grid and submit label change only in
        // onResultOk.
        new GuardApi().getGuardPackageList(activity, UserInfo.getUser().getId(), new AppCallBack<GuardPackageBean>(activity) {
            @Override
            public void onResultOk(GuardPackageBean result) {
                super.onResultOk(result);
                if (result != null) {
                    virtualCoinNum = result.getBalance();
                    virtualCoinNumTv.setText("余额：" + virtualCoinNum + Constants.xnbName);

                    if (result.getCon() != null && !result.getCon().isEmpty()) {
                        packageList.clear();
                        packageList.addAll(result.getCon());
                        // Example: a balance of 100 and a price of 120 turn the balance red and
                        // set submit to recharge. A price of 100 or less shows confirm payment,
                        // because only a strictly greater price counts as short. A price that is
                        // not a decimal long makes parseLong throw.
                        packagePrice = Long.parseLong(packageList.get(pos).getPrice());
                        if (packagePrice > virtualCoinNum) {
                            virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.font_red_answer));
                            submitBtn.setText("充值");
                        } else {
                            virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.c_999999));
                            submitBtn.setText("确认支付");
                        }
                        // Every successful load sets a fresh adapter over the shared list.
                        adapter = new RenewGuardGridAdapterXL(activity, packageList);
                        gridView.setAdapter(adapter);
                        // Purchase is enabled only here, after packageList is filled, so pos
                        // indexes a real package when submit is tapped.
                        isCanBuy = true;
                        adapter.setOnItemClickListener(new RenewGuardGridAdapterXL.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The grid marks the tapped item. Then pos and packagePrice move
                                // to it, and the label and balance color are recomputed by the
                                // same rule as on load.
                                adapter.check(position);
                                pos = position;
                                if (packageList.size() > 0) {
                                    packagePrice = Long.parseLong(packageList.get(pos).getPrice());
                                    if (packagePrice > virtualCoinNum) {
                                        virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.font_red_answer));
                                        submitBtn.setText("充值");
                                    } else {
                                        virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.c_999999));
                                        submitBtn.setText("确认支付");
                                    }
                                }
                            }
                        });
                    }
                }
            }


            @Override
            public void onResultError(GuardPackageBean result) {
                super.onResultError(result);
                // An error only toasts the server's description, and isCanBuy keeps its value.
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    /**
     * 关闭弹框
     */
    private void closeDialog() {
        // dialog is assigned in onCreateDialog. The showing check makes repeated close calls do
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 请求购买所选的守护套餐
     */
    private void buyGuard() {
        // Buys the package at pos for anchorId with the current user, correlateId and objectType.
        // This is reached only when isCanBuy is true.
        new GuardApi().buyAnchorGuard(activity, anchorId, UserInfo.getUser().getId(), correlateId, objectType, packageList.get(pos).getId(), new AppCallBack<BuyGuardBean>(activity, true) {
            @Override
            public void onResultOk(BuyGuardBean result) {
                super.onResultOk(result);
                if (result != null) {
                    YToast.shortToast(activity, result.getDes());
                    // The stored balance takes the server's value, and a MineGuardActivityXL host
                    // receives the bought package's expire time.
                    UserInfo.setMoney(result.getBalance());
                    if(context != null && context instanceof MineGuardActivityXL){
                        MineGuardActivityXL mineGuardActivityXL = (MineGuardActivityXL) context;
                        mineGuardActivityXL.setNewGuardDays(packageList.get(pos).getExpireTime());
                    }
                    // Dismiss is requested before the BuyGuardEvent with guardSuccess true goes to
                    // the default EventBus.
                    closeDialog();
                    BuyGuardEvent event = new BuyGuardEvent();
                    event.setGuardSuccess(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onResultError(BuyGuardBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    @OnClick({R.id.btn_buy_guard_cancel, R.id.btn_buy_guard_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_guard_cancel:
                closeDialog();
                break;
            case R.id.btn_buy_guard_submit:
                if(isCanBuy){
                    // Example: a balance of 50 and a selected price of 60 open the recharge screen
                    // and close the dialog, so the balance is not re-read here afterwards. A price
                    // of 60 with a balance of 60 buys.
                    if (packagePrice > virtualCoinNum) {
                        startActivity(new Intent(activity, VirtualCoinRechargeActivity.class));
                        closeDialog();
                    } else {
                        buyGuard();
                    }
                }
                break;
        }
    }
}
