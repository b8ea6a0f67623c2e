/*
 * Robolectric tests of QANewQuestionActivity against QATestSupport.Backend, which records each
 * request by path and can be told what to reply. Every test opens the screen through open, which
 * waits for the expert-list request and settles, so prices and experts are loaded before anything
 * is clicked. setUp fixes the coin name and registers the test on the default EventBus to collect
 * QAEvent posts. tearDown restores the name, unregisters, destroys the screen if it is still
 * alive, closes the backend and signs out, so static and bus state are put back for the next test.
 */
package com.dravovel.xlyt.module.newqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.qa.QATestSupport;
import com.dravovel.xlyt.module.qa.event.QAEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asking a question on the newer ask screen: a free question is sent and the screen closes; a
 * question whose price is above the coin balance leads to recharging and is not sent (the payment
 * stand-ins leave it unpaid); an empty question is refused with the screen's own message; the
 * reward tags and an expert's threshold make up the price.
 */
@RunWith(RobolectricTestRunner.class)
public class QAAskTest {
    /**
     * Path of the request that submits a question; backend.last(ADD) is null when no question was
     * sent.
     */
    private static final String ADD = "/qaserver/addQuestionInfoNew";

    private QATestSupport.Backend backend;
    /**
     * Previous coin name, saved in setUp and written back in tearDown because Constants.xnbName is
     * static and read by the price labels.
     */
    private String coinName;
    /**
     * Kept so tearDown can close a screen a test left open.
     */
    private ActivityController<QANewQuestionActivity> controller;
    /**
     * QAEvents received during one test, in order of delivery.
     */
    private final List<QAEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new QATestSupport.Backend().use();
        QATestSupport.signIn();
        coinName = Constants.xnbName;
        // A fixed name lets price texts be compared exactly, as in 支付金额：0闲币.
        Constants.xnbName = "闲币";
        // Registered before any screen opens, so a QAEvent posted on sending is not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        EventBus.getDefault().unregister(this);
        // A finished screen may already be destroyed; taking it through pause, stop and destroy
        // again is skipped then.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.close();
        QATestSupport.signOut();
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        events.add(event);
    }

    /** The ask screen as the Q&A tab's ask button opens it (no extras), with the config loaded. */
    private QANewQuestionActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(QANewQuestionActivity.class, intent).setup();
        final QANewQuestionActivity activity = controller.get();
        // Polls until the backend has seen the expert-list request; settle then runs the UI work
        // its reply queued.
        assertTrue(QATestSupport.await(() -> backend.last("/qaserver/getExpertInfoList") != null));
        QATestSupport.settle();
        return activity;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aFreeQuestionIsSentAndTheScreenCloses() throws Exception {
        QANewQuestionActivity activity = open(new Intent());
        // With no reward tag and no expert chosen, the price is 0.
        assertEquals("支付金额：0闲币", text(activity.findViewById(R.id.tv_money_num)));
        ((EditText) activity.findViewById(R.id.et_question_content)).setText("小区楼下的流浪猫该怎么救助？");
        activity.findViewById(R.id.btn_ask).performClick();

        // Asking opens the payment dialog even for a free question; its button reads 购买 when the
        // balance covers the price.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertNotNull(buy);
        assertEquals("0", text(buy.findViewById(R.id.tv_dialog_virtual_num)));
        TextView buyTv = (TextView) buy.findViewById(R.id.tv_dialog_virtual_buy);
        assertEquals("购买", buyTv.getText().toString());
        buyTv.performClick();

        // Sending is asynchronous; the screen finishing marks the reply. A free question to no
        // expert is sent with type, expertId and chargeAmount all "0".
        assertTrue(QATestSupport.await(() -> activity.isFinishing()));
        QATestSupport.Request sent = backend.last(ADD);
        assertNotNull(sent);
        assertEquals("小区楼下的流浪猫该怎么救助？", sent.params.get("content"));
        assertEquals("0", sent.params.get("type"));
        assertEquals("0", sent.params.get("expertId"));
        assertEquals("0", sent.params.get("chargeAmount"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Exactly one QAEvent is posted, carrying the question id from the backend's reply.
        assertEquals(1, events.size());
        assertEquals("3101", events.get(0).getQuestionId());
    }

    @Test
    public void aPaidQuestionLeadsToRechargingAndIsNotSent() throws Exception {
        QANewQuestionActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.et_question_content)).setText("晚上总睡不着怎么办？");
        // choose the first expert of the list, whose threshold (100) is above the 60 coins held
        activity.findViewById(R.id.ll_choose_expert).performClick();
        Dialog experts = ShadowDialog.getLatestDialog();
        ListView list = (ListView) experts.findViewById(R.id.list_expert);
        // The chooser lists three experts.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王医生", text(row.findViewById(R.id.tv_expert_name)));
        // Clicking the row's root view selects that expert: the expert strip shows and the price
        // becomes the expert's threshold, 100.
        row.findViewById(R.id.root_view_expert).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_expert).getVisibility());
        assertEquals("王医生", text(activity.findViewById(R.id.tv_expert_name)));
        assertEquals("支付金额：100闲币", text(activity.findViewById(R.id.tv_money_num)));

        activity.findViewById(R.id.btn_ask).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // A price of 100 against a balance of 60 turns the button into 充值, and clicking it starts
        // recharging instead of sending.
        assertEquals("余额：60闲币", text(buy.findViewById(R.id.tv_dialog_virtual_balance)));
        TextView buyTv = (TextView) buy.findViewById(R.id.tv_dialog_virtual_buy);
        assertEquals("充值", buyTv.getText().toString());
        buyTv.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VirtualCoinRechargeActivity.class.getName(), next.getComponent().getClassName());
        QATestSupport.settle();
        // settle lets pending work run before checking that no submit went out and the screen
        // stayed open.
        assertNull(backend.last(ADD));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyQuestionIsRefusedWithTheScreensMessage() throws Exception {
        QANewQuestionActivity activity = open(new Intent());
        // Clears dialogs from opening, so getLatestDialog below only sees a dialog the ask click
        // itself might show.
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_ask).performClick();
        // Empty content is refused with a toast before any payment dialog appears.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        QATestSupport.settle();
        assertNull(backend.last(ADD));
    }

    @Test
    public void rewardTagsAddToThePriceAndASecondTapTakesTheTagBack() throws Exception {
        QANewQuestionActivity activity = open(new Intent());
        // Tag 2 gives 500. Tag 3 then shows 1000, and a second tap on tag 3 shows 0 rather than
        // 500, so choosing tag 3 replaced tag 2 instead of adding to it.
        activity.findViewById(R.id.tv_money_tag2).performClick();
        assertEquals("支付金额：500闲币", text(activity.findViewById(R.id.tv_money_num)));
        activity.findViewById(R.id.tv_money_tag3).performClick();
        assertEquals("支付金额：1000闲币", text(activity.findViewById(R.id.tv_money_num)));
        activity.findViewById(R.id.tv_money_tag3).performClick();
        assertEquals("支付金额：0闲币", text(activity.findViewById(R.id.tv_money_num)));
        // totalCharge is static on the activity and is back to 0 once no tag is chosen.
        assertEquals(0, QANewQuestionActivity.totalCharge);
    }

    @Test
    public void askingAGivenExpertLocksTheExpertAndItsThreshold() throws Exception {
        // checkable false with expertId 202 fixes the screen on that expert: the chooser and the
        // list arrow are hidden, and the price is that expert's threshold, 200.
        QANewQuestionActivity activity = open(new Intent().putExtra("checkable", false).putExtra("expertId", "202"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_choose_expert).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_expert).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_show_expert_list).getVisibility());
        assertEquals("李老师", text(activity.findViewById(R.id.tv_expert_name)));
        assertEquals("支付金额：200闲币", text(activity.findViewById(R.id.tv_money_num)));
        // expertId is a static field of the activity, taken from the extra.
        assertEquals("202", QANewQuestionActivity.expertId);
    }

    @Test
    public void aRefusedQuestionShowsTheBackendsReasonAndStays() throws Exception {
        // The submit is answered with rt 0 and a reason in des, so the screen must show that
        // reason rather than its own success text.
        backend.answer(ADD, "{\"rt\":0,\"des\":\"问题包含敏感词\",\"balance\":60}");
        QANewQuestionActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.et_question_content)).setText("一个问题");
        activity.findViewById(R.id.btn_ask).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_virtual_buy)).performClick();
        // The wait dialog shows until the refusal comes, and goes with it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls until the toast carries the reason; then the wait dialog is gone, the screen stays
        // open for editing and no QAEvent was posted.
        assertTrue(QATestSupport.await(() -> "问题包含敏感词".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }
}
