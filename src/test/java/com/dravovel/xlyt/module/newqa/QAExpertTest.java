/*
 * Drives the expert screens under Robolectric against the QATestSupport backend, asserting on
 * rendered rows, started intents, toasts and the requests the backend records. Each test signs in,
 * either as a listener or as expert 201, and fixes the coin name so price texts are predictable.
 * It then builds one activity through openPage or its own controller. tearDown restores the coin
 * name, destroys whatever controller is left in the shared field, closes the backend and signs
 * out. A stubbed answer from backend.answer has to be set before the activity that requests it is
 * built, because loading starts during setup.
 */
package com.dravovel.xlyt.module.newqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newqa.expert.ExpertListActivity;
import com.dravovel.xlyt.module.newqa.expert.QAExpertEditActivity;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.qa.QATestSupport;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The experts: the list leads to an expert's page, which shows the expert and the questions they
 * answered and lets a listener ask them; a resting expert cannot be asked; on their own page an
 * expert sees the questions waiting for them, opens one to answer it, and edits their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class QAExpertTest {
    /**
     * Path of the expert's question list; tests read the params of its last request and count how
     * often it was sent to detect reloads.
     */
    private static final String EXPERT_QUESTIONS = "/qaserver/getMyExpertQuestionList";

    /**
     * Fake server for one test, created in setUp and closed in tearDown.
     */
    private QATestSupport.Backend backend;
    /**
     * The value Constants.xnbName had before setUp overwrote it, so tearDown can put the global
     * back for later tests.
     */
    private String coinName;
    /**
     * Controller of the activity currently under test; any test that switches activities must
     * reassign it so tearDown destroys the one still alive.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // Created before signing in and before any activity is built, so every request made by the
        // screens under test is recorded here.
        backend = new QATestSupport.Backend().use();
        QATestSupport.signIn();
        coinName = Constants.xnbName;
        // A fixed coin name makes texts such as the 100-coin threshold price compare exactly.
        Constants.xnbName = "闲币";
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        // Some tests destroy the activity themselves, so the isDestroyed check keeps tearDown from
        // driving a finished lifecycle again.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.close();
        QATestSupport.signOut();
    }

    /**
     * Builds the expert page for the id, records its controller and waits until the list holds
     * more than two entries. That means question rows exist beyond the header and footer, or
     * beyond the two headers on an expert's own page. settle then runs the remaining posted work.
     * The test fails here if await returns false.
     */
    private QANewExpertMainActivity openPage(String expertId) throws Exception {
        ActivityController<QANewExpertMainActivity> c = Robolectric.buildActivity(QANewExpertMainActivity.class,
                new Intent().putExtra("expertId", expertId)).setup();
        controller = c;
        final QANewExpertMainActivity activity = c.get();
        assertTrue(QATestSupport.await(() -> ((ListView) activity.findViewById(R.id.listView)).getAdapter() != null
                && ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount() > 2));
        QATestSupport.settle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theExpertListLeadsToTheExpertsPage() throws Exception {
        ActivityController<ExpertListActivity> c = Robolectric.buildActivity(ExpertListActivity.class).setup();
        controller = c;
        final ExpertListActivity activity = c.get();
        final ListView list = (ListView) activity.findViewById(R.id.list_expert);
        // Three entries must arrive before any row is inspected.
        assertTrue(QATestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals("专家列表", text(activity.findViewById(R.id.title_txt)));
        // Adapter index 1 holds the expert whose click later carries id 202.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李老师", text(row.findViewById(R.id.tv_expert_name)));
        assertEquals("心理咨询师，电台情感节目嘉宾", text(row.findViewById(R.id.tv_expert_info)));
        // The click goes to the row's root view, which is what starts the expert page.
        row.findViewById(R.id.root_view_expert).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QANewExpertMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("expertId"));
    }

    @Test
    public void aListenerSeesTheExpertsAnswersAndAsksThem() throws Exception {
        QANewExpertMainActivity activity = openPage("201");
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Adapter index 0 is the expert header.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("王医生", text(header.findViewById(R.id.expert_name_txt)));
        // The header and the bottom bar both show the threshold price, built from 100 and the coin
        // name fixed in setUp.
        assertEquals("问答门槛价：100闲币", text(header.findViewById(R.id.least_price_txt)));
        assertEquals("门槛价：100闲币", text(activity.findViewById(R.id.tv_price)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ask).getVisibility());
        // the answered questions: header, four rows, footer
        assertEquals(1 + 4 + 1, list.getAdapter().getCount());
        // A listener's view of the page asks the server with questionStatus 1.
        assertEquals("1", backend.last(EXPERT_QUESTIONS).params.get("questionStatus"));
        // Index 2 is a question the listener has not paid to see, so its bubble offers watching
        // for the price. Index 4 has a voice-only answer whose bubble shows its 30-second length.
        View locked = list.getAdapter().getView(2, null, list);
        assertEquals("100闲币 围观一下", text(locked.findViewById(R.id.tv_bubble)));
        View voiceOnly = list.getAdapter().getView(4, null, list);
        assertEquals("30\" 点击播放", text(voiceOnly.findViewById(R.id.tv_bubble)));

        // getBooleanExtra defaults to true here, so reading false proves the page set checkable
        // explicitly.
        activity.findViewById(R.id.btn_ask).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QANewQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("checkable", true));
        assertEquals("201", next.getStringExtra("expertId"));
    }

    @Test
    public void aRestingExpertCannotBeAsked() throws Exception {
        // Reuses the detail stub with expertStatus switched from 1 to 0 by plain text replacement.
        // The stub must contain exactly that spacing, or nothing changes and the toast assertion
        // fails.
        backend.answer("/qaserver/getExpertDetailInfo", QATestSupport.read("stubs/data/qaserver/getExpertDetailInfo.json")
                .replace("\"expertStatus\": 1", "\"expertStatus\": 0"));
        QANewExpertMainActivity activity = openPage("201");
        activity.findViewById(R.id.btn_ask).performClick();
        assertEquals("专家休息啦，换个专家问问吧", ShadowToast.getTextOfLatestToast());
        // Besides the toast, a resting expert's page must start no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aListenerStillSeesTheAnswersWhenTheDetailCarriesNoExpert() throws Exception {
        // The detail reply has no object, yet the ask bar and the answered list must still appear.
        backend.answer("/qaserver/getExpertDetailInfo", "{\"rt\": 1, \"des\": \"success\"}");
        QANewExpertMainActivity activity = openPage("201");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ask).getVisibility());
        // the answered questions: header, four rows, footer
        assertEquals(1 + 4 + 1, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void onTheirOwnPageAnExpertOpensAWaitingQuestionAndEditsTheirProfile() throws Exception {
        // Signing in with the same id as the page makes it the expert's own page.
        QATestSupport.signInAsExpert("201");
        QANewExpertMainActivity activity = openPage("201");
        // Waits until the expert question list has been requested at least once before checking
        // what the page shows.
        assertTrue(QATestSupport.await(() -> backend.last(EXPERT_QUESTIONS) != null));
        // An expert cannot ask themselves, so the ask bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ask).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // expert header and tab header above the questions waiting for an answer
        assertEquals(2, list.getHeaderViewsCount());
        // With two headers, adapter index 2 is the first waiting question.
        View waiting = list.getAdapter().getView(2, null, list);
        assertEquals("回答", text(waiting.findViewById(R.id.txt_qa_answer)));
        // Only the prefix is compared, because the countdown after it depends on the clock.
        assertTrue(text(waiting.findViewById(R.id.tv_status)).startsWith("待回答  提问失效还有"));

        // Opening a waiting question from the expert's own page passes question 3011 with type 4.
        list.performItemClick(waiting, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QANewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3011", detail.getStringExtra("questionId"));
        assertEquals("4", detail.getStringExtra("type"));

        View header = list.getAdapter().getView(0, null, list);
        // Tapping the avatar in the header is the way into the profile editor.
        header.findViewById(R.id.expert_head_img).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(QAExpertEditActivity.class.getName(), edit.getComponent().getClassName());
        // The page is destroyed here because the controller field is about to point at the editor,
        // and tearDown only destroys the last one.
        controller.pause().stop().destroy();

        // The editor is built from the exact intent the page started, so it gets whatever extras
        // the page passed.
        ActivityController<QAExpertEditActivity> c = Robolectric.buildActivity(QAExpertEditActivity.class, edit).setup();
        controller = c;
        QAExpertEditActivity editor = c.get();
        assertEquals("王医生", text(editor.findViewById(R.id.name_txt)));
        assertEquals("全科医生，从医十五年", text(editor.findViewById(R.id.intro_edt)));
        ((EditText) editor.findViewById(R.id.intro_edt)).setText("全科医生，擅长慢病调理");
        editor.findViewById(R.id.save_txt).performClick();
        // The toast confirms the save finished; only then is the recorded edit request read.
        assertTrue(QATestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        QATestSupport.Request saved = backend.last("/qaserver/editExpertInfo");
        assertNotNull(saved);
        assertEquals("全科医生，擅长慢病调理", saved.params.get("intro"));
    }

    @Test
    public void aWaitingQuestionBackWithAnAnswerLosesItsCountdownAndAnswerButtonText() throws Exception {
        QATestSupport.signInAsExpert("201");
        // pageController keeps the page alive across the detail screen so the same activity can be
        // resumed later.
        QANewExpertMainActivity page = openPage("201");
        ActivityController<?> pageController = controller;
        ListView list = (ListView) page.findViewById(R.id.listView);
        // getChildAt returns the laid-out row rather than a freshly inflated one, so the test can
        // later check that this same View was rebound.
        View row = list.getChildAt(2);
        assertEquals("回答", text(row.findViewById(R.id.txt_qa_answer)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_aging).getVisibility());
        list.performItemClick(row, 2, 2);
        Intent open = shadowOf(page).getNextStartedActivity();
        // The page is paused and stopped but not destroyed, as it would be under the detail
        // screen.
        pageController.pause().stop();

        // the expert answers it on its detail; the waiting list then carries the answer
        backend.answer("/qaserver/getQuestionDetailInfo", "{\"rt\":1,\"des\":\"success\",\"object\":{\"questionId\":\"3011\","
                + "\"appUserId\":\"10005\",\"content\":\"体检发现血脂偏高，除了少吃油腻还要注意什么？\","
                + "\"createTime\":\"2019-03-05 09:00:00\",\"expireDate\":\"2030-12-31 23:59:59\",\"expertId\":\"201\","
                + "\"expertName\":\"王医生\",\"questionType\":1,\"answerStatus\":0,\"chargeAmountV\":100,\"minChargeV\":100,"
                + "\"enableView\":0,\"isFee\":0,\"watchNum\":0}}");
        // Builds the reloaded waiting list from the stub by copying the second question's qaList
        // onto the first, so the first question now carries an answer.
        JsonObject waiting = JsonParser.parseString(QATestSupport.read("stubs/data/qaserver/getMyExpertQuestionList.json")).getAsJsonObject();
        JsonArray questions = waiting.getAsJsonArray("con");
        questions.get(0).getAsJsonObject().add("qaList", questions.get(1).getAsJsonObject().get("qaList"));
        backend.answer(EXPERT_QUESTIONS, waiting.toString());
        // Request count before answering; for example, with 1 so far the wait further down needs
        // at least 3.
        int loads = backend.sent(EXPERT_QUESTIONS).size();
        ActivityController<QANewDetailActivity> c = Robolectric.buildActivity(QANewDetailActivity.class, open).setup();
        controller = c;
        // The detail is built from the intent the row click produced, so it loads question 3011
        // from the stub set just above.
        final QANewDetailActivity detail = c.get();
        // The stubbed answerStatus 0 makes the bottom button read as the answer button once the
        // detail has loaded.
        assertTrue(QATestSupport.await(() -> "回答".equals(text(detail.findViewById(R.id.btn_qa_bottom)))));
        detail.findViewById(R.id.btn_qa_bottom).performClick();
        QATestSupport.settle();
        // After the click and settle, the reply panel is the fragment shown in fragment_layout.
        View panel = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        ((EditText) panel.findViewById(R.id.reply_edittext)).setText("少吃动物内脏，每周快走三次。");
        panel.findViewById(R.id.reply_publish).performClick();
        // Publishing has to cause at least two further list requests before the page is checked.
        assertTrue(QATestSupport.await(() -> backend.sent(EXPERT_QUESTIONS).size() >= loads + 2));
        QATestSupport.settle();

        // back on the page, the same row shows the question with its answer
        c.pause().stop().destroy();
        // controller must point at the page again so tearDown destroys it, since the detail is
        // already gone.
        controller = pageController;
        pageController.restart().start().resume();
        QATestSupport.settle();
        // The list has to rebind its existing row rather than replace it.
        assertSame(row, list.getChildAt(2));
        // With an answer present, the status and the answer button text are empty and the
        // countdown is hidden.
        assertEquals("", text(row.findViewById(R.id.tv_status)));
        assertEquals("", text(row.findViewById(R.id.txt_qa_answer)));
        assertEquals(View.GONE, row.findViewById(R.id.tv_aging).getVisibility());
    }
}
