/*
 * Checks how HomeFragment turns the server's menu into ViewPager tabs and what it stores through
 * SPUtils under HomeMenu, HomeUserMenu and HomeOtherMenu. The server starts once for the class.
 * Each test opens the fragment in a bare FragmentActivity and polls until HomeMenu is stored,
 * which shows the menu reply has been handled. When a user menu was stored earlier, its entries
 * that are still in the server's menu are kept in the server's order, and the rest of the server's
 * entries go to HomeOtherMenu.
 */
package com.dravovel.xlyt.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home tab: its menu comes from the server, becomes one page per entry, and a menu the user
 * arranged keeps only the entries the server still has, in the server's order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    /**
     * Turns a menu into its ids in list order, so the assertions compare order as well as content.
     */
    private static List<String> ids(HomeMenuBean bean) {
        List<String> ids = new ArrayList<>();
        for (HomeMenuBean.HomeMenuItem item : bean.getCon()) {
            ids.add(item.getAppMenuId());
        }
        return ids;
    }

    private static void awaitServerMenu(final SPUtils sp) throws Exception {
        // HomeMenu is stored once the reply is handled; assertTrue fails the test if await gives
        // up first.
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.getObj("HomeMenu", HomeMenuBean.class) != null;
            }
        }));
    }

    /**
     * A user-arranged entry whose id doubles as its name, with type 2.
     */
    private static HomeMenuBean.HomeMenuItem item(String id) {
        HomeMenuBean.HomeMenuItem item = new HomeMenuBean.HomeMenuItem();
        item.setAppMenuId(id);
        item.setAppMenuName(id);
        item.setType(2);
        return item;
    }

    private HomeFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance(true);
        // commitNow attaches the fragment at once, so getView is ready when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theServerMenuBecomesTheTabs() throws Exception {
        final HomeFragment fragment = open();
        final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        awaitServerMenu(sp);
        HomeTestSupport.settle();
        // With no arranged menu stored, the user menu is all seven server entries in server order.
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5", "m6", "m7"), ids(sp.getObj("HomeUserMenu", HomeMenuBean.class)));
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        // One page per menu entry.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        // the live lists are a sub-tab of the home tab
        assertEquals("直播", pager.getAdapter().getPageTitle(6).toString());
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(6)
                instanceof com.dravovel.xlyt.module.live.CNRLiveInteractiveFragment);
    }

    @Test
    public void leavingBeforeTheMenuArrivesStoresItWithoutTheGoneViews() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeFragment.newInstance(true)).commitNow();
        // The screen is destroyed before the reply arrives, yet the menu must still be stored.
        screen.pause().stop().destroy();
        final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        awaitServerMenu(sp);
        HomeTestSupport.settle();
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5", "m6", "m7"), ids(sp.getObj("HomeUserMenu", HomeMenuBean.class)));
    }

    @Test
    public void anArrangedMenuKeepsOnlyTheServersEntriesInTheServersOrder() throws Exception {
        final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        HomeMenuBean user = new HomeMenuBean();
        // "gone" is not in the server's menu, and m3 before m1 tests the reordering.
        user.setCon(new ArrayList<>(Arrays.asList(item("m3"), item("m1"), item("gone"))));
        sp.putObj("HomeUserMenu", user);
        open();
        awaitServerMenu(sp);
        // "gone" is dropped, and m1 and m3 follow the server's order, not the stored order.
        assertEquals(Arrays.asList("m1", "m3"), ids(sp.getObj("HomeUserMenu", HomeMenuBean.class)));
        // The server entries the user menu lacks, in the server's order.
        assertEquals(Arrays.asList("m2", "m4", "m5", "m6", "m7"), ids(sp.getObj("HomeOtherMenu", HomeMenuBean.class)));
    }
}
