/*
 * Drives the main activity under Robolectric against a local test server started once per class,
 * then clicks home and discover entries and follows each started intent into the next activity.
 * Before each test, open grants the phone-state permission, selects the phone player and waits
 * until the home tab shows its first expected text, so every test starts from a loaded home page.
 * follow consumes the next intent started from an activity, checks its target class and builds
 * that activity with the same intent. find and clickItem locate the first adapter view of a type
 * in a window and click one of its rows.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.dravovel.scyt.choiceness.ZhiBoGridViewActivity;
import com.dravovel.scyt.dj.DJActivity;
import com.dravovel.scyt.dj.DJDetailsActivity;
import com.dravovel.scyt.eventlist.EventListActivity;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.musiclist.MusicListActivity;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.zhuanji.ZhuanJiActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Browsing from the main screen: the home entries (DJs, live stations, welfare, banner album) and
 * the partners of the discover tab open their screens, which show the backend's lists.
 */
@RunWith(ScytTestRunner.class)
public class BrowseJobTest {

    /**
     * Built fresh by open before each test; tests click its views and read the intents it starts.
     */
    private MainActivitys main;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, before any activity is built, because the texts the
        // tests await are expected to come from it.
        ScytTestSupport.startServer();
    }

    @Before
    public void open() throws Exception {
        // Granted through the application's shadow before the main activity is built, so its
        // start-up already finds the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScytTestSupport.usePhonePlayer();
        // setup runs create, start, postCreate, resume and visible, so findViewById works as soon
        // as this returns.
        main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        // await returns whether the condition came true, so the set-up itself fails if the home
        // data never arrives.
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(main).contains("热门专辑")));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second follow on the
     * same activity reads the next start, as partnersOpenSongListsAndAlbumLists does. Building the
     * expected class with that intent hands the new activity its extras.
     */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // Compares names because the intent carries only the component's class name.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Depth-first with children in index order, and the view itself is tested before its children;
     * returns the first match, or null when the tree has none.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickItem(Activity a, Class<? extends AdapterView> type, int position) {
        AdapterView<?> list = find(a.getWindow().getDecorView(), type);
        // The position is also passed as the row id; getChildAt counts only rows that currently
        // exist, so the position must be one that is on screen.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void djEntryListsDjsAndTheirPrograms() throws Exception {
        main.findViewById(R.id.choiceness_scyt_info_dj).performClick();
        DJActivity djs = follow(main, DJActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(djs).contains("主播大山")));
        // The first row can only be clicked once the awaited DJ text shows the list has loaded.
        clickItem(djs, ListView.class, 0);
        DJDetailsActivity details = follow(djs, DJDetailsActivity.class);
        // The description is checked without waiting, so it must be on screen as soon as setup
        // returns, while the program list below arrives later and is awaited.
        assertTrue(ScytTestSupport.texts(details).contains("每晚十点陪你听歌"));
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(details).contains("相声小品")));
    }

    @Test
    public void liveEntryShowsTheStations() throws Exception {
        main.findViewById(R.id.zhibo_scyt_more_info_lly).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow can still consume it on the
        // next line.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("3010", next.getStringExtra("providerCode"));
        ZhiBoGridViewActivity live = follow(main, ZhiBoGridViewActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(live).contains("交通广播")));
        assertTrue(ScytTestSupport.texts(live).contains("直播互动"));
    }

    @Test
    public void welfareEntryShowsTheEvents() throws Exception {
        main.findViewById(R.id.choiceness_scyt_info_lly).performClick();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("c1", next.getStringExtra("categoryId"));
        EventListActivity events = follow(main, EventListActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(events).contains("听节目赢好礼")));
        assertTrue(ScytTestSupport.texts(events).contains("活动时间：2015.01.10-2015.02.10"));
    }

    @Test
    public void bannerOfAnAlbumOpensTheAlbum() throws Exception {
        View flow = main.findViewById(R.id.scyt_choiceness_viewflow);
        ViewGroup banner = (ViewGroup) flow;
        // The banner gets its pages asynchronously, so its first child is tapped only once at
        // least one exists.
        assertTrue(ScytTestSupport.await(() -> banner.getChildCount() > 0));
        banner.getChildAt(0).performClick();
        SingleActivity album = follow(main, SingleActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(album).contains("月亮代表我的心")));
    }

    @Test
    public void partnersOpenSongListsAndAlbumLists() throws Exception {
        main.findViewById(R.id.tab_3).performClick();
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(main).contains("评书专辑")));
        GridView grid = (GridView) main.findViewById(R.id.partner_grid);
        // Position doubles as id; item 0 leads to the song list and item 1 to the album list, so
        // the server's partner order decides which screen follows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MusicListActivity songs = follow(main, MusicListActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(songs).contains("小夜曲")));

        // The grid still belongs to main, and the previous intent was consumed by follow, so this
        // click's intent is the next one queued on main.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ZhuanJiActivity albums = follow(main, ZhuanJiActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(albums).contains("评书连播")));
        clickItem(albums, ListView.class, 0);
        SingleActivity album = follow(albums, SingleActivity.class);
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(album).contains("甜蜜蜜")));
    }
}
