/*
 * Checks how the bottom tabs of MainActivitys, and the menu kept by StartActivity, follow a
 * SystemMenuBean stored under the key "SystemMenu". Each test first writes a menu into SPUtils. It
 * then builds an activity with Robolectric and runs the main looper, through StartTestSupport
 * where answers must come back, before reading the four tab texts. Before each test a new
 * ScriptedBackend is put in use, the static Constants are reset as in a fresh process, and service
 * starts left by an earlier test are run, so no test sees another's state.
 */
package com.dravovel.xlyt.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The bottom tabs follow the system menu: in the backend's order, opened on the host page; a menu
 * of fewer than four entries is not taken; after an hour in the background a changed menu
 * rebuilds the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class SystemMenuTest {
    /**
     * Four entries with the host page (isHostpage 1) third and 我的 first, so the tab order, a pager
     * opened at item 2, and a later switch to another menu can each be told apart from it.
     */
    private static final String MENU_MINE_FIRST = "{\"rt\":1,\"con\":["
            + "{\"appMenuId\":\"1\",\"appMenuName\":\"我的\",\"type\":1,\"isHostpage\":0},"
            + "{\"appMenuId\":\"2\",\"appMenuName\":\"电台\",\"type\":8,\"isHostpage\":0},"
            + "{\"appMenuId\":\"3\",\"appMenuName\":\"首页\",\"type\":12,\"isHostpage\":1},"
            + "{\"appMenuId\":\"4\",\"appMenuName\":\"直播\",\"type\":9,\"isHostpage\":0}]}";
    /**
     * A new backend per test, put in use in setUp and closed in tearDown.
     */
    private ScriptedBackend backend;

    @BeforeClass
    public static void server() throws Exception {
        StartTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        backend = new ScriptedBackend();
        backend.use();
        StartTestSupport.freshProcess();
        StartTestSupport.startRequestedServices();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Parses the JSON with Gson and stores the bean under "SystemMenu", the same key the second
     * test reads back.
     */
    private static void storeMenu(String json) {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putObj("SystemMenu", new Gson().fromJson(json, SystemMenuBean.class));
    }

    /**
     * Texts of tab_1 to tab_4 in that order, which match the menu's entry order when the tabs
     * follow it.
     */
    private static String[] tabs(MainActivitys main) {
        int[] ids = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};
        String[] out = new String[4];
        for (int i = 0; i < 4; i++) {
            out[i] = ((TextView) main.findViewById(ids[i])).getText().toString();
        }
        return out;
    }

    @Test
    public void tabsFollowTheMenuOrderAndOpenOnTheHostPage() throws Exception {
        storeMenu(MENU_MINE_FIRST);
        MainActivitys main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的,电台,首页,直播", String.join(",", tabs(main)));
        // The host page 首页 is the third entry, so the pager opens at index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void menuOfFewerThanFourEntriesIsNotTaken() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Puts "yes" under "isshow" plus the version code, e.g. "isshow5" for version code 5,
        // before the splash starts.
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "isshow" + info.versionCode, "yes");
        storeMenu(MENU_MINE_FIRST);
        backend.answer("/system/menu/getSysMenu", 200, "{\"rt\":1,\"con\":["
                + "{\"appMenuId\":\"9\",\"appMenuName\":\"只有\",\"type\":12,\"isHostpage\":1},"
                + "{\"appMenuId\":\"8\",\"appMenuName\":\"三个\",\"type\":8,\"isHostpage\":0},"
                + "{\"appMenuId\":\"7\",\"appMenuName\":\"菜单\",\"type\":1,\"isHostpage\":0}]}");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(StartTestSupport.await(() -> backend.requests.contains("/system/menu/getSysMenu")));
        // A condition that never holds makes await run all 160 rounds of 50 ms, about eight
        // seconds, so the menu answer is handled before the stored menu is read.
        StartTestSupport.await(() -> false);
        SystemMenuBean stored = SPUtils.getInstance(RuntimeEnvironment.getApplication()).getObj("SystemMenu", SystemMenuBean.class);
        // Still the four entries stored at the start with 我的 first, so the three-entry answer did
        // not replace them.
        assertEquals(4, stored.getCon().size());
        assertEquals("我的", stored.getCon().get(0).getAppMenuName());
    }

    @Test
    public void changedMenuRebuildsTheTabsAfterAnHourInTheBackground() throws Exception {
        storeMenu(MENU_MINE_FIRST);
        ActivityController<MainActivitys> controller = Robolectric.buildActivity(MainActivitys.class).setup();
        MainActivitys main = controller.get();
        assertEquals("我的,电台,首页,直播", String.join(",", tabs(main)));
        controller.pause();
        Constants.isBackground = true;
        // Two hours back (2 × 60 × 60 × 1000 = 7,200,000 ms), past the hour after which a resume
        // from the background checks the menu.
        Constants.curMilliseconds = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        controller.resume();
        // the shipped menu: 首页, 问答, 服务, 我的
        assertTrue(StartTestSupport.await(() -> "首页".equals(tabs(main)[0])));
        assertEquals("首页,问答,服务,我的", String.join(",", tabs(main)));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
    }
}
