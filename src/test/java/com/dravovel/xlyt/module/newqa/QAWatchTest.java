/*
 * Hosts QAMainListFragment in a bare FragmentActivity against QATestSupport.Backend and checks
 * what tapping each row's bubble does, depending on sign-in and the answer's watch state; a last
 * test checks that an empty list shows the empty view. setUp starts the backend, fixes
 * Constants.xnbName so the price texts are predictable, and registers on the default EventBus so
 * VoiceEvent addresses land in voices. tearDown undoes each of these and tears the activity down
 * if a test built one. The first two tests rely on the backend's default list for classify "1"
 * holding three rows in a fixed order.
 */
package com.dravovel.xlyt.module.newqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.ScytTestSupport;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newqa.main.QAMainListFragment;
import com.dravovel.xlyt.module.qa.QATestSupport;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Watching answers from a classify's question list: a free answer opens its detail, a bought
 * voice-only answer plays from the row, a paid answer not bought asks for the price and, with too
 * few coins, leads to recharging without buying; a signed-out listener is sent to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class QAWatchTest {
    /**
     * Started anew for each test and closed in tearDown; tests override an endpoint's reply with
     * answer(...) and read recorded requests with last(...).
     */
    private QATestSupport.Backend backend;
    /**
     * Holds the global's previous value so tearDown can restore it for later test classes.
     */
    private String coinName;
    /**
     * Stays null unless a test builds an activity, which is why tearDown checks it.
     */
    private ActivityController<FragmentActivity> controller;
    /**
     * Addresses from VoiceEvents in arrival order; tests read the last one.
     */
    private final List<String> voices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new QATestSupport.Backend().use();
        coinName = Constants.xnbName;
        // The asserted price and balance texts such as "100闲币 围观一下" and "余额：60闲币" are built from
        // this name.
        Constants.xnbName = "闲币";
        // The object must have a @Subscribe method to register; onEvent is that method.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Runs the remaining lifecycle in order so the fragment is not left resumed into the
            // next test.
            controller.pause().stop().destroy();
        }
        backend.close();
        // Keeps a sign-in from one test out of the signed-out test.
        QATestSupport.signOut();
    }

    @Subscribe
    public void onEvent(VoiceEvent event) {
        // Null addresses are skipped, so the last entry is always the last real address played.
        if (event.getUrl() != null) {
            voices.add(event.getUrl());
        }
    }

    /** The list page of one classify, as the Q&A tab makes it. */
    private ListView openList() throws Exception {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so its list view can be found on the next line.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, QAMainListFragment.getInstance("1")).commitNow();
        final ListView list = (ListView) controller.get().findViewById(R.id.listView);
        // The list fills only when the backend's answer is handled, so the test waits for the
        // adapter to report three rows.
        assertTrue(QATestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        return list;
    }

    private static TextView bubble(ListView list, int position) {
        // Asks the adapter for a row view with no view to reuse, so the bubble reflects the
        // adapter's current data.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_bubble);
    }

    @Test
    public void theRowsLeadToTheAnswerAsTheirWatchStateAllows() throws Exception {
        QATestSupport.signIn();
        ListView list = openList();
        FragmentActivity activity = controller.get();

        TextView free = bubble(list, 1);
        assertEquals("限时免费围观", free.getText().toString());
        free.performClick();
        // Reading the next started activity also takes it off the queue, so a later read sees only
        // later starts.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QANewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3002", detail.getStringExtra("questionId"));

        TextView voiceOnly = bubble(list, 2);
        assertEquals("30\" 点击播放", voiceOnly.getText().toString());
        voiceOnly.performClick();
        // Clicking a voice-only bubble posts a VoiceEvent whose address onEvent has recorded.
        assertEquals("http://127.0.0.1:18080/audio/play_demo3.wav", voices.get(voices.size() - 1));

        TextView locked = bubble(list, 0);
        assertEquals("100闲币 围观一下", locked.getText().toString());
        locked.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // the title, the price with its unit and the balance, then the two buttons
        assertEquals(Arrays.asList("问答围观", "需支付", "100", "闲币", "余额：60闲币", "取消", "充值"),
                ScytTestSupport.texts(buy.getWindow().getDecorView()));
        // The balance of 60 is below the price of 100, so the dialog's action button reads "充值".
        TextView buyTv = (TextView) buy.findViewById(R.id.tv_dialog_virtual_buy);
        assertEquals("充值", buyTv.getText().toString());
        buyTv.performClick();
        assertEquals(VirtualCoinRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets any request the click sent be answered, so the null check below cannot pass merely
        // because a purchase request was still in flight.
        QATestSupport.settle();
        assertNull(backend.last("/qaserver/addQuestionInfoNew"));
        // The row is read again from the adapter, so the unchanged text shows no purchase was
        // applied.
        assertEquals("100闲币 围观一下", bubble(list, 0).getText().toString());
    }

    @Test
    public void aSignedOutListenerIsSentToSignInToWatchAPaidAnswer() throws Exception {
        // No sign-in here; tearDown of any earlier test has signed out.
        ListView list = openList();
        bubble(list, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        // The empty reply is set before the fragment loads, so its first list request gets an
        // empty array.
        backend.answer("/qaserver/getHomeQuestionList", "{\"rt\":1,\"des\":\"success\",\"con\":[]}");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, QAMainListFragment.getInstance("2")).commitNow();
        final ListView list = (ListView) controller.get().findViewById(R.id.listView);
        // Waits until the empty view has been attached before its visibility and the zero count
        // are checked.
        assertTrue(QATestSupport.await(() -> list.getEmptyView() != null));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
