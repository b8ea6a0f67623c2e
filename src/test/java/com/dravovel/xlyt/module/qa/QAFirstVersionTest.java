/*
 * Drives the expert's own page, the question detail screen and the first-version ask screen under
 * Robolectric against a per-test HTTP backend from QATestSupport, then checks both the views and
 * the requests the app recorded there. setUp signs the user in as expert 201 and swaps the global
 * coin name. tearDown restores that name, destroys whichever activity the controller field last
 * held, closes the backend and signs out. Each test builds its activity, runs the main looper
 * until the expected requests or adapter rows appear, taps views, and reads the sent parameters
 * back through sent() and last().
 */
package com.dravovel.xlyt.module.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The first-version screens that the Q&A tab opens for a signed-in expert: their own expert page
 * with the questions waiting for them and the answered ones, answering a waiting question, its
 * detail; and the first-version ask screen's own check of an empty question, its reward tags and
 * the expert list an expert's page leaves unchoosable.
 */
@RunWith(RobolectricTestRunner.class)
public class QAFirstVersionTest {
    /**
     * Endpoint paths are matched exactly against the recorded ones, which the backend stores with
     * repeated slashes collapsed to one.
     */
    private static final String EXPERT_QUESTIONS = "/qaserver/getMyExpertQuestionList";
    private static final String ADD = "/qaserver/addQuestionInfoNew";

    /**
     * A fresh backend per test, so recorded requests and per-path bodies never leak from one test
     * into the next.
     */
    private QATestSupport.Backend backend;
    private String coinName;
    /**
     * Holds the most recently built activity, whichever screen it is, so that tearDown can dispose
     * of it.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // use() points the app's HTTP client at this backend, so it must run before any activity
        // is built and starts loading.
        backend = new QATestSupport.Backend().use();
        QATestSupport.signInAsExpert("201");
        // Constants.xnbName is static and outlives the test, so the old value is kept here for
        // tearDown. The price and tag texts asserted later are built with the replaced name.
        coinName = Constants.xnbName;
        Constants.xnbName = "闲币";
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        // Skips the destroy when a test has already torn the activity down itself, as
        // aWaitingQuestionOpensItsDetail does with its first page.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.close();
        QATestSupport.signOut();
    }

    private static String text(View view) {
        // A view that is not a TextView throws ClassCastException here, which fails the test
        // rather than returning a wrong text.
        return ((TextView) view).getText().toString();
    }

    /** The expert's own page as the Q&A tab opens it for them. */
    private QAExpertMainActivity openOwnPage() throws Exception {
        ActivityController<QAExpertMainActivity> c = Robolectric.buildActivity(QAExpertMainActivity.class,
                new Intent().putExtra("expertId", "201")).setup();
        controller = c;
        final QAExpertMainActivity activity = c.get();
        // The page requests the waiting list and the answered list separately, so two calls to the
        // endpoint mean both loads have started. settle() then lets their answers reach the views.
        assertTrue(QATestSupport.await(() -> backend.sent(EXPERT_QUESTIONS).size() >= 2));
        QATestSupport.settle();
        return activity;
    }

