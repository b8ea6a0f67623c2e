/*
 * Follows the app's start from StartActivity under Robolectric. runSplash builds the splash and
 * waits until the backend's start-page ad lands in Constants.psBean. It then advances the looper
 * in half-second steps until the splash starts an activity named by component. A per-version
 * preference flag decides whether that activity is the guide or the main screen, so the second
 * test sets the flag before running the splash. The first test also pages the guide forward and
 * presses its enter button, which must lead to the main screen.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.guid.GuideActivity;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The program's start: the splash (with the backend's start-page ad) leads to the guide on the
 * first run and to the main screen afterwards.
 */
@RunWith(ScytTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    private Intent runSplash() throws Exception {
        // setup runs the activity through create, start and resume, so the ad request is already
        // sent when waiting begins.
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        final StartActivity start = c.get();
        // the start-page ad of the backend (loadPage) arrives
        assertTrue(ScytTestSupport.await(() -> Constants.psBean != null));
        // the splash waits 3 s, shows the ad, and moves on 3 s later
        Intent next = null;
        // Each pass sleeps 100 ms so background answers can arrive, then moves the clock 500 ms;
        // 100 passes allow about 50 s of clock time, well past the 3 s wait plus 3 s of ad.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(start).getNextStartedActivity();
            // Started intents without a component are skipped, so only an activity named by class
            // counts as the next screen.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(start).getNextStartedActivity();
            }
        }
        return next;
    }

    @Test
    public void firstRunGoesThroughGuideToMain() throws Exception {
        Intent next = runSplash();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The stored ad's name shows that psBean holds the backend's start-page answer, not an
        // empty default.
        assertEquals("新年听好歌", Constants.psBean.getName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // The enter button is searched for after moving to page index 2, the third page, and
        // letting the looper lay it out.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Button enter = null;
        for (android.view.View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && "立即体验".contentEquals(((Button) v).getText())) {
                enter = (Button) v;
            }
        }
        assertNotNull(enter);
        enter.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivitys.class.getName(), main.getComponent().getClassName());
        // Both start routes open the main screen with devlist set to true.
        assertTrue(main.getBooleanExtra("devlist", false));
    }

    @Test
    public void laterRunsGoStraightToMain() throws Exception {
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // The key joins isshow with the installed versionCode, so the flag holds only for this
        // version; with it set, the splash skips the guide.
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "isshow" + info.versionCode, "yes");
        Intent next = runSplash();
        assertNotNull(next);
        assertEquals(MainActivitys.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("devlist", false));
    }
}
