/*
 * Walks the wallet flows with a signed-in user, starting the server through useStandInWith with an
 * empty map and reading MallTestSupport.asked as the record of which paths the app requested.
 * Absent requests are checked after settle: asked must not contain the path. The tests cover the
 * balances, recharging coins and their records, withdrawing behind the pay password, refunds,
 * setting the pay password and the pay sheet. tearDown signs out and restores the default server
 * so later test classes see the usual configuration.
 */
package com.dravovel.xlyt.module.wallet;

import static com.dravovel.xlyt.module.mall.MallTestSupport.asked;
import static com.dravovel.xlyt.module.mall.MallTestSupport.findText;
import static com.dravovel.xlyt.module.mall.MallTestSupport.latestToast;
import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.settle;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInWith;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.util.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wallet: the balances, recharging virtual coins (the payment stand-in leaves it unpaid) and
 * their records, the cash balance with withdrawing under the pay password, refunds, setting the pay
 * password, and the pay sheet other screens open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        // The user is signed in first, then the server is set up; every test here expects a
        // signed-in user.
        signIn();
        useStandInWith(new HashMap<String, String>());
    }

    @After
    public void tearDown() throws Exception {
        signOut();
        // Restores the server the other test classes use.
        useStandInServer();
    }

    /**
     * Depth-first search for the first EditText, returning the root itself if it is one, so it
     * works whether pwd_edt is the field or a group holding it; null when none exists.
     */
    private static EditText editTextIn(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rechargingCoinsLeavesThemUnpaid() throws Exception {
        final WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
        // The balances appear only after getUserInfo is answered, so the test waits for the
        // request and then settles for its answer to bind.
        waitFor(() -> asked.contains("appUser/getUserInfo"));
        settle();
        assertEquals("60", text(wallet, R.id.tv_virtual_coin_num));
        assertEquals("12.50", text(wallet, R.id.tv_red_pack_num));
        assertEquals("1280", text(wallet, R.id.tv_point_num));
        assertEquals("闲币", text(wallet, R.id.tv_virtual_coin));

        wallet.findViewById(R.id.rl_virtual_coin).performClick();
        // The recharge screen is built from the very intent the wallet started, so its extras
        // carry over.
        Intent rechargeIntent = nextStarted(wallet, VirtualCoinRechargeActivity.class);
        final VirtualCoinRechargeActivity recharge = Robolectric.buildActivity(VirtualCoinRechargeActivity.class, rechargeIntent).setup().get();
        final RecyclerView packages = (RecyclerView) recharge.findViewById(R.id.recyclerview_virtual);
        // The child count is checked as well as the adapter count because getChildAt(1) below
        // needs the rows laid out.
        waitFor(() -> packages.getAdapter().getItemCount() == 4 && packages.getChildCount() == 4);
        // The first package is selected at first; selecting the second changes the button to 30.00
        // and shows 300 coins.
        assertEquals("确认支付6.00", text(recharge, R.id.btn_virtual_submit));
        assertEquals("账号：听友小熊", text(recharge, R.id.tv_user_name));
        assertEquals("60", text(recharge, R.id.tv_virtual_count));
        packages.getChildAt(1).findViewById(R.id.ll_virtual_root).performClick();
        assertEquals("确认支付30.00", text(recharge, R.id.btn_virtual_submit));
        assertEquals("300", text(packages.getChildAt(1).findViewById(R.id.tv_virtual_value)));

        // Cleared so the checks below see only requests made after the submit.
        asked.clear();
        recharge.findViewById(R.id.btn_virtual_submit).performClick();
        waitFor(() -> asked.contains("reward/rechargeForAndroid"));
        // Alipay's stand-in pays nothing: the balance is not asked for again and stays as it was
        settle();
        settle();
        assertFalse(asked.contains("appUser/getUserInfo"));
        assertEquals("60", text(recharge, R.id.tv_virtual_count));

        // the coin records
        recharge.findViewById(R.id.right_txt).performClick();
        // right_txt opens the coin records.
        Intent detailsIntent = nextStarted(recharge, VirtualCoinDetailsActivity.class);
        final VirtualCoinDetailsActivity details = Robolectric.buildActivity(VirtualCoinDetailsActivity.class, detailsIntent).setup().get();
        final ListView records = (ListView) details.findViewById(R.id.listview_virtual_details);
        // Three records: the first is a +60 recharge, the second a -10 spend shown with its title.
        waitFor(() -> records.getAdapter().getCount() == 3);
        assertEquals("+60", text(records.getAdapter().getView(0, null, records).findViewById(R.id.tv_count)));
        assertEquals("-10", text(records.getAdapter().getView(1, null, records).findViewById(R.id.tv_count)));
        assertEquals("送礼物：鲜花", text(records.getAdapter().getView(1, null, records).findViewById(R.id.tv_title)));
    }

    @Test
    public void withdrawsCashOnlyWithThePayPassword() throws Exception {
        final WalletBalanceActivity balance = Robolectric.buildActivity(WalletBalanceActivity.class).setup().get();
        final ListView list = (ListView) balance.findViewById(R.id.listView);
        // The balance screen lists two entries and passes a minimum of 10.0 to the withdraw
        // screen.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("12.50", text(balance, R.id.money_txt));
        balance.findViewById(R.id.withdraw_btn).performClick();
        Intent withdrawIntent = nextStarted(balance, WalletWithDrawActivity.class);
        assertEquals(10.0, withdrawIntent.getDoubleExtra("min", 0), 0.001);

        final WalletWithDrawActivity withdraw = Robolectric.buildActivity(WalletWithDrawActivity.class, withdrawIntent).setup().get();
        assertEquals("提现到支付宝：138****0001", text(withdraw, R.id.tv_account));
        ((EditText) withdraw.findViewById(R.id.et_cash)).setText("5");
        // 5 is below the minimum, so a toast refuses it and no dialog opens.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额不能少于10.00元且不能超过余额", latestToast());

        ((EditText) withdraw.findViewById(R.id.et_cash)).setText("11");
        // 11 passes the check and opens the password dialog showing the amount and the action.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals("¥11.00", text(verify.findViewById(R.id.money_txt)));
        assertEquals("提现", text(verify.findViewById(R.id.tag_txt)));
        // Typing six digits checks the password at once with no button; a wrong one gives a toast,
        // and after settling no withdrawal request has been made.
        EditText pwd = editTextIn(verify.findViewById(R.id.pwd_edt));
        pwd.setText("111111");
        assertEquals("密码校验错误，请重新输入", latestToast());
        settle();
        assertFalse(asked.contains("appUser/addWithdrawalRecord"));
        // The correct password sends addWithdrawalRecord, shows the submitted toast and finishes
        // the screen.
        pwd.setText("123456");
        waitFor(withdraw::isFinishing);
        assertTrue(asked.contains("appUser/addWithdrawalRecord"));
        assertEquals("提现申请已提交", latestToast());
    }

    @Test
    public void appliesForARefundFromTheBalanceMenu() throws Exception {
        final WalletBalanceActivity balance = Robolectric.buildActivity(WalletBalanceActivity.class).setup().get();
        balance.findViewById(R.id.right_img).performClick();
        // right_img opens a popup menu; the application shadow's latest popup gives access to its
        // items.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View refundItem = findText(menu.getContentView(), "申请退款");
        assertNotNull(refundItem);
        refundItem.performClick();
        Intent refundIntent = nextStarted(balance, WalletRefundActivity.class);

        // Three refund records: the first shows its amount, the others a refunding and a refunded
        // state.
        final WalletRefundActivity refund = Robolectric.buildActivity(WalletRefundActivity.class, refundIntent).setup().get();
        final ListView list = (ListView) refund.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertNotNull(findText(first, "¥6.00"));
        assertNotNull(findText(list.getAdapter().getView(1, null, list), "退款中"));
        assertNotNull(findText(list.getAdapter().getView(2, null, list), "退款成功"));
        // Applying on the first row sends the request; the rebuilt row then shows the applied
        // state, so the adapter's data is updated in place.
        findText(first, "申请退款").performClick();
        waitFor(() -> "退款申请已提交".equals(latestToast()));
        assertNotNull(findText(list.getAdapter().getView(0, null, list), "已申请"));
    }

    @Test
    public void setsThePayPasswordTypedTwice() throws Exception {
        // TYPE_NEW_PWD with a verification code and phone opens the screen in its setting mode.
        final WalletPwdDoubleActivity set = Robolectric.buildActivity(WalletPwdDoubleActivity.class,
                new Intent().putExtra("PwdType", "TYPE_NEW_PWD").putExtra("verCode", "1234").putExtra("phone", "13800000001"))
                .setup().get();
        assertEquals("设置支付密码", text(set, R.id.title_txt));
        EditText pwd = editTextIn(set.findViewById(R.id.pwd_edt));
        // Six digits move on to the confirm step; a different second entry gives a toast, returns
        // the hint to the first step and sends nothing.
        pwd.setText("111111");
        assertEquals("请再次输入支付密码", text(set, R.id.tv_pwd_hint));
        pwd.setText("222222");
        assertEquals("两次输入的密码不一致，请重新输入", latestToast());
        assertEquals("请设置6位数字支付密码", text(set, R.id.tv_pwd_hint));
        settle();
        assertFalse(asked.contains("appUser/setWithdrawalPass"));

        // The same six digits entered twice complete the setting.
        pwd.setText("111111");
        pwd.setText("111111");
        waitFor(set::isFinishing);
        assertTrue(asked.contains("appUser/setWithdrawalPass"));
        assertEquals("支付密码设置成功", latestToast());
        // The password is stored as its MD5 hash, not as typed.
        assertEquals(MD5Util.MD5("111111"), UserInfo.getPayInfo().getWithdrawalPass());
    }

    @Test
    public void thePaySheetReportsTheUnpaidAlipayPayment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance takes the item name and the amount shown in the dialog.
        final WalletPayConfirmFragment sheet = WalletPayConfirmFragment.getInstance("付费专辑", "6.00");
        final List<String> outcome = new ArrayList<>();
        // The selection callback hands the sheet an order carrying only an order number, which
        // makes the sheet run its Alipay payment.
        sheet.setOnPaySelected(new WalletPayConfirmFragment.OnPaySelected() {
            @Override
            public void onPaySelected(String type) {
                outcome.add("selected " + type);
                AlipayOrderBean order = new AlipayOrderBean();
                order.setAlipayOrderNo("standin-alipay-order");
                sheet.pay(type, order);
            }
        });
        sheet.setOnResult(new WalletPayConfirmFragment.OnResult() {
            @Override
            public void onSuccess(String type, AlipayOrderBean bean) {
                outcome.add("paid");
            }

            @Override
            public void onFail() {
                outcome.add("unpaid");
            }
        });
        // settle lets the dialog be created before it is read.
        sheet.show(host.getFragmentManager(), "pay");
        settle();
        Dialog dialog = sheet.getDialog();
        assertEquals("您即将支付：付费专辑", text(dialog.findViewById(R.id.tag_txt)));
        assertEquals("确认支付6.00元", text(dialog.findViewById(R.id.submit_btn)));
        // balance_rad starts disabled, leaving only other payment choices.
        assertFalse(dialog.findViewById(R.id.balance_rad).isEnabled());
        // Submitting with the default choice reports type "1" first; the payment then ends in
        // onFail, never onSuccess.
        dialog.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> outcome.contains("unpaid"));
        assertEquals("selected 1", outcome.get(0));
        assertFalse(outcome.contains("paid"));
    }

    @Test
    public void thePaySheetGoesBackFromWeChatToAlipay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WalletPayConfirmFragment sheet = WalletPayConfirmFragment.getInstance("付费专辑", "6.00");
        final List<String> selected = new ArrayList<>();
        sheet.setOnPaySelected(new WalletPayConfirmFragment.OnPaySelected() {
            @Override
            public void onPaySelected(String type) {
                selected.add(type);
            }
        });
        sheet.show(host.getFragmentManager(), "pay");
        settle();
        Dialog dialog = sheet.getDialog();
        // Touching WeChat and then Alipay before submitting reports only "1": the callback fires
        // once, on submit, with the last choice.
        HomeTestSupport.touch(dialog.findViewById(R.id.weixin_rad));
        HomeTestSupport.touch(dialog.findViewById(R.id.alipay_rad));
        HomeTestSupport.touch(dialog.findViewById(R.id.submit_btn));
        assertEquals("[1]", selected.toString());
    }
}
