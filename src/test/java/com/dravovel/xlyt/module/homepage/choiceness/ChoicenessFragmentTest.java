package com.dravovel.xlyt.module.homepage.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.qa.QATestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The recommendation page: the server's sections become the list, and sections without items are
 * left out (except the short audio block).
 */
@RunWith(RobolectricTestRunner.class)
public class ChoicenessFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    @Test
    public void theServersSectionsAreListed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list has the head view plus one row per section.
        ListView listView = showPage(activity, "m1", 6);
        assertEquals(1 + 6, listView.getAdapter().getCount());
    }

    @Test
    public void emptySectionsAreDroppedButTheShortAudioBlockStays() throws Exception {
        RecommendBean bean = new Gson().fromJson("{\"rt\":1,\"con\":["
                + "{\"id\":\"a\",\"type\":1,\"layout\":0,\"detailList\":[{\"id\":\"x\"}]},"
                + "{\"id\":\"b\",\"type\":2,\"layout\":1,\"detailList\":[]},"
                + "{\"id\":\"c\",\"type\":3,\"layout\":2},"
                + "{\"id\":\"d\",\"type\":17,\"layout\":2}]}", RecommendBean.class);
        ChoicenessFragment fragment = ChoicenessFragment.newInstance(false, 2);
        Method filter = ChoicenessFragment.class.getDeclaredMethod("filterEmptyData", RecommendBean.class);
        filter.setAccessible(true);
        filter.invoke(fragment, bean);
        assertEquals(2, bean.getCon().size());
        assertEquals("a", bean.getCon().get(0).getId());
        assertEquals("d", bean.getCon().get(1).getId());
    }

    /**
     * Shows the recommendation page of a menu in the screen, as the home pager does, and waits for
     * its rows.
     */
    private static ListView showPage(FragmentActivity activity, String menuId, final int rows) throws Exception {
        ChoicenessFragment fragment = ChoicenessFragment.newInstance(false, 2);
        fragment.setMenuId(menuId);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the home pager shows the page, which starts its lazy load
        fragment.setUserVisibleHint(true);
        final ListView listView = (ListView) fragment.getView().findViewById(R.id.list_view);
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter() != null && listView.getAdapter().getCount() == 1 + rows;
            }
        }));
        // the page's other requests come back too
        HomeTestSupport.settle();
        return listView;
    }

    /** The view with this id in the rows on screen, shown and laid out. */
    private static View shown(ListView listView, int id) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i).findViewById(id);
            if (view != null && view.isShown() && view.getWidth() > 0) {
                return view;
            }
        }
        throw new AssertionError("no row shows " + listView.getResources().getResourceEntryName(id));
    }

    @Test
    public void aUsersLiveRowOpensOneRoom() throws Exception {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // interactive/index@appMenuId=m8.json: a video row and a user's live row of 交通广播 (b1).
        ListView listView = showPage(activity, "m8", 2);

        HomeTestSupport.touch(shown(listView, R.id.img_cover));

        // interactive/program/list.json: b1 has three programs today; one room opens, as live.
        final Intent[] started = new Intent[1];
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
            }
        }));
        assertEquals(UgcNewChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2", started[0].getStringExtra("status"));
        HomeTestSupport.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theVideoRowStopsRedrawingOnceThePageIsClosed() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ListView listView = showPage(screen.get(), "m8", 2);
        ListView videos = (ListView) shown(listView, R.id.listView);
        assertTrue(videos.getAdapter() instanceof ChoicenessVideoAdapter);
        final int[] redraws = new int[1];
        videos.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // The video row redraws every second while it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(redraws[0] > 0);

        screen.pause().stop().destroy();
        redraws[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0, redraws[0]);
    }

    @Test
    public void aWebVideoRowShowsNoTagLeftFromTheVideoBoundBeforeIt() throws Exception {
        // a web video (type 1, no tag) and a video (type 12, "视频"): the row list binds one row
        // view to both while it measures, then shows the web video in it
        QATestSupport.Backend backend = new QATestSupport.Backend().use();
        try {
            backend.answer("/interactive/index", "{\"rt\":1,\"des\":\"success\",\"con\":[{\"id\":\"sec21\","
                    + "\"name\":\"精彩视频\",\"type\":8,\"layout\":2,\"detailList\":["
                    + "{\"id\":\"702\",\"name\":\"网页视频\",\"videoType\":1,\"playUrl\":\"http://127.0.0.1:18080/video/v702.html\"},"
                    + "{\"id\":\"701\",\"name\":\"直播间幕后花絮\",\"videoType\":12,\"playUrl\":\"http://127.0.0.1:18080/video/v701.mp4\"}]}]}");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ListView videos = (ListView) shown(showPage(activity, "m8", 1), R.id.listView);
            assertEquals(2, videos.getChildCount());
            assertEquals("网页视频", ((TextView) videos.getChildAt(0).findViewById(R.id.title_txt)).getText().toString());
            assertEquals("", ((TextView) videos.getChildAt(0).findViewById(R.id.video_tag_txt)).getText().toString());
            assertEquals("视频", ((TextView) videos.getChildAt(1).findViewById(R.id.video_tag_txt)).getText().toString());
        } finally {
            backend.close();
        }
    }
}
