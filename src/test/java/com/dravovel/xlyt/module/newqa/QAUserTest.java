/*
 * Tests QANewUserActivity, the signed-in listener's page with a tab for asked questions and one
 * for watched questions. setUp fixes the coin name and registers the test on the default EventBus,
 * so onEvent records the url of every VoiceEvent posted when a voice bubble is tapped. tearDown
 * restores the coin name, unregisters the test, destroys any remaining activity and signs out.
 * page reads each tab's ListView through the fragment manager and returns null until that fragment
 * has a view, so the waits poll it.
 */
package com.dravovel.xlyt.module.newqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.newqa.user.QANewUserActivity;
import com.dravovel.xlyt.module.qa.QATestSupport;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener's own Q&A page: the questions they asked, each with its state (answered, waiting
 * with the time left, expired with a way to ask again), and the questions they watched, whose
 * voice-only answers play from the row.
 */
@RunWith(RobolectricTestRunner.class)
public class QAUserTest {
    private QATestSupport.Backend backend;
    private String coinName;
    private ActivityController<QANewUserActivity> controller;
    /**
     * Urls of voice events in the order they were posted; the last one is checked.
     */
    private final List<String> voices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new QATestSupport.Backend().use();
        QATestSupport.signIn();
        coinName = Constants.xnbName;
        Constants.xnbName = "闲币";
        // Registering on the default bus has to be undone in tearDown, or the instance keeps
        // receiving events in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        Constants.xnbName = coinName;
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
        QATestSupport.signOut();
    }

    @Subscribe
    public void onEvent(VoiceEvent event) {
        // Events without a url are not recorded.
        if (event.getUrl() != null) {
            voices.add(event.getUrl());
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The list of the pager's page at the index. */
    private static ListView page(QANewUserActivity activity, int index) {
        // Relies on the fragment manager listing the pager's fragments in page order: index 0
        // asked, index 1 watched.
        android.support.v4.app.Fragment f = activity.getSupportFragmentManager().getFragments().get(index);
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }

    @Test
    public void theListenerSeesTheQuestionsTheyAskedAndWatched() throws Exception {
        controller = Robolectric.buildActivity(QANewUserActivity.class).setup();
        final QANewUserActivity activity = controller.get();
        assertEquals("问答服务", text(activity.findViewById(R.id.title_txt)));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals("我问", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("围观", pager.getAdapter().getPageTitle(1).toString());
        // Both lists have to fill, with at least three asked and two watched rows, before any row
        // is read.
        assertTrue(QATestSupport.await(() -> page(activity, 0) != null && page(activity, 0).getAdapter().getCount() >= 3
                && page(activity, 1) != null && page(activity, 1).getAdapter().getCount() >= 2));
        // The asked list is requested with the signed-in listener's id.
        assertEquals("10001", backend.last("/qaserver/getMyCommonQuestionList").params.get("appUserId"));

        ListView asked = page(activity, 0);
        View answered = asked.getAdapter().getView(0, null, asked);
        // An answered question shows its watch count where a waiting one shows its countdown.
        assertEquals("23人围观", text(answered.findViewById(R.id.tv_expired)));
        View waiting = asked.getAdapter().getView(1, null, asked);
        assertEquals("待回答", text(waiting.findViewById(R.id.tv_content)));
        // Only the prefix is compared, because the time left depends on the clock.
        assertTrue(text(waiting.findViewById(R.id.tv_expired)).startsWith("提问失效还有"));
        View expired = asked.getAdapter().getView(2, null, asked);
        assertEquals("已过期", text(expired.findViewById(R.id.tv_content)));
        // a question put to no expert shows no expert
        assertEquals(View.GONE, expired.findViewById(R.id.rl_user_info).getVisibility());
        // The expired question's button lets the listener ask again on the question screen.
        expired.findViewById(R.id.tv_fillet).performClick();
        assertEquals(QANewQuestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        asked.performItemClick(answered, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QANewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3021", detail.getStringExtra("questionId"));
        // Opening an asked question passes type 2; a watched one, further down, passes type 3.
        assertEquals("2", detail.getStringExtra("type"));

        ListView watched = page(activity, 1);
        View voiceOnly = watched.getAdapter().getView(0, null, watched);
        TextView bubble = (TextView) voiceOnly.findViewById(R.id.tv_bubble);
        assertEquals("30\" 点击播放", bubble.getText().toString());
        // Tapping a voice-only bubble posts a VoiceEvent with the audio url, which onEvent
        // records.
        bubble.performClick();
        assertEquals("http://127.0.0.1:18080/audio/play_demo3.wav", voices.get(voices.size() - 1));
        View textAnswer = watched.getAdapter().getView(1, null, watched);
        assertEquals("围观一下", text(textAnswer.findViewById(R.id.tv_bubble)));
        watched.performItemClick(textAnswer, 1, 1);
        Intent watchedDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals("3002", watchedDetail.getStringExtra("questionId"));
        assertEquals("3", watchedDetail.getStringExtra("type"));
    }

    @Test
    public void leavingWhileARetryIsAnsweredDoesNotCrash() throws Exception {
        String empty = "{\"rt\":1,\"des\":\"success\",\"con\":[]}";
        // Both lists come back empty so their empty views appear; answer returns the backend,
        // which allows chaining.
        backend.answer("/qaserver/getMyCommonQuestionList", empty).answer("/qaserver/getMyCircuseeQuestionList", empty);
        controller = Robolectric.buildActivity(QANewUserActivity.class).setup();
        final QANewUserActivity activity = controller.get();
        assertTrue(QATestSupport.await(() -> page(activity, 0) != null && page(activity, 0).getEmptyView() != null
                && page(activity, 1) != null && page(activity, 1).getEmptyView() != null));
        // the listener taps both empty lists to retry and goes back before the answers come
        page(activity, 0).getEmptyView().performClick();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        page(activity, 1).getEmptyView().performClick();
        controller.pause().stop().destroy();
        // Nulled so tearDown does not drive the destroyed activity again.
        controller = null;
        // Lets the retry answers arrive after the activity is gone; the test fails if handling
        // them throws.
        QATestSupport.settle();
        // Two requests each: the first load and the retry tapped before leaving.
        assertEquals(2, backend.sent("/qaserver/getMyCommonQuestionList").size());
        assertEquals(2, backend.sent("/qaserver/getMyCircuseeQuestionList").size());
    }
}
