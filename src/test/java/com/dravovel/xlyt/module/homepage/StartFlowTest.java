/*
 * Follows the app's start from StartActivity under Robolectric with CntCenteApp as the
 * application. Each test begins from StartTestSupport.freshProcess, and waits poll through
 * StartTestSupport.await. When the version is marked as already started, the start screen loads
 * the token, switches, init data and system menu, then hands over to MainActivitys. The test
 * checks that screen's four bottom tabs, its pager and the Service and Q&A tabs. Without that
 * mark, the first start goes to GuideActivity, whose last page leads on to SetLabelActivity.
 */
package com.dravovel.xlyt.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.user.label.SetLabelActivity;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The program's start: the launcher screen gets the common token, the switches and the system
 * menu from the backend, passes the splash ad (the ad stand-in shows none) and opens the main
 * screen, whose bottom tabs are the backend's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class StartFlowTest {

    @BeforeClass
    public static void server() throws Exception {
        StartTestSupport.startServer();
    }

    @Before
    public void freshProcess() {
        StartTestSupport.freshProcess();
    }

    /** Marks this version as already started once, so the splash goes to the main screen. */
    private static void notFirstRun() throws Exception {
        // The key joins "isshow" with the installed version code, so the flag applies only to this
        // version.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "isshow" + info.versionCode, "yes");
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or the cast fails.
     */
    private static String text(MainActivitys main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainWithTheBackendMenu() throws Exception {
        notFirstRun();
        StartTestSupport.startRequestedServices();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The token, menu, switches and init data are awaited one at a time, because each arrives
        // with its own answer and in no fixed order.
        assertTrue(StartTestSupport.await(() -> "standin-common-access-token".equals(Constants.accessToken)));
        assertTrue(StartTestSupport.await(() ->
                SPUtils.getInstance(RuntimeEnvironment.getApplication()).getObj("SystemMenu", SystemMenuBean.class) != null));
        // the switches and the init data answer separately from the menu
        assertTrue(StartTestSupport.await(() -> Constants.switchGiftOpen));
        assertTrue(StartTestSupport.await(() -> "闲币".equals(Constants.xnbName)));

        Intent next = StartTestSupport.nextScreen(start);
        assertNotNull(next);
        assertEquals(MainActivitys.class.getName(), next.getComponent().getClassName());

        MainActivitys main = Robolectric.buildActivity(MainActivitys.class, next).setup().get();
        // Idling runs the main thread's posted work, so the tab texts are read after the main
        // screen has filled them in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", text(main, R.id.tab_1));
        assertEquals("问答", text(main, R.id.tab_2));
        assertEquals("服务", text(main, R.id.tab_3));
        assertEquals("我的", text(main, R.id.tab_4));
        ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
        // The four tabs match the pager's four pages, and the screen opens on the first page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // A click on the third tab must also change the shared top title to "服务".
        main.findViewById(R.id.tab_3).performClick();
        assertEquals("服务", text(main, R.id.top_title_tv));
        assertTrue(StartTestSupport.await(() -> {
            android.support.v7.widget.RecyclerView services = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_view);
            return services != null && services.getAdapter() != null && services.getAdapter().getItemCount() >= 9;
        }));
        main.findViewById(R.id.tab_2).performClick();
        // The main top bar hides on the Q&A tab, which is why the tab's own header has to remain
        // visible.
        assertEquals(View.GONE, main.findViewById(R.id.top_rl).getVisibility());
        View qa = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        // as a bottom tab the Q&A keeps its own title bar, the way to the experts
        assertEquals(View.VISIBLE, qa.findViewById(R.id.rl_header).getVisibility());
        qa.findViewById(R.id.txt_header_expert).performClick();
        assertEquals(com.dravovel.xlyt.module.newqa.expert.ExpertListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheLabels() throws Exception {
        StartTestSupport.startRequestedServices();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = StartTestSupport.nextScreen(start);
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
        // Jumping to the last guide page, then idling, brings the enter button into the touchables
        // searched below.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Button enter = null;
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            // Only a Button whose text equals "立即体验" exactly counts. If several match, the last
            // one found is kept.
            if (v instanceof Button && "立即体验".contentEquals(((Button) v).getText())) {
                enter = (Button) v;
            }
        }
        assertNotNull(enter);
        enter.performClick();
        // the stand-in's switches open user labels, which StartActivity loaded on this first start
        Intent labels = shadowOf(guide).getNextStartedActivity();
        assertEquals(SetLabelActivity.class.getName(), labels.getComponent().getClassName());
        // The default of -1 makes a missing extra fail distinctly from the expected page 0.
        assertEquals(0, labels.getIntExtra("pageIndex", -1));
    }
}
