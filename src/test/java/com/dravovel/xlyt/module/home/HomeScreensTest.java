/*
 * Opens the app's home-section screens under Robolectric against a local backend started once for
 * the class, and checks that each screen's list, grid or recycler fills with at least a given
 * number of rows from that backend's answers. Activities are built by open with an explicit intent
 * and fragments are hosted by host in a bare FragmentActivity. Every wait goes through
 * HomeTestSupport.await, which idles the main looper between polls so that answers posted back to
 * the main thread can reach the adapters. shows searches a view tree for an exact text. Some tests
 * also tap a control and read the next started intent from the activity's Robolectric shadow.
 */
package com.dravovel.xlyt.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.classify.ClassifyContentActivity;
import com.dravovel.xlyt.components.classify.zhibo.ZhiBoHomePageActivity;
import com.dravovel.xlyt.components.discovery.DiscoveryActivity;
import com.dravovel.xlyt.components.discovery.game.GameListActivity;
import com.dravovel.xlyt.components.eventlist.EventListActivity;
import com.dravovel.xlyt.module.collection.NewAlbumCollectionActivity;
import com.dravovel.xlyt.module.collection.reader.ReaderInfoActivity;
import com.dravovel.xlyt.module.collection.reader.ReaderMoreActivity;
import com.dravovel.xlyt.module.headLine.HeadLineMainFragment;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessGuessMoreActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAlbumSongListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAnchorListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCNewsListActivity;
import com.dravovel.xlyt.module.homepage.photonews.PhotoNewsActivity;
import com.dravovel.xlyt.module.listen.ListenRadioActivity;
import com.dravovel.xlyt.module.listen.ListenTVActivity;
import com.dravovel.xlyt.module.listen.RadioListActivity;
import com.dravovel.xlyt.module.listen.TVLiveActivity;
import com.dravovel.xlyt.module.mall.MallTestSupport;
import com.dravovel.xlyt.module.newfm.FMFragment;
import com.dravovel.xlyt.module.newfm.FMListActivity;
import com.dravovel.xlyt.module.newfm.ProvinceListActivity;
import com.dravovel.xlyt.module.serviceMenu.ServiceFragment;
import com.dravovel.xlyt.module.single.ZhuanJiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each home screen opens with the stand-in server's data: its list or grid fills with
 * the items the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Runs once for the whole class, so every test shares the same server and its data.
     */
    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    /**
     * Builds an explicit intent on the Robolectric application context. Callers chain putExtra
     * onto it for the extras each screen reads.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * setup() drives the activity through create, start, postCreate, resume and visible, so its
     * views exist and its first requests have been sent when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the adapter view with this id lists at least n rows (header and footer rows included). */
    private static void assertLists(final View root, final int id, final int n) throws Exception {
        // The view is looked up again on every poll. A missing view or adapter then counts as not
        // ready yet instead of throwing. This matters because adapters are often set only after an
        // answer arrives.
        boolean ok = HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdapterView<?> list = (AdapterView<?>) root.findViewById(id);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= n;
            }
        });
        // The count is read once more only for the failure message. For example, it gives "rows:
        // 1" when two rows were needed, or "none" when the view or its adapter never appeared.
        AdapterView<?> list = (AdapterView<?>) root.findViewById(id);
        assertTrue("rows: " + (list == null || list.getAdapter() == null ? "none" : list.getAdapter().getCount()), ok);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search that compares whole texts only. A TextView reading "早间新闻 08:00" does not
     * match "早间新闻". Non-text leaves and empty groups yield false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() is non-null as soon as this
     * returns. The callers' assertLists(fm.getView(), ...) depends on that.
     */
    private static Fragment host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The QA backend is closed in finally, so it is closed even when an assertion fails. The
     * settle after the grid fills gives any repeated request time to arrive. A second call to
     * /classification/channelType would make the count 2 and fail the test.
     */
    @Test
    public void aScreenHoldingTheClassifyPageLoadsItOnce() throws Exception {
        com.dravovel.xlyt.module.qa.QATestSupport.Backend backend = new com.dravovel.xlyt.module.qa.QATestSupport.Backend().use();
        try {
            assertLists(root(open(com.dravovel.xlyt.module.homepage.fuctioncircle.FCClassifyActivity.class,
                    intent(com.dravovel.xlyt.module.homepage.fuctioncircle.FCClassifyActivity.class))), R.id.grid_view, 3);
            HomeTestSupport.settle();
            assertEquals(1, backend.sent("/classification/channelType").size());
        } finally {
            backend.close();
        }
    }

    @Test
    public void newsList() throws Exception {
        assertLists(root(open(FCNewsListActivity.class, intent(FCNewsListActivity.class).putExtra("title", "新闻"))), R.id.list_view, 2);
    }

    @Test
    public void albumList() throws Exception {
        assertLists(root(open(FCAlbumSongListActivity.class, intent(FCAlbumSongListActivity.class)
                .putExtra("title", "专辑").putExtra("resType", "3"))), R.id.list_view, 3);
    }

    @Test
    public void anchorList() throws Exception {
        assertLists(root(open(FCAnchorListActivity.class, intent(FCAnchorListActivity.class).putExtra("title", "主播"))), R.id.grid_view, 2);
    }

    @Test
    public void listenRadio() throws Exception {
        // The empty header row plus two groups.
        assertLists(root(open(ListenRadioActivity.class, intent(ListenRadioActivity.class).putExtra("tittle", "听广播"))), R.id.listView, 3);
    }

    @Test
    public void listenTvOpensAStationsSchedule() throws Exception {
        // The station list is checked first. TVLiveActivity is then opened directly with a
        // resource id and stream address, not through a tap.
        assertLists(root(open(ListenTVActivity.class, intent(ListenTVActivity.class).putExtra("tittle", "看电视"))), R.id.listView, 2);
        TVLiveActivity live = open(TVLiveActivity.class, intent(TVLiveActivity.class).putExtra("tittle", "综合频道")
                .putExtra("resourceId", "tv1").putExtra("resourceUrl", "http://127.0.0.1:18080/live/tv1.m3u8"));
        assertLists(root(live), R.id.list_view, 3);
    }

    @Test
    public void aStationsDayTabsSwitchItsSchedule() throws Exception {
        final TVLiveActivity live = open(TVLiveActivity.class, intent(TVLiveActivity.class).putExtra("tittle", "综合频道")
                .putExtra("resourceId", "tv1").putExtra("resourceUrl", "http://127.0.0.1:18080/live/tv1.m3u8"));
        final View list = live.findViewById(R.id.list_view);
        // tvProgramList.json: today's list has 早间新闻, yesterday's (the second day) 晨间天气 in its place
        assertTrue(HomeTestSupport.await(() -> shows(list, "早间新闻")));
        // touch sends a real down/up pair at the view's centre through the root view, so the tab's
        // own touch handling runs rather than performClick.
        HomeTestSupport.touch(MallTestSupport.findText(root(live), "昨天"));
        // Both halves must hold in the same poll. The other day's item has to appear and the first
        // day's item has to be gone, so a list that only appended rows would fail.
        assertTrue(HomeTestSupport.await(() -> shows(list, "晨间天气") && !shows(list, "早间新闻")));
        HomeTestSupport.touch(MallTestSupport.findText(root(live), "今天"));
        assertTrue(HomeTestSupport.await(() -> shows(list, "早间新闻") && !shows(list, "晨间天气")));
    }

    @Test
    public void eventList() throws Exception {
        assertLists(root(open(EventListActivity.class, intent(EventListActivity.class)
                .putExtra("categoryId", "").putExtra("titleName", "活动"))), R.id.eventlist_list, 2);
    }

    @Test
    public void photoNews() throws Exception {
        assertLists(root(open(PhotoNewsActivity.class, intent(PhotoNewsActivity.class)
                .putExtra("categoryId", "").putExtra("titleName", "图文"))), R.id.photonews_list, 2);
    }

    @Test
    public void discoveryAndGames() throws Exception {
        // The discovery screen has no adapter view to count. Settling first gives its answer time
        // to arrive, and then a single check looks for the "找工作" text.
        Activity discovery = open(DiscoveryActivity.class, intent(DiscoveryActivity.class));
        HomeTestSupport.settle();
        assertTrue(shows(root(discovery), "找工作"));
        assertLists(root(open(GameListActivity.class, intent(GameListActivity.class))), R.id.list_view, 2);
    }

    @Test
    public void guessMoreTabs() throws Exception {
        // Gson builds a two-entry category list. ArrayList is Serializable, which is why the cast
        // lets it travel as an intent extra.
        ArrayList<com.dravovel.xlyt.Api.recommend.RecommendBean.ConBean.CategoryListBean> categories =
                new com.google.gson.Gson().fromJson("[{\"categoryId\":\"g1\",\"categoryName\":\"相声\"},{\"categoryId\":\"g2\",\"categoryName\":\"评书\"}]",
                        new com.google.gson.reflect.TypeToken<ArrayList<com.dravovel.xlyt.Api.recommend.RecommendBean.ConBean.CategoryListBean>>() {
                        }.getType());
        Activity activity = open(ChoicenessGuessMoreActivity.class, intent(ChoicenessGuessMoreActivity.class)
                .putExtra("categoryList", (Serializable) categories).putExtra("sectionId", "sec5")
                .putExtra("type", "6").putExtra("position", 1).putExtra("title", "猜你喜欢"));
        // Two categories give two pages. The position extra of 1 should leave the pager on the
        // second page, not the first.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertLists(root(activity), R.id.listView, 2);
    }

    /**
     * info and activity are used inside the anonymous Callables, so both must stay effectively
     * final.
     */
    @Test
    public void albumCollectionWithReaders() throws Exception {
        Activity activity = open(NewAlbumCollectionActivity.class, intent(NewAlbumCollectionActivity.class).putExtra("collectionId", "c1"));
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "名家朗读合辑".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
            }
        }));
        // The readers' section shows once the songs are in, with its 更多; the song list's buttons have their words.
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.more_layout).isShown() && activity.findViewById(R.id.tv_show_more).isShown();
            }
        }));
        assertEquals("查看更多", ((TextView) activity.findViewById(R.id.tv_show_more)).getText().toString());
        assertEquals("全部下载", ((TextView) activity.findViewById(R.id.tv_all_download)).getText().toString());
        View more = activity.findViewById(R.id.choice_more);
        // A positive width and height check that the view was actually laid out with a size, not
        // merely set visible.
        assertTrue(shows(more, "更多") && more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        more.performClick();
        // This reads the intent that the click on choice_more started. Reusing that same intent to
        // open ReaderMoreActivity carries over whatever extras the collection screen put on it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderMoreActivity.class.getName(), started.getComponent().getClassName());
        assertLists(root(open(ReaderMoreActivity.class, started)), R.id.grid_view, 2);
        // The reader page is opened directly. Its wait passes once tv_html contains "播音员" anywhere
        // in its text.
        final Activity info = open(ReaderInfoActivity.class, intent(ReaderInfoActivity.class)
                .putExtra("readerId", "rd1").putExtra("readerName", "朗读者甲"));
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) info.findViewById(R.id.tv_html)).getText().toString().contains("播音员");
            }
        }));
    }

    @Test
    public void liveStationsAndClassifyContent() throws Exception {
        assertLists(root(open(ZhiBoHomePageActivity.class, intent(ZhiBoHomePageActivity.class).putExtra("title", "直播电台"))), R.id.list_view, 2);
        assertLists(root(open(ClassifyContentActivity.class, intent(ClassifyContentActivity.class)
                .putExtra("channelId", "1").putExtra("classifyTitle", "有声小说"))), R.id.list_view, 2);
    }

    @Test
    public void aCategorysMoreOpensItsAlbums() throws Exception {
        final Activity classify = open(ClassifyContentActivity.class, intent(ClassifyContentActivity.class)
                .putExtra("channelId", "1").putExtra("classifyTitle", "有声小说"));
        // The wait checks only that the text exists. The lookup is then repeated to get the view
        // for the size check and the tap.
        assertTrue(HomeTestSupport.await(() -> MallTestSupport.findText(root(classify), "更多") != null));
        View more = MallTestSupport.findText(root(classify), "更多");
        // big enough for a finger (48dp)
        assertTrue(more.getHeight() >= 48 * more.getResources().getDisplayMetrics().density);
        HomeTestSupport.touch(more);
        Intent started = shadowOf(classify).getNextStartedActivity();
        assertEquals(ZhuanJiActivity.class.getName(), started.getComponent().getClassName());
        // The started album screen must carry the category's title as titleName, not the page's
        // classifyTitle.
        assertEquals("热门推荐", started.getStringExtra("titleName"));
    }

    @Test
    public void radioAndFmLists() throws Exception {
        // Each of the three screens needs at least three rows in its own list id.
        assertLists(root(open(RadioListActivity.class, intent(RadioListActivity.class).putExtra("title", "电台"))), R.id.list_view_radio, 3);
        assertLists(root(open(FMListActivity.class, intent(FMListActivity.class).putExtra("title", "新闻").putExtra("categoryId", "k0"))), R.id.listView, 3);
        assertLists(root(open(ProvinceListActivity.class, intent(ProvinceListActivity.class).putExtra("title", "省市台"))), R.id.listView, 3);
    }

    @Test
    public void fmTab() throws Exception {
        Fragment fm = host(FMFragment.newInstance(true));
        // The head view plus two station sections.
        assertLists(fm.getView(), R.id.list_view, 3);
    }

    @Test
    public void serviceTab() throws Exception {
        // RecyclerView is not an AdapterView, so assertLists cannot be used. The poll counts
        // getItemCount instead and needs at least nine items.
        final Fragment service = host(ServiceFragment.newInstance(true));
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) service.getView().findViewById(R.id.recycler_view);
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 9;
            }
        }));
    }

    @Test
    public void headlineTab() throws Exception {
        HeadLineMainFragment fragment = HeadLineMainFragment.newInstance(true);
        // The menu id is set before host, which commits the fragment and runs its lifecycle
        // immediately.
        fragment.setHomeMenuId("m4");
        host(fragment);
        HomeTestSupport.settle();
        // The pinned items sit in the header, the four regular ones in the list (plus the footer).
        assertLists(fragment.getView(), R.id.list_view, 4);
    }
}
