/*
 * Opens the main activity with a devlist extra before each test, after clearing the static login
 * state in Constants, and checks the texts each tab shows. Tabs are switched by clicking their
 * views, and texts() gathers the activity's strings through ScytTestSupport. The welfare page is
 * reached through Tab1Fragment's static fragments list, whose first fragment's view sits inside
 * the inner pager.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.main1.Tab1Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The main screen and its four tabs, each showing the stand-in backend's data: home (choiceness
 * and welfare), radio (live stations and DJs), discover (partners) and mine.
 */
@RunWith(ScytTestRunner.class)
public class MainScreenTest {

    /**
     * Built fresh by open for each test.
     */
    private MainActivitys main;

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    @Before
    public void open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScytTestSupport.usePhonePlayer();
        // Static login fields survive between tests in one process, so they are cleared here; the
        // mine tab then shows the signed-out state.
        Constants.isLogin = false;
        Constants.userMode = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivitys.class);
        intent.putExtra("devlist", true);
        main = Robolectric.buildActivity(MainActivitys.class, intent).setup().get();
        ScytTestSupport.settle();
    }

    private List<String> texts() {
        return ScytTestSupport.texts(main);
    }

    @Test
    public void homeTabShowsChoicenessData() throws Exception {
        assertTrue(ScytTestSupport.await(() -> texts().contains("热门专辑")));
        // The first custom slot is read only after the await, so the home data has arrived.
        TextView slot1 = (TextView) main.findViewById(R.id.custom_top_1);
        assertEquals("经典老歌", slot1.getText().toString());
        assertTrue(texts().contains("相声小品"));
        assertTrue(texts().contains("有声读物"));
        // the live and welfare entries are enabled by the sections of type 5 and 3
        assertTrue(main.findViewById(R.id.zhibo_scyt_more_info_lly).isEnabled());
        assertTrue(main.findViewById(R.id.choiceness_scyt_info_lly).isEnabled());
    }

    @Test
    public void homeTabWelfarePageShowsEvents() throws Exception {
        assertTrue(ScytTestSupport.await(() -> texts().contains("热门专辑")));
        View tab1 = Tab1Fragment.fragments.get(1).getView();
        // The parent of fragment 0's view is taken as the inner ViewPager of the home tab; setting
        // item 1 brings up the page held by fragment 1.
        ViewPager inner = (ViewPager) Tab1Fragment.fragments.get(0).getView().getParent();
        inner.setCurrentItem(1);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(Tab1Fragment.fragments.get(1).getView()).contains("听节目赢好礼")));
        assertTrue(ScytTestSupport.texts(Tab1Fragment.fragments.get(1).getView()).contains("新春音乐会门票"));
    }

    @Test
    public void radioTabShowsStationsAndDjs() throws Exception {
        main.findViewById(R.id.tab_2).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
        // Clicking the second tab moves the outer pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        // stations and DJs answer separately
        assertTrue(ScytTestSupport.await(() -> texts().contains("都市之声")));
        assertTrue(ScytTestSupport.await(() -> texts().contains("交通广播")));
        assertTrue(ScytTestSupport.await(() -> texts().contains("主播小雨")));
    }

    @Test
    public void discoverTabShowsPartners() throws Exception {
        main.findViewById(R.id.tab_3).performClick();
        assertTrue(ScytTestSupport.await(() -> texts().contains("音乐台")));
        assertTrue(texts().contains("评书专辑"));
        assertTrue(texts().contains("儿童故事"));
    }

    @Test
    public void mineTabOffersLoginAndSettings() throws Exception {
        main.findViewById(R.id.tab_4).performClick();
        // idle runs the main looper's pending tasks, so the mine tab's texts are in place without
        // awaiting.
        shadowOf(Looper.getMainLooper()).idle();
        // not signed in; the messages of the backend (count 2) mark news
        assertTrue(texts().contains("点击登录  (有新消息)"));
        assertTrue(texts().contains("设置"));
        assertTrue(texts().contains("快速连接云听宝"));
    }

    @Test
    public void theSwitchToHomeBroadcastKeepsTheScreenUp() throws Exception {
        assertTrue(ScytTestSupport.await(() -> texts().contains("热门专辑")));
        // Sent through the application, so the receiver for this action runs once the looper is
        // idled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.mainReceiver.info"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_subscribe).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scyt_top_tab_img_1).getVisibility());
        // the home page it builds gets its data
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.scyt_mainFragment);
        TextView slot1 = (TextView) home.getView().findViewById(R.id.custom_top_1);
        assertTrue(ScytTestSupport.await(() -> "经典老歌".equals(slot1.getText().toString())));
    }
}
