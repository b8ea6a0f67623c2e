/*
 * Exercises the Q&A tab in three hosts: MainActivitys built from a stored system menu, a bare
 * FragmentActivity that adds NewQAMainFragment directly, and HomeFragment when the home menu has a
 * type-6 entry. Each test starts signed out, with the menu JSON parsed and stored under SystemMenu
 * before any screen is built. A test then signs in or overrides backend answers before building
 * its host. The assertions cover tab and pager titles, list rows, the home question requests sent
 * for each classify, and which activity a tap starts.
 */
package com.dravovel.xlyt.module.newqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.qa.QATestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.app.FragmentActivity;

import com.dravovel.xlyt.module.newqa.expert.ExpertListActivity;
import com.dravovel.xlyt.module.newqa.main.NewQAMainFragment;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.newqa.user.QANewUserActivity;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;

/**
 * The Q&A tab as the main screen builds it for a menu entry of type 6: the classify tabs and the
 * questions of the stand-in, and the rows lead to the question's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class QATabTest {
    /**
     * Four menu entries; the type-6 entry comes first and is the only one with isHostpage 1, and
     * the tests expect it to appear as tab_1.
     */
    private static final String MENU_WITH_QA = "{\"rt\":1,\"con\":["
            + "{\"appMenuId\":\"1\",\"appMenuName\":\"问答\",\"type\":6,\"isHostpage\":1},"
            + "{\"appMenuId\":\"2\",\"appMenuName\":\"电台\",\"type\":8,\"isHostpage\":0},"
            + "{\"appMenuId\":\"3\",\"appMenuName\":\"首页\",\"type\":12,\"isHostpage\":0},"
            + "{\"appMenuId\":\"4\",\"appMenuName\":\"我的\",\"type\":1,\"isHostpage\":0}]}";

    private QATestSupport.Backend backend;
    private ActivityController<MainActivitys> controller;

    @Before
    public void setUp() throws Exception {
        backend = new QATestSupport.Backend().use();
        // Each test begins without a user; tests that need one sign in before building the host.
        QATestSupport.signOut();
        // The menu has to be in SPUtils before MainActivitys is built, because the test expects
        // the tab built from it.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putObj("SystemMenu",
                new Gson().fromJson(MENU_WITH_QA, SystemMenuBean.class));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    @Test
    public void theQATabListsTheClassifiesAndQuestions() throws Exception {
        // The pager is expected to end with four pages, one per classify in the stubbed classify
        // list.
        controller = Robolectric.buildActivity(MainActivitys.class).setup();
        final MainActivitys main = controller.get();
        assertEquals("问答", ((TextView) main.findViewById(R.id.tab_1)).getText().toString());
        assertTrue(QATestSupport.await(() -> {
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 4;
        }));
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The first page title comes from the first classify.
        assertEquals("健康", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("问答", ((TextView) main.findViewById(R.id.title_txt)).getText().toString());
        assertTrue(QATestSupport.await(() -> {
            ListView list = (ListView) main.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 3;
        }));
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Index 0 of the first classify's list shows the expert name and a watch bubble built from
        // the price 100 and the current coin name.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // This test leaves Constants.xnbName alone, so the expected text reads the same global the
        // app uses.
        assertEquals("100" + com.dravovel.xlyt.constant.Constants.xnbName + " 围观一下", ((TextView) row.findViewById(R.id.tv_bubble)).getText().toString());
        // one page, and one request, for each classify
        java.util.Set<String> classifies = new java.util.HashSet<>();
        for (QATestSupport.Request r : backend.sent("/qaserver/getHomeQuestionList")) {
            // Duplicates collapse in the set, so the check below proves which classifies were
            // requested, not how often.
            classifies.add(r.params.get("classifyId"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1", "2", "3", "4")), classifies);

        // Clicking with position 1 opens question 3002.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(QANewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("questionId"));
    }

    /** The tab in a plain host, shown as the main screen's pager shows its page. */
    private FragmentActivity host() throws Exception {
        // Bare host activity; the fragment is added straight into android.R.id.content with no
        // menu or pager around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fragment for classify id 1 with an empty second argument.
        NewQAMainFragment fragment = NewQAMainFragment.getInstance("1", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible as a pager would when its page becomes current.
        fragment.setUserVisibleHint(true);
        QATestSupport.settle();
        return activity;
    }

    private static String next(FragmentActivity activity) {
        // Each call takes the next intent the activity started, so successive calls match
        // successive taps.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void aSignedOutListenerIsSentToSignInToAskOrSeeTheirQuestions() throws Exception {
        FragmentActivity activity = host();
        // While signed out, asking and opening one's own questions both lead to sign-in.
        activity.findViewById(R.id.ask_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        activity.findViewById(R.id.txt_header_ask).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        activity.findViewById(R.id.txt_header_expert).performClick();
        // The expert list opens without signing in.
        assertEquals(ExpertListActivity.class.getName(), next(activity));
    }

    @Test
    public void aListenerAsksAndSeesTheirOwnQuestions() throws Exception {
        QATestSupport.signIn();
        FragmentActivity activity = host();
        // A signed-in listener sees the ask button, and both taps go to the Q&A screens instead of
        // sign-in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ask_btn).getVisibility());
        activity.findViewById(R.id.ask_btn).performClick();
        assertEquals(QANewQuestionActivity.class.getName(), next(activity));
        activity.findViewById(R.id.txt_header_ask).performClick();
        assertEquals(QANewUserActivity.class.getName(), next(activity));
    }

    @Test
    public void anExpertCannotAskAndOpensTheirOwnExpertPage() throws Exception {
        QATestSupport.signInAsExpert("201");
        FragmentActivity activity = host();
        // Signed in as an expert, the ask button and the expert list entry are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ask_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_header_expert).getVisibility());
        activity.findViewById(R.id.txt_header_ask).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The header entry opens the qa.expert package's QAExpertMainActivity for the signed-in
        // expert's own id.
        assertEquals(QAExpertMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("expertId"));
    }

    @Test
    public void withoutClassifiesTheTabShowsItsEmptyTextAndATapLoadsAgain() throws Exception {
        // An empty classify list leaves the tab with no pages, so the empty text is shown.
        backend.answer("/qaserver/getQquestionClassifyList", "{\"rt\":1,\"des\":\"success\",\"con\":[]}");
        // Storing null under the fragment's own key means no earlier saved value is read in place
        // of the empty reply.
        SPUtils.getInstance(RuntimeEnvironment.getApplication(), "QAMainFragment").putObj("QAMainFragment", null);
        FragmentActivity activity = host();
        TextView empty = (TextView) activity.findViewById(R.id.empty_txt);
        assertTrue(QATestSupport.await(() -> empty.getVisibility() == View.VISIBLE));
        // Counted after the empty text appears, so the wait below sees exactly one request caused
        // by the tap.
        int asked = backend.sent("/qaserver/getQquestionClassifyList").size();
        empty.performClick();
        assertTrue(QATestSupport.await(() -> backend.sent("/qaserver/getQquestionClassifyList").size() == asked + 1));
    }

    @Test
    public void aHomeMenuEntryOfTypeSixShowsTheQATabInsideHome() throws Exception {
        // Home menu with two entries; the second, of type 6, becomes the Q&A page inside home.
        backend.answer("/interactive/homeMenu", "{\"rt\":1,\"des\":\"success\",\"con\":["
                + "{\"appMenuId\":\"m1\",\"appMenuName\":\"推荐\",\"type\":2,\"isHostpage\":1},"
                + "{\"appMenuId\":\"m5\",\"appMenuName\":\"问答\",\"type\":6,\"isHostpage\":0}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dravovel.xlyt.module.home.HomeFragment home = com.dravovel.xlyt.module.home.HomeFragment.newInstance(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final ViewPager pager = (ViewPager) home.getView().findViewById(R.id.view_pager);
        // Waits until both menu entries have become pager pages, with the Q&A one at index 1.
        assertTrue(QATestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("问答", pager.getAdapter().getPageTitle(1).toString());
        // Selecting the Q&A page is what starts its loading, as the waits below show.
        pager.setCurrentItem(1);
        assertTrue(QATestSupport.await(() -> backend.last("/qaserver/getQquestionClassifyList") != null));
        // At least four home list requests, one per classify in the default stub.
        assertTrue(QATestSupport.await(() -> backend.sent("/qaserver/getHomeQuestionList").size() >= 4));
        // inside home the Q&A tab has no title bar of its own
        assertEquals(View.GONE, activity.findViewById(R.id.rl_header).getVisibility());
    }
}
