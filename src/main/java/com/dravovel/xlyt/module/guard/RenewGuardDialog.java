/*
 * Shows a bottom sheet in which the user renews or buys a guard for an anchor by picking a package
 * and paying in virtual coin. The host must call intentRenewAnchor before the fragment is shown,
 * because initData runs from onCreateView and reads type, anchorName and anchorIcon, and the
 * network callbacks use context. onAttach stores the activity that onCreateDialog and the requests
 * use. initData loads the balance and packages and keeps pos and packagePrice in step with the
 * selection. onClick then either opens recharge or runs buyGuard, which on success closes the
 * dialog and posts a BuyGuardEvent.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.pic.YPic;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 续约/购买守护弹框
 */
public class RenewGuardDialog extends DialogFragment {

    @Bind(R.id.iv_close) ImageView closeIv;
    @Bind(R.id.iv_anchor_icon) ImageView anchorIconIv;
    @Bind(R.id.tv_anchor_name) TextView anchorNameTv;
    @Bind(R.id.grid_view_guard_package) GridView gridView;
    @Bind(R.id.tv_virtual_coin_num) TextView virtualCoinNumTv;
    @Bind(R.id.btn_buy_guard) Button buyGuardBtn;
    @Bind(R.id.tv_title) TextView titleTv;

    private View view;
    private Activity activity;
    /**
     * Set only by intentRenewAnchor. It gives the colors and error toasts in callbacks, and after
     * a purchase it is checked against MineGuardActivity.
     */
    private Context context;
    private String anchorName;
    private String anchorIcon ;
    private String anchorId;
    private String correlateId;
    private String objectType;
    private String type;// 0是续约 ，1是购买
    private Dialog dialog;
    private RenewGuardGridAdapter adapter;
    /**
     * Each successful load clears this list and refills it with the server's packages, and the
     * adapter is built over this same list.
     */
    private List<GuardPackageBean.ConBean> packageList = new ArrayList<>();
    /**
     * Index into packageList of the selected package. Because it starts at 0, the first package is
     * priced as soon as the list loads.
     */
    private int pos = 0;// 选择了几号的套餐
    private long virtualCoinNum = 0;// 虚拟币的数量
    /**
     * Both this and the balance stay 0 until the list loads, so a buy tap before then does
     * nothing.
     */
    private long packagePrice = 0;// 虚拟币

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity is set by onAttach, which the fragment lifecycle runs before onCreateDialog.
        dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        InputMethodUtils.hide(activity);
        final Window window = dialog.getWindow();
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity make the sheet span the full
        // width at the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(wl);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_renew_guard, container);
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
     * @param anchorIcon
     * @param type       0是续约 1 是购买
     */
    public void intentRenewAnchor(Context context, String correlateId, String objectType, String anchorId, String anchorName, String anchorIcon, String type) {
        this.context = context;
        this.correlateId = correlateId;
        this.objectType = objectType;
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorIcon = anchorIcon;
        this.type = type;
    }

    /**
     * 关闭弹框
     */
    private void closeDialog() {
        // dialog is assigned only in onCreateDialog, so this must not run before the dialog
        // exists. The showing check makes a second call do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if ("0".equals(type)) {
            titleTv.setText("续约守护");
        } else {
            titleTv.setText("购买守护");
        }
        // The request is asynchronous. The anchor name and icon below are set right away, while
        // the balance, grid and button text wait for onResultOk.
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
                        // Example: with a balance of 100, a price of 120 turns the balance red and
                        // sets the button to recharge. A price of 100 or 80 shows confirm payment
                        // with that price and the coin name, because only a strictly greater price
                        // counts as unaffordable. A price that is not a decimal long makes
                        // parseLong throw.
                        packagePrice = Long.parseLong(packageList.get(pos).getPrice());
                        if (packagePrice > virtualCoinNum) {
                            virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.font_red_answer));
                            buyGuardBtn.setText("充值");
                        } else {
                            virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.c_999999));
                            buyGuardBtn.setText("确认支付 " + packagePrice + Constants.xnbName);
                        }
                        // Every successful load builds a new adapter. Its click listener checks
                        // the item, moves pos and reprices the button by the same rule as above.
                        adapter = new RenewGuardGridAdapter(activity, packageList);
                        gridView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new RenewGuardGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                adapter.check(position);
                                pos = position;
                                if(packageList.size() > 0){
                                    packagePrice = Long.parseLong(packageList.get(pos).getPrice());
                                    if (packagePrice > virtualCoinNum) {
                                        virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.font_red_answer));
                                        buyGuardBtn.setText("充值");
                                    } else {
                                        virtualCoinNumTv.setTextColor(context.getResources().getColor(R.color.c_999999));
                                        buyGuardBtn.setText("确认支付 " + packagePrice + Constants.xnbName);
                                    }
                                }else{
                                    buyGuardBtn.setText("确认支付");
                                }
                            }
                        });
                    }
                }
            }


            @Override
            public void onResultError(GuardPackageBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
        anchorNameTv.setText(anchorName);
        // The icon loads at 50 by 50 as a circle, with a placeholder shown until the image
        // arrives.
        YPic.with(activity).into(anchorIconIv).resize(50, 50)
                .shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(anchorIcon);
    }

    /**
     * 请求购买所选的守护套餐
     */
    private void buyGuard() {
        // Sends the id of the package at pos together with the anchor, user, correlateId and
        // objectType. onClick calls this only when packageList is non-empty.
        new GuardApi().buyAnchorGuard(activity, anchorId, UserInfo.getUser().getId(), correlateId, objectType, packageList.get(pos).getId(), new AppCallBack<BuyGuardBean>(activity, true) {
            @Override
            public void onResultOk(BuyGuardBean result) {
                super.onResultOk(result);
                if (result != null) {
                    YToast.shortToast(activity, result.getDes());
                    // The stored balance takes the server's new value. If the dialog was opened
                    // from MineGuardActivity, that screen receives the bought package's expire
                    // time.
                    UserInfo.setMoney(result.getBalance());
                    if(context != null && context instanceof MineGuardActivity){
                        MineGuardActivity mineGuardActivity = (MineGuardActivity) context;
                        mineGuardActivity.setNewGuardDays(packageList.get(pos).getExpireTime());
                    }
                    // Dismiss is requested before the event with guardSuccess true goes out on the
                    // default EventBus.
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

    @OnClick({R.id.iv_close, R.id.btn_buy_guard})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close://关闭
                closeDialog();
                break;
            case R.id.btn_buy_guard:
                if(!"sc".equals("ft")){
                    // 余额不足时跳转充值，否则直接购买
                    if(packagePrice > virtualCoinNum){
                        // The recharge screen opens and the dialog closes, so this instance never
                        // re-reads the balance after a top-up.
                        startActivity(new Intent(activity, VirtualCoinRechargeActivity.class));
                        closeDialog();
                    }else if(!packageList.isEmpty()){
                        buyGuard();
                    }
                }
                break;
        }
    }
}
