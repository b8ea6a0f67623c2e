/*
 * Tests how a tapped service entry is routed, using the serviceType read from its JSON. Type 1
 * opens a native screen chosen by activeType, type 2 opens a web page, type 3 opens the building
 * page, and any other type opens nothing. The later tests work on screens rather than on the
 * handler. They tap entries on the service tab, check the discovery tiles against a switch list
 * from the server, and leave a web page just after the sign-in it asked for. The tests share
 * server answers and sign-in state through MallTestSupport, so tests that change them restore them
 * in a finally block.
 */
package com.dravovel.xlyt.module.serviceMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.serviceMenu.ServiceMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.discovery.DiscoveryActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCNewsListActivity;
import com.dravovel.xlyt.module.listen.ListenTVActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.mall.MallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * A tapped service opens a screen by its kind: native by activeType, a web page, or "building";
 * on the service tab a tap on an entry's title or icon opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceItemClickHandlerTest {

    /**
     * Wraps the one service object as the only element of "con", so bean.getCon() has exactly one
     * entry and index 0 selects it. Returns the intent that handleClick started, or null when it
     * started none. For example, type "9" gives null.
     */
    private Intent tap(String serviceJson) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceMenuBean bean = new Gson().fromJson("{\"con\":[" + serviceJson + "]}", ServiceMenuBean.class);
        ServiceItemClickHandler.handleClick(activity, "m1", 0, bean.getCon());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNativeServiceOpensItsScreen() {
        // Type "1" with activeType "10" should open the TV screen, and the service name travels
        // under the extra key "tittle" exactly as spelled, so renaming that key breaks this check.
        Intent intent = tap("{\"serviceName\":\"电视直播\",\"serviceType\":\"1\",\"activeType\":\"10\"}");
        assertEquals(ListenTVActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("电视直播", intent.getStringExtra("tittle"));
    }

    @Test
    public void aWebServiceOpensItsPage() {
        // For type "2", the page takes linkUrl and linkName, not serviceName, under "htmlurl" and
        // "htmltitle".
        Intent intent = tap("{\"serviceName\":\"网页\",\"serviceType\":\"2\",\"linkName\":\"链接\",\"linkUrl\":\"http://x\"}");
        assertEquals(MusicHtmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://x", intent.getStringExtra("htmlurl"));
        assertEquals("链接", intent.getStringExtra("htmltitle"));
    }

    @Test
    public void aServiceNotOpenYetShowsTheBuildingPage() {
        // Type "3" needs no link or activeType, and its serviceName goes on to the building page
        // under "serviceName".
        Intent intent = tap("{\"serviceName\":\"敬请期待\",\"serviceType\":\"3\"}");
        assertEquals(BuildingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("敬请期待", intent.getStringExtra("serviceName"));
    }

    @Test
    public void anUnknownKindOpensNothing() {
        // Only null is checked here, and any exception thrown by handleClick would fail the test
        // as well.
        assertNull(tap("{\"serviceName\":\"x\",\"serviceType\":\"9\"}"));
    }

    @Test
    public void theServiceTabsEntriesOpenByTheirTitleAndIcon() throws Exception {
        MallTestSupport.useStandInServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceFragment service = ServiceFragment.newInstance(true);
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
        final RecyclerView grid = (RecyclerView) service.getView().findViewById(R.id.recycler_view);
        // The test goes on to touch the title of row 0 and the icon of row 1, so it waits for two
        // rows and for a title that has been laid out with a height above zero.
        MallTestSupport.waitFor(() -> grid.getChildCount() >= 2 && grid.getChildAt(0).findViewById(R.id.tv_title).getHeight() > 0);

        View title = grid.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("发现", ((TextView) title).getText().toString());
        HomeTestSupport.touch(title);
        // getNextStartedActivity removes the intent it returns, so the next assertion sees only
        // the activity started by the icon.
        assertEquals(DiscoveryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        HomeTestSupport.touch(grid.getChildAt(1).findViewById(R.id.iv_service));
        assertEquals(FCNewsListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discoveryShowsTheMallAndGameTilesTheServerSwitchesOn() throws Exception {
        // The answer switches on two entries, of types "1" and "2" and both with status "1", and
        // the test expects both tiles to be visible.
        MallTestSupport.useStandInWith(MallTestSupport.answer("radio/switch/list/",
                "{\"rt\":1,\"des\":\"success\",\"con\":[{\"type\":\"1\",\"status\":\"1\"},"
                        + "{\"type\":\"2\",\"status\":\"1\",\"title\":\"商城\",\"playUrl\":\"http://x\"}]}"));
        try {
            final DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
            // Waits until the switch-list path shows up in the recorded requests, then settles so
            // that the answer reaches the views before the visibility checks.
            MallTestSupport.waitFor(() -> MallTestSupport.asked.contains("radio/switch/list/"));
            MallTestSupport.settle();
            assertEquals(View.VISIBLE, discovery.findViewById(R.id.yz_image).getVisibility());
            assertEquals(View.VISIBLE, discovery.findViewById(R.id.yt_image).getVisibility());
        } finally {
            // Puts back the default answers, so later tests do not get this switch list.
            MallTestSupport.useStandInServer();
        }
    }

    @Test
    public void leavingAWebPageRightAfterSigningInFromItDoesNotCrash() throws Exception {
        MallTestSupport.useStandInServer();
        // The page address points at port 1 on loopback, where nothing listens, so no real page
        // load gets in the way.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MusicHtmlActivity.class)
                .putExtra("htmlurl", "http://127.0.0.1:1/page")
                .putExtra("htmltitle", "网页");
        final ActivityController<MusicHtmlActivity> controller = Robolectric.buildActivity(MusicHtmlActivity.class, page).setup();
        // The page asks for a sign-in through its script bridge.
        Object bridge = shadowOf((WebView) controller.get().findViewById(R.id.html)).getJavascriptInterface("injs");
        // setAccessible lets invoke reach the method even if the bridge's class is not public. The
        // "login" argument is what should start LoginActivity.
        Method login = bridge.getClass().getMethod("runOnAndroidJavaScript", String.class);
        login.setAccessible(true);
        login.invoke(bridge, "login");
        // The start may come later on, so the test polls with peek, which leaves the intent queued
        // for the assertion that follows.
        MallTestSupport.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The signed-in state is undone in the finally block, so it does not leak into other
        // tests.
        MallTestSupport.signIn();
        try {
            // Back from the sign-in, the user leaves the page at once.
            controller.pause().resume();
            // Runs the full teardown right after the resume, then idles the main looper for two
            // seconds, so any work posted around the destroy runs inside the test. The test passes
            // only if nothing throws.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            MallTestSupport.signOut();
        }
    }
}
