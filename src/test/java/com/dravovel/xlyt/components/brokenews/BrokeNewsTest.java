/*
 * Drives the broke news screens under Robolectric against the backend that useStandInServer sets
 * up: the list and a detail, the login gate on sending, and sending a text-only item, including
 * validation and a retry after a failed request. Each test starts and ends signed out, so only the
 * tests that call signIn have an account. Screens are built with buildActivity(...).setup(), and
 * their asynchronous answers are awaited with waitFor or settle before views are read. One test
 * swaps the static HttpClentLinkNet.BaseAddr and puts it back before its second send.
 */
package com.dravovel.xlyt.components.brokenews;

import static com.dravovel.xlyt.module.home.HomeTestSupport.touch;
import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signIn;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Broke news: the list, a detail, and sending one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class BrokeNewsTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built so that its requests reach the test backend; signing
        // out right after gives every test the same logged-out start.
        useStandInServer();
        signOut();
    }

    @After
    public void tearDown() {
        // Signs out again so that the signed-in state of one test does not carry into the next
        // test.
        signOut();
    }

    @Test
    public void listShowsTheStandInsNewsAndOpensADetail() throws Exception {
        // setup() runs create, start, resume and visible in one call, so the screen is in the
        // state a user would see.
        final BrokeNewsListActivity activity = Robolectric.buildActivity(BrokeNewsListActivity.class).setup().get();
        settle();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The list fills asynchronously, so its rows are read only after the adapter holds the two
        // items.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row for position 0, so the title can be
        // read without the list being laid out.
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.broke_title_txt);
        assertEquals("春熙路今天有快闪", title.getText().toString());

        // Robolectric records the Intent the click starts instead of launching it, so the target
        // class and the brokeId extra can be checked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrokeNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("brokeId"));

        // The recorded Intent is used by hand to build the detail screen, which fills its texts
        // asynchronously; the title is waited for before the author is read.
        final BrokeNewsDetailActivity detail = Robolectric.buildActivity(BrokeNewsDetailActivity.class, next).setup().get();
        waitFor(() -> "春熙路今天有快闪".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("来自：川妹子", ((TextView) detail.findViewById(R.id.tv_auther)).getText().toString());
    }

    @Test
    public void sendingNeedsAnAccount() {
        // No signIn here, so the user is still signed out from setUp.
        BrokeNewsListActivity activity = Robolectric.buildActivity(BrokeNewsListActivity.class).setup().get();
        // Both the picture button and the title bar's right text lead to sending; each must send a
        // signed-out user to LoginActivity instead.
        activity.findViewById(R.id.iv_broke).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.right_txt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendsATextOnlyNews() throws Exception {
        signIn();
        final CreateBrokeNewsActivity activity = Robolectric.buildActivity(CreateBrokeNewsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.broke_title_edt)).setText("地铁站里的钢琴");
        ((EditText) activity.findViewById(R.id.broke_content_edt)).setText("有人在弹《茉莉花》");
        // The send is asynchronous; the screen finishing marks that it came back as a success, and
        // showedToast matches any toast shown so far, not only the latest.
        activity.findViewById(R.id.right_txt).performClick();
        waitFor(() -> activity.isFinishing());
        assertTrue(ShadowToast.showedToast("发布成功，审核通过后显示"));
    }

    @Test
    public void newsWithoutTitleIsNotSent() throws Exception {
        signIn();
        CreateBrokeNewsActivity activity = Robolectric.buildActivity(CreateBrokeNewsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.broke_content_edt)).setText("有人在弹《茉莉花》");
        activity.findViewById(R.id.right_txt).performClick();
        // settle gives the toast time to be posted; the screen must still be open because the item
        // was not sent.
        settle();
        assertEquals("请输入爆料标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newsLostToTheNetworkCanBeSentAgain() throws Exception {
        signIn();
        final CreateBrokeNewsActivity activity = Robolectric.buildActivity(CreateBrokeNewsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.broke_title_edt)).setText("地铁站里的钢琴");
        ((EditText) activity.findViewById(R.id.broke_content_edt)).setText("有人在弹《茉莉花》");
        // Kept so that the real address can be put back for the retry.
        String baseAddr = HttpClentLinkNet.BaseAddr;
        // nothing listens on port 1
        HttpClentLinkNet.BaseAddr = "http://127.0.0.1:1";
        touch(activity.findViewById(R.id.right_txt));
        // Waiting until the latest dialog is no longer showing marks the end of the failed attempt
        // before its toast is read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布失败，请重试!", ShadowToast.getTextOfLatestToast());

        // With the address restored, the same screen, its text still filled in, is sent again and
        // this time finishes.
        HttpClentLinkNet.BaseAddr = baseAddr;
        touch(activity.findViewById(R.id.right_txt));
        waitFor(() -> activity.isFinishing());
        assertTrue(ShadowToast.showedToast("发布成功，审核通过后显示"));
    }
}