    @Test
    public void anExpertAnswersAQuestionWaitingOnTheirPage() throws Exception {
        final QAExpertMainActivity activity = openOwnPage();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Two headers, the expert card and the tab row, so adapter position 2 is the first
        // question.
        assertEquals(2, list.getHeaderViewsCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("王医生", text(header.findViewById(R.id.expert_name_txt)));
        // On the expert's own page the button to ask that expert is hidden.
        assertEquals(View.GONE, header.findViewById(R.id.ask_expert_txt).getVisibility());
        // The counts in both tabs come from the shipped list data: one question waiting and three
        // answered.
        assertEquals("待回答（1）", text(activity.findViewById(R.id.question_tab_txt)));
        assertEquals("已回答（3）", text(activity.findViewById(R.id.answer_tab_txt)));

        View waiting = list.getAdapter().getView(2, null, list);
        assertEquals("体检发现血脂偏高，除了少吃油腻还要注意什么？", text(waiting.findViewById(R.id.expand_text_view)));
        TextView answer = (TextView) waiting.findViewById(R.id.answer_button);
        assertEquals("回答", answer.getText().toString());
        // Only the prefix is checked, because the remaining time depends on the clock when the
        // test runs.
        assertTrue(text(waiting.findViewById(R.id.timelef_txt)).startsWith("问题失效还有"));

        // The count before publishing, so that the later wait can tell the reloads after
        // publishing from the first two loads.
        int loads = backend.sent(EXPERT_QUESTIONS).size();
        answer.performClick();
        QATestSupport.settle();
        Fragment reply = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // The answer button opens the reply panel as a fragment inside the page rather than
        // starting another activity.
        assertTrue(reply instanceof ReplyFragment);
        ((EditText) reply.getView().findViewById(R.id.reply_edittext)).setText("控制体重，多吃蔬菜。");
        reply.getView().findViewById(R.id.reply_publish).performClick();

        assertTrue(QATestSupport.await(() -> backend.last(ADD) != null));
        QATestSupport.Request sent = backend.last(ADD);
        // Type 1 is what an answer to a waiting question carries; the follow-up answer in
        // anAnswerGoesToTheQuestionLastTapped sends 3.
        assertEquals("1", sent.params.get("type"));
        assertEquals("3011", sent.params.get("questionID"));
        assertEquals("控制体重，多吃蔬菜。", sent.params.get("content"));
        // both lists are loaded again and the answer panel closes
        assertTrue(QATestSupport.await(() -> backend.sent(EXPERT_QUESTIONS).size() >= loads + 2 && reply.isDetached()));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredQuestionsLeaveTheWaitingListAndTheOpenOneShows() throws Exception {
        // the open question comes last, after the three that have expired
        JsonObject waiting = JsonParser.parseString(QATestSupport.read("stubs/data/qaserver/getMyExpertQuestionList.json")).getAsJsonObject();
        JsonArray questions = waiting.getAsJsonArray("con");
        // remove(0) returns the element it takes out, and add appends it, so the order becomes
        // expired, expired, expired, open.
        questions.add(questions.remove(0));
        // Registered before the page opens, because the page asks for the list as soon as it is
        // created.
        backend.answer(EXPERT_QUESTIONS, waiting.toString());
        QAExpertMainActivity activity = openOwnPage();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // the expert header, the tabs, the open question and the blank space below
        assertEquals(4, list.getAdapter().getCount());
        // getChildAt reads the row actually laid out, not a fresh adapter view. Index 2 matches
        // adapter position 2 because the list is still scrolled to its top.
        assertEquals("体检发现血脂偏高，除了少吃油腻还要注意什么？", text(list.getChildAt(2).findViewById(R.id.expand_text_view)));
    }

    @Test
    public void aWaitingQuestionOpensItsDetail() throws Exception {
        QAExpertMainActivity page = openOwnPage();
        ListView list = (ListView) page.findViewById(R.id.listView);
        View waiting = list.getAdapter().getView(2, null, list);
        // Both the position and the id are 2, counting the two header rows.
        list.performItemClick(waiting, 2, 2);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3011", intent.getStringExtra("questionId"));
        // The page opens the detail with type 4 for its waiting question.
        assertEquals("4", intent.getStringExtra("type"));
        // The page is destroyed here, and controller is then reassigned, so tearDown disposes of
        // the detail screen and skips this one.
        controller.pause().stop().destroy();

        // Set before the detail opens. chargeAmountV is 100, which the row shows as 100 followed
        // by the coin name set in setUp.
        backend.answer("/qaserver/getQuestionDetailInfo", "{\"rt\":1,\"des\":\"success\",\"object\":{\"questionId\":\"3011\","
                + "\"appUserId\":\"10005\",\"content\":\"体检发现血脂偏高，除了少吃油腻还要注意什么？\","
                + "\"createTime\":\"2019-03-05 09:00:00\",\"expireDate\":\"2030-12-31 23:59:59\",\"expertId\":\"201\","
                + "\"expertName\":\"王医生\",\"questionType\":1,\"answerStatus\":0,\"chargeAmountV\":100,\"minChargeV\":100,"
                + "\"enableView\":0,\"isFee\":0,\"watchNum\":0}}");
        ActivityController<QADetailActivity> c = Robolectric.buildActivity(QADetailActivity.class, intent).setup();
        controller = c;
        final QADetailActivity detail = c.get();
        final ListView rows = (ListView) detail.findViewById(R.id.listView);
        // The one question in the answer yields exactly one row.
        assertTrue(QATestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        assertEquals("问答详情", text(detail.findViewById(R.id.title_txt)));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("价值100闲币", text(row.findViewById(R.id.question_price_txt)));
        assertEquals("回答", text(row.findViewById(R.id.answer_button)));
    }

    @Test
    public void anAnswerGoesToTheQuestionLastTapped() throws Exception {
        final QAExpertMainActivity activity = openOwnPage();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // First opens the panel for the waiting question 3011.
        list.getAdapter().getView(2, null, list).findViewById(R.id.answer_button).performClick();
        QATestSupport.settle();
        // the expert changes their mind: the answered tab, a follow-up answer to another question
        list.getAdapter().getView(1, null, list).findViewById(R.id.answer_tab_txt).performClick();
        list.getAdapter().getView(3, null, list).findViewById(R.id.add_answer_txt).performClick();
        QATestSupport.settle();
        Fragment reply = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        ((EditText) reply.getView().findViewById(R.id.reply_edittext)).setText("睡前一小时别看手机。");
        reply.getView().findViewById(R.id.reply_publish).performClick();
        assertTrue(QATestSupport.await(() -> backend.last(ADD) != null));
        // The answer goes to 3001, the question tapped last, and not to 3011, which opened the
        // panel first.
        assertEquals("3001", backend.last(ADD).params.get("questionID"));
        assertEquals("3", backend.last(ADD).params.get("type"));
    }

    @Test
    public void aDetailWithoutItsQuestionStillOpens() throws Exception {
        // The answer has rt and des but no object, so there is no question to show.
        backend.answer("/qaserver/getQuestionDetailInfo", "{\"rt\":1,\"des\":\"success\"}");
        ActivityController<QADetailActivity> c = Robolectric.buildActivity(QADetailActivity.class,
                new Intent().putExtra("questionId", "3011").putExtra("type", "4")).setup();
        controller = c;
        final ListView rows = (ListView) c.get().findViewById(R.id.listView);
        assertTrue(QATestSupport.await(() -> rows.getAdapter() != null));
        // An empty adapter rather than a crash.
        assertEquals(0, rows.getAdapter().getCount());
        // Tapping the right-hand image with no question loaded must leave the screen open with its
        // title.
        c.get().findViewById(R.id.right_img).performClick();
        assertEquals("问答详情", text(c.get().findViewById(R.id.title_txt)));
    }

    @Test
    public void aFreeWatchOnAnExpertsPageIsRecordedAsFree() throws Exception {
        // Replaces the expert user from setUp with the plain listener, so expert 201's page is
        // seen by someone else, who can watch answers.
        QATestSupport.signIn();
        ActivityController<QAExpertMainActivity> c = Robolectric.buildActivity(QAExpertMainActivity.class,
                new Intent().putExtra("expertId", "201")).setup();
        controller = c;
        final ListView list = (ListView) c.get().findViewById(R.id.listView);
        // More than four rows means answered questions have arrived beyond the two headers.
        assertTrue(QATestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4));
        View free = list.getAdapter().getView(3, null, list);
        assertEquals("限时免费围观", text(free.findViewById(R.id.voice_price_txt)));
        free.findViewById(R.id.see_answer_voice_layout).performClick();
        assertTrue(QATestSupport.await(() -> backend.last("/qaserver/readAnswerNotice") != null));
        assertEquals("3004", backend.last("/qaserver/readAnswerNotice").params.get("questionID"));
        // watchType 0 is how the free watch of question 3004 is recorded.
        assertEquals("0", backend.last("/qaserver/readAnswerNotice").params.get("watchType"));
    }

    /** The first-version ask screen, for a signed-in user with the voice service running. */
    private QAQuestionActivity openAskScreen() throws Exception {
        QATestSupport.signIn();
        // Creates the player service only if no instance exists, as the ask screen expects it to
        // be running.
        QATestSupport.startVoiceService();
        ActivityController<QAQuestionActivity> c = Robolectric.buildActivity(QAQuestionActivity.class).setup();
        controller = c;
        return c.get();
    }

    @Test
    public void theFirstVersionAskScreenRefusesAnEmptyQuestion() throws Exception {
        QAQuestionActivity activity = openAskScreen();
        activity.findViewById(R.id.ask_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        QATestSupport.settle();
        // settle() comes first, so any request sent by the tap would already have been recorded
        // before this check.
        assertNull(backend.last(ADD));

        // The second right-hand image opens the notice page. It is then built from the captured
        // intent to check that it opens.
        activity.findViewById(R.id.right_second_img).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(QAUserNoticeActivity.class.getName(), notice.getComponent().getClassName());
        QAUserNoticeActivity page = Robolectric.buildActivity(QAUserNoticeActivity.class, notice).setup().get();
        assertEquals("提问须知", text(page.findViewById(R.id.title_txt)));
    }

    @Test
    public void theExpertListOfAnExpertsAskScreenIgnoresTapsOnItsBoxes() throws Exception {
        QATestSupport.signIn();
        QATestSupport.startVoiceService();
        // an expert's page asks with its expert locked; this one is not among the listed experts,
        // so the row of no expert stays and opens the list
        ActivityController<QAQuestionActivity> c = Robolectric.buildActivity(QAQuestionActivity.class,
                new Intent().putExtra("checkable", false).putExtra("expertId", "204")).setup();
        controller = c;
        QAQuestionActivity activity = c.get();
        // The row's state depends on the expert list, so the test waits for that request before
        // touching anything.
        assertTrue(QATestSupport.await(() -> backend.last("/qaserver/getExpertInfoList") != null));
        QATestSupport.settle();
        View noExpert = activity.findViewById(R.id.not_choose_layout);
        // Delivered through HomeTestSupport.touch rather than performClick.
        HomeTestSupport.touch(noExpert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView experts = (ListView) dialog.findViewById(R.id.list_expert);
        // Three experts from the shipped list data, counted as laid-out children.
        assertTrue(QATestSupport.await(() -> experts.getChildCount() == 3));
        CheckBox box = (CheckBox) experts.getChildAt(0).findViewById(R.id.checkbox);
        HomeTestSupport.touch(box);
        QATestSupport.settle();
        // The tap leaves the box unchecked and the dialog open. The screen still shows no expert
        // chosen.
        assertFalse(box.isChecked());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, noExpert.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.expert_layout).getVisibility());
    }

    /** The colour a view's background fills its middle with, as the screen draws it. */
    private static int fill(View view) {
        // A small 8x8 bitmap. The middle pixel is read so that corners or edges of the shape do
        // not decide the colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground();
        // A drawable's bounds start empty, so without this nothing would be drawn into the bitmap.
        background.setBounds(0, 0, 8, 8);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    /** The WCAG contrast ratio of two colours (1 for the same colour, 21 for black on white). */
    private static double contrast(int a, int b) {
        // Relative luminance plus 0.05 on both sides. For black on white that gives 1.05 / 0.05 =
        // 21.
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstVersionAskScreensRewardTagsShowTheirWordsAndTheChosenOne() throws Exception {
        QAQuestionActivity activity = openAskScreen();
        TextView chosen = (TextView) activity.findViewById(R.id.money_tag1_txt);
        TextView other = (TextView) activity.findViewById(R.id.money_tag2_txt);
        chosen.performClick();
        assertEquals("+10闲币", chosen.getText().toString());
        // The chosen tag must be drawn with a different fill than a tag that is not chosen.
        assertNotEquals(fill(chosen), fill(other));
        // A ratio of 3 is the WCAG minimum contrast for large text. It is required in both the
        // chosen and the unchosen state.
        assertTrue(contrast(chosen.getCurrentTextColor(), fill(chosen)) >= 3);
        assertTrue(contrast(other.getCurrentTextColor(), fill(other)) >= 3);
    }
}
