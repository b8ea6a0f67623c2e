/*
 * Robolectric tests of QANewDetailActivity against QATestSupport.Backend, whose detail reply is
 * the shipped getQuestionDetailInfo.json unless a test supplies its own. open builds the screen
 * with a question id and type and waits until the list has an adapter, taken as the detail having
 * loaded. Tests change the shipped reply by string replacement through shippedDetailWith, which
 * first asserts the text is present, so an edited stub file fails loudly instead of quietly
 * testing the unchanged case. Voice tests start the player services through startVoicePlayer,
 * which collects every MediaPlayer made and registers known durations; tearDown clears that
 * listener, restores the coin name, destroys the screen, closes the backend and signs out.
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
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.QATestSupport;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's detail: an answered question shows its thread, records the free watch and plays a
 * voice answer; a paid answer not yet bought stays hidden behind the watch bar, whose payment
 * leads to recharging (unpaid); the expert a question was put to answers it from the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class QADetailTest {
    /**
     * Path of the detail request, whose reply tests replace through backend.answer.
     */
    private static final String DETAIL = "/qaserver/getQuestionDetailInfo";
    /**
     * Path of the submit request, used both for buying a watch and for posting an answer.
     */
    private static final String ADD = "/qaserver/addQuestionInfoNew";
    /**
     * Voice address of the shipped answer, registered with ShadowMediaPlayer as a 45000 ms source.
     */
    private static final String VOICE = "http://127.0.0.1:18080/audio/play_demo2.wav";

    private QATestSupport.Backend backend;
    private String coinName;
    private ActivityController<QANewDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new QATestSupport.Backend().use();
        QATestSupport.signIn();
        coinName = Constants.xnbName;
        Constants.xnbName = "闲币";
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        ShadowMediaPlayer.setCreateListener(null);
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.close();
        QATestSupport.signOut();
    }

    /** The detail as a list row opens it. */
    private QANewDetailActivity open(String questionId, String type) throws Exception {
        // questionId and type are the extras a list row passes.
        controller = Robolectric.buildActivity(QANewDetailActivity.class,
                new Intent().putExtra("questionId", questionId).putExtra("type", type)).setup();
        final QANewDetailActivity activity = controller.get();
        // Polls until the list has an adapter, the sign that the detail reply was handled.
        assertTrue(QATestSupport.await(() -> ((ListView) activity.findViewById(R.id.listView)).getAdapter() != null));
        return activity;
    }

    /** The shipped detail with one field's value replaced. */
    private static String shippedDetailWith(String from, String to) throws Exception {
        // Read afresh each time, so replacements never alter the file itself.
        String json = QATestSupport.read("stubs/data/qaserver/getQuestionDetailInfo.json");
        // If the stub's text ever changes, replace would silently do nothing; this assertion fails
        // instead.
        assertTrue(json.contains(from));
        return json.replace(from, to);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The voice player service as the start screen starts it, knowing the answer's voice; the players it makes. */
    private static List<MediaPlayer> startVoicePlayer() {
        // A PlayerService from an earlier test may still be registered on the default EventBus;
        // unregistering it keeps the old instance from also handling events.
        if (PlayerService.getInstance() != null) {
            EventBus.getDefault().unregister(PlayerService.getInstance());
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected so playing can inspect it; tearDown
        // removes the listener.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Only sources given media info can be loaded by ShadowMediaPlayer; the follow-up voice
        // test relies on a second address having none at first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(45000, 0));
        Robolectric.buildService(PlayerService.class).create();
        // XlPlayerService is created only when none exists, since its instance is static and may
        // survive an earlier test.
        if (XlPlayerService.instance == null) {
            Robolectric.buildService(XlPlayerService.class).create();
        }
        return players;
    }

    /** Whether one of the players is playing the url. */
    private static boolean playing(List<MediaPlayer> players, String url) {
        // True when any collected player has the url as its data source and is in STARTED; a
        // player that loaded the url but is not started does not count.
        for (MediaPlayer p : players) {
            ShadowMediaPlayer s = shadowOf(p);
            if (DataSource.toDataSource(url).equals(s.getDataSource()) && s.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** The voice button of the row on screen whose duration reads so. */
    private static TextView voiceShowing(ListView list, String duration) {
        // Searches only rows currently laid out as list children, so the returned view is the one
        // a touch on screen reaches, unlike a row from getView. The duration text, such as 45",
        // tells the answer and the follow-up apart; no visible match throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView voice = (TextView) list.getChildAt(i).findViewById(R.id.voice_tv);
            if (voice != null && voice.isShown() && duration.equals(voice.getText().toString())) {
                return voice;
            }
        }
        throw new AssertionError("no voice of " + duration + " on screen");
    }

    @Test
    public void anAnsweredQuestionShowsItsThreadRecordsTheWatchAndPlaysTheVoiceAnswer() throws Exception {
        final List<MediaPlayer> players = startVoicePlayer();

        QANewDetailActivity activity = open("3002", "1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // One header, the question, plus three thread rows; the adapter count includes the header,
        // giving 1 + 3.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1 + 3, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("孩子上初中以后不爱和我们说话，一说就吵，家长该怎么沟通？", text(header.findViewById(R.id.rt_content)));
        assertEquals("价值200闲币", text(header.findViewById(R.id.tv_value)));
        assertEquals("56人围观", text(header.findViewById(R.id.tv_look_num)));
        // ll_buy is the watch bar; it stays hidden when the answer is viewable.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_buy).getVisibility());

        // a free answer: the watch is recorded as free
        QATestSupport.Request watch = backend.last("/qaserver/readAnswerNotice");
        assertNotNull(watch);
        assertEquals("3002", watch.params.get("questionID"));
        // Keys are as the backend receives them; watchType "0" marks the watch of question 3002 as
        // free.
        assertEquals("0", watch.params.get("watchType"));

        // Row 1, the first after the header, is the expert's answer; row 2 is a follow-up, marked
        // by iv_chase.
        View answer = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.layout_expert_info).getVisibility());
        assertEquals("李老师", text(answer.findViewById(R.id.tv_name)));
        assertEquals("已回答", text(answer.findViewById(R.id.tv_expired)));
        TextView voice = (TextView) answer.findViewById(R.id.voice_tv);
        assertEquals(View.VISIBLE, voice.getVisibility());
        // The label is the voice duration in seconds followed by a quote mark, e.g. 45".
        assertEquals("45\"", voice.getText().toString());
        View followUp = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, followUp.findViewById(R.id.iv_chase).getVisibility());

        voice.performClick();
        // Playback starts asynchronously, so the test polls until a collected player has the voice
        // in STARTED.
        assertTrue(QATestSupport.await(() -> playing(players, VOICE)));
    }

    @Test
    public void aVoiceWhoseAddressFailedPlaysOnTheNextTapOnceItWorks() throws Exception {
        final String second = "http://127.0.0.1:18080/audio/play_demo3.wav";
        // The shipped reply is edited as JSON: the follow-up, entry 1 of object.qaList, gets its
        // own voice address and a 20-second duration.
        JsonObject detail = JsonParser.parseString(QATestSupport.read("stubs/data/qaserver/getQuestionDetailInfo.json")).getAsJsonObject();
        JsonObject followUp = detail.getAsJsonObject("object").getAsJsonArray("qaList").get(1).getAsJsonObject();
        followUp.addProperty("voiceUrl", second);
        followUp.addProperty("voiceDuration", "20");
        // Set before opening; startVoicePlayer gives media info only to VOICE, so the second
        // address cannot load at first.
        backend.answer(DETAIL, detail.toString());
        final List<MediaPlayer> players = startVoicePlayer();

        QANewDetailActivity activity = open("3002", "1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // scrolled past the question, both voices are on screen
        list.scrollListBy(list.getChildAt(0).getHeight());
        // settle lets the list lay out the rows scrolled into view before they are searched.
        QATestSupport.settle();
        // Touched on the row on screen, which is why voiceShowing is used rather than getView.
        HomeTestSupport.touch(voiceShowing(list, "45\""));
        assertTrue(QATestSupport.await(() -> playing(players, VOICE)));

        // the follow-up's voice cannot be loaded yet
        TextView secondVoice = voiceShowing(list, "20\"");
        HomeTestSupport.touch(secondVoice);
        QATestSupport.settle();
        // With no media info for the second address, no player reaches STARTED for it.
        assertFalse(playing(players, second));

        // Once media info exists, a second tap on the same button must play it, so the earlier
        // failure must not leave the button unusable.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(20000, 0));
        HomeTestSupport.touch(secondVoice);
        assertTrue(QATestSupport.await(() -> playing(players, second)));
    }

    @Test
    public void aPaidAnswerNotBoughtStaysHiddenAndItsPaymentLeadsToRecharging() throws Exception {
        // enableView 0 marks the answer as not yet viewable: only the header stays in the list,
        // the watch bar shows, and no watch is recorded.
        backend.answer(DETAIL, shippedDetailWith("\"enableView\": 1", "\"enableView\": 0"));
        QANewDetailActivity activity = open("3002", "1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_buy).getVisibility());
        assertEquals("李老师", text(activity.findViewById(R.id.tv_name)));
        TextView bubble = (TextView) activity.findViewById(R.id.tv_bubble);
        // The bubble shows the question's minimum charge, 200, with the coin name.
        assertEquals("200闲币 围观一下", bubble.getText().toString());
        assertNull(backend.last("/qaserver/readAnswerNotice"));

        bubble.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        TextView buyTv = (TextView) buy.findViewById(R.id.tv_dialog_virtual_buy);
        // Against a price of 200 the dialog offers 充值; clicking it starts recharging, nothing is
        // submitted, and the list keeps only the header.
        assertEquals("充值", buyTv.getText().toString());
        buyTv.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualCoinRechargeActivity.class.getName(), next.getComponent().getClassName());
        QATestSupport.settle();
        assertNull(backend.last(ADD));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aVoiceOnlyAnswerShowsItsPlayButton() throws Exception {
        // The answer's text is emptied, leaving the answer with only its voice.
        backend.answer(DETAIL, shippedDetailWith("\"content\": \"青春期的孩子更需要被尊重，先听完他说的话，再说自己的看法。\"", "\"content\": \"\""));
        QANewDetailActivity activity = open("3002", "1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View answer = list.getAdapter().getView(1, null, list);
        // The text part is hidden, and every view from the voice button up to the row root must be
        // VISIBLE, since a hidden parent would hide the button even while it is itself VISIBLE.
        assertEquals(View.GONE, answer.findViewById(R.id.item_qa_a).getVisibility());
        View voice = answer.findViewById(R.id.voice_tv);
        for (View v = voice; v != answer; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        assertEquals("45\"", text(voice));
    }

    @Test
    public void aBoughtAnswerAppearsAfterPayment() throws Exception {
        // Lowering the minimum charge from 200 to 50 brings the price within the balance, so the
        // dialog offers 购买.
        backend.answer(DETAIL, shippedDetailWith("\"enableView\": 1", "\"enableView\": 0").replace("\"minChargeV\": 200", "\"minChargeV\": 50"));
        QANewDetailActivity activity = open("3002", "1");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        activity.findViewById(R.id.tv_bubble).performClick();
        TextView buyTv = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_virtual_buy);
        assertEquals("购买", buyTv.getText().toString());
        buyTv.performClick();
        assertTrue(QATestSupport.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        // The purchase goes through the submit path with type "4".
        assertEquals("4", backend.last(ADD).params.get("type"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_buy).getVisibility());
        // After payment the watch bar goes and the full thread, header plus three rows, appears
        // without reopening the screen.
        assertEquals(1 + 3, list.getAdapter().getCount());
        assertEquals("李老师", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)));
    }

    @Test
    public void aSignedOutListenerIsSentToSignInBeforeWatching() throws Exception {
        // Signed out before opening; the watch bubble then leads to LoginActivity instead of a
        // payment dialog.
        QATestSupport.signOut();
        backend.answer(DETAIL, shippedDetailWith("\"enableView\": 1", "\"enableView\": 0"));
        QANewDetailActivity activity = open("3002", "1");
        activity.findViewById(R.id.tv_bubble).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theExpertAskedAnswersFromTheDetail() throws Exception {
        // Signed in as expert 201, the expert the pending question names.
        QATestSupport.signInAsExpert("201");
        // A question put to expert 201 with answerStatus 0 and an expiry still ahead, given in
        // place of the shipped detail.
        String pending = "{\"rt\":1,\"des\":\"success\",\"object\":{\"questionId\":\"3011\",\"appUserId\":\"10005\","
                + "\"content\":\"体检发现血脂偏高，除了少吃油腻还要注意什么？\",\"createTime\":\"2019-03-05 09:00:00\","
                + "\"expireDate\":\"2030-12-31 23:59:59\",\"expertId\":\"201\",\"expertName\":\"王医生\","
                + "\"questionType\":1,\"questionStatus\":1,\"answerStatus\":0,\"chargeAmountV\":100,\"minChargeV\":100,"
                + "\"enableView\":0,\"isFee\":0,\"watchNum\":0}}";
        backend.answer(DETAIL, pending);
        final QANewDetailActivity activity = open("3011", "4");
        // The bottom bar shows for the expert the question was put to, with its button reading 回答.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_qa_bottom).getVisibility());
        TextView answerBtn = (TextView) activity.findViewById(R.id.btn_qa_bottom);
        assertEquals("回答", answerBtn.getText().toString());

        answerBtn.performClick();
        // settle lets the fragment transaction run before the reply panel is looked up in
        // fragment_layout.
        QATestSupport.settle();
        Fragment reply = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertTrue(reply instanceof ReplyFragment);
        View panel = reply.getView();
        ((EditText) panel.findViewById(R.id.reply_edittext)).setText("少吃动物内脏，每周快走三次，三个月后复查。");
        panel.findViewById(R.id.reply_publish).performClick();

        // The answer goes out asynchronously; it is sent with type "1", the question id and the
        // expert's id.
        assertTrue(QATestSupport.await(() -> backend.last(ADD) != null));
        QATestSupport.Request sent = backend.last(ADD);
        assertEquals("1", sent.params.get("type"));
        assertEquals("3011", sent.params.get("questionID"));
        assertEquals("201", sent.params.get("expertId"));
        assertEquals("少吃动物内脏，每周快走三次，三个月后复查。", sent.params.get("content"));
        // posted: the panel closes and the detail is loaded again
        assertTrue(QATestSupport.await(() -> backend.sent(DETAIL).size() >= 2 && reply.isDetached()));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
