/*
 * Opens mall entry points and small wallet screens with a signed-in user, using MallTestSupport
 * helpers to read the shipped JSON, find views by their text and take the next started intent.
 * Several expectations come from the same JSON files the server answers with, so the tests follow
 * that data instead of fixed strings. firstListIn and listOf find a screen's list when the test
 * does not use an id for it.
 */
package com.dravovel.xlyt.module.wallet;

import static com.dravovel.xlyt.module.mall.MallTestSupport.findText;
import static com.dravovel.xlyt.module.mall.MallTestSupport.latestToast;
import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.read;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.Api.wallet.ScoreRuleBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.homepage.fuctioncircle.main.FunCircleItemClickHandler;
import com.dravovel.xlyt.module.mall.main.MallActivity;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;
import com.dravovel.xlyt.module.mall.pay.PaySuccessActivity;
import com.dravovel.xlyt.module.mall.score.MallScoreActivity;
import com.dravovel.xlyt.module.mine.shoppingCar.ShoppingCarMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ways into the malls from the home page's function grid, and the smaller wallet screens:
 * points rule and records, withdrawal records, the pay-password menu, binding Alipay, paid albums
 * and the paid notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class WalletScreensTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the server before signing in; every test here runs signed in.
        useStandInServer();
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the signed-in user so other test classes start signed out.
        signOut();
    }

    /**
     * Searches depth-first in child order and returns the root itself if it is a ListView, or null
     * when the tree holds none.
     */
    private static ListView firstListIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = firstListIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView listOf(Activity activity) {
        // The decor view spans the whole window, so the search covers the content whatever its
        // layout.
        return firstListIn(activity.getWindow().getDecorView());
    }

    @Test
    public void theHomeGridOpensTheMallAndThePointsMall() throws Exception {
        // The function grid's entries are read from interactive/index.json, the data the home page
        // is built from.
        List<RecommendBean.TurnBean> turns = new Gson().fromJson(read("interactive/index.json"), RecommendBean.class).getTurnList();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TextView name = new TextView(home);
        int mall = -1;
        int points = -1;
        // Finds the positions of type "21" and type "22"; if a type occurs more than once the last
        // one wins, and a missing type leaves -1.
        for (int i = 0; i < turns.size(); i++) {
            if ("21".equals(turns.get(i).getType())) {
                mall = i;
            } else if ("22".equals(turns.get(i).getType())) {
                points = i;
            }
        }
        // handleClick is given a plain host activity and a throwaway TextView; the position alone
        // picks the entry.
        FunCircleItemClickHandler.handleClick(home, name, "101", mall, turns);
        // nextStarted with a class returns the started intent for that activity.
        assertEquals(MallActivity.class.getName(), nextStarted(home, MallActivity.class).getComponent().getClassName());
        FunCircleItemClickHandler.handleClick(home, name, "101", points, turns);
        assertEquals(MallScoreActivity.class.getName(), nextStarted(home, MallScoreActivity.class).getComponent().getClassName());
    }

    @Test
    public void pointsRuleAndRecordsAndWithdrawalRecordsShowTheStandInsData() throws Exception {
        // The expected rule text is the object field of getIntegralRule.json, the answer the
        // screen loads.
        final String ruleText = new Gson().fromJson(read("appUser/getIntegralRule.json"), ScoreRuleBean.class).getObject();
        final WalletScoreRuleActivity rule = Robolectric.buildActivity(WalletScoreRuleActivity.class).setup().get();
        assertEquals("积分规则", text(rule, R.id.title_txt));
        // Polls until some view in the window shows exactly that text.
        waitFor(() -> findText(rule.getWindow().getDecorView(), ruleText) != null);

        final WalletScoreRecordActivity records = Robolectric.buildActivity(WalletScoreRecordActivity.class).setup().get();
        // listOf is called on each poll because the list is found by search; three points records
        // and two withdrawals are expected.
        waitFor(() -> listOf(records).getAdapter().getCount() == 3);

        final WalletWithDrawRecordActivity withdrawals = Robolectric.buildActivity(WalletWithDrawRecordActivity.class).setup().get();
        waitFor(() -> listOf(withdrawals).getAdapter().getCount() == 2);
        // A fresh row for the first withdrawal, which shows its amount as "-20.00".
        View first = listOf(withdrawals).getAdapter().getView(0, null, listOf(withdrawals));
        assertNotNull(findText(first, "-20.00"));
    }

    @Test
    public void thePayPasswordMenuAndBindingAlipay() throws Exception {
        WalletPwdMainActivity menu = Robolectric.buildActivity(WalletPwdMainActivity.class).setup().get();
        // The menu item is found by its label; the screen it opens receives PwdType
        // TYPE_FORGET_RESET.
        findText(menu.getWindow().getDecorView(), "忘记支付密码").performClick();
        Intent step = nextStarted(menu);
        assertEquals("TYPE_FORGET_RESET", step.getStringExtra("PwdType"));

        // type 0 opens the screen for changing the account, and its account field starts filled
        // with the masked account, which is how it is found.
        final WalletAddAlipayActivity bind = Robolectric.buildActivity(WalletAddAlipayActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        assertEquals("修改支付宝账号", text(bind, R.id.title_txt));
        View root = bind.getWindow().getDecorView();
        EditText account = (EditText) findText(root, "138****0001");
        assertNotNull(account);
        // With the account emptied, confirming is refused with a toast and nothing is sent.
        account.setText("");
        findText(root, "确定").performClick();
        assertEquals("请填写支付宝账号和真实姓名", latestToast());
        // With an account filled in, confirming submits and the screen finishes once the answer
        // arrives.
        account.setText("xiong@example.com");
        findText(root, "确定").performClick();
        waitFor(bind::isFinishing);
    }

    @Test
    public void paidAlbumsAndThePaidNotice() throws Exception {
        ShoppingCarMainActivity albums = Robolectric.buildActivity(ShoppingCarMainActivity.class).setup().get();
        final ListView list = (ListView) albums.findViewById(R.id.listView);
        // Two paid albums are expected in the list.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("我的付费专辑", text(albums, R.id.title_txt));

        // The orderId extra is passed through: tv_ok opens OrderDetailActivity with the same
        // orderId.
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("orderId", "o1001").putExtra("orderType", "1")).setup().get();
        paid.findViewById(R.id.tv_ok).performClick();
        Intent detail = nextStarted(paid, OrderDetailActivity.class);
        assertEquals("o1001", detail.getStringExtra("orderId"));
    }
}
