/*
 * Opens the radio station screen under Robolectric against a server that PlayTestSupport starts
 * once for the class. The global Constants.modelType is set before each open: "4" gives a list and
 * "2" gives pages in a ViewPager. Each test waits with HomeTestSupport.await until the list or
 * pager holds the expected number of items. It then checks the rows, starting the live program
 * through XlPlayerService, or where the pager stays after swiping.
 */
package com.dravovel.xlyt.module.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.play.PlayTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * A station page lists today's programs of the station (list mode, model type 4) or shows them as
 * pages (model type 2), where a tap on the live program plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStationActivityTest {

    private static String serverUrl;

    @BeforeClass
    public static void server() throws Exception {
        serverUrl = PlayTestSupport.startServer();
    }

    private static RadioStationActivity open() {
        return open("b1");
    }

    private static RadioStationActivity open(String broadcastId) {
        // Every open uses the same station, r1. Only the broadcast id varies, and it picks which
        // shipped program list is served.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioStationActivity.class)
                .putExtra("radioName", "交通广播").putExtra("radioStationId", "r1")
                .putExtra("broadcastId", broadcastId).putExtra("playUrl", "http://127.0.0.1/live.m3u8");
        return Robolectric.buildActivity(RadioStationActivity.class, intent).setup().get();
    }

    @Test
    public void theStationsProgramsAreListed() throws Exception {
        // Must be set before open(), since the mode is chosen as the screen is built.
        Constants.modelType = "4";
        final RadioStationActivity activity = open();
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(R.id.list_view);
                // Three rows for the three programs of broadcast b1 in the shipped data.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
            }
        }));
    }

    @Test
    public void theLiveProgramPlaysItsAddress() throws Exception {
        PlayTestSupport.knowShippedAudio(serverUrl);
        Robolectric.buildService(PlayerService.class).create();
        // Both player services are created before the page opens so that the tap on the cover has
        // a service to play through.
        final XlPlayerService service = Robolectric.buildService(XlPlayerService.class).create().get();
        Constants.modelType = "2";
        final RadioStationActivity activity = open();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.zoom_view_pager);
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getChildCount() == 3;
            }
        }));
        // interactive/program/list.json: 城市之声 is live all day; the station plays without a room.
        View live = null;
        // The loop does not break, so if several pages carried the name the last one would win.
        // The order of pages is not assumed.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("城市之声".equals(((TextView) pager.getChildAt(i).findViewById(R.id.tv_radio_name)).getText().toString())) {
                live = pager.getChildAt(i);
            }
        }
        assertEquals("正在直播", ((TextView) live.findViewById(R.id.tv_radio_live_state)).getText().toString());
        View cover = live.findViewById(R.id.iv_radio_imgurl);
        // The cover must be visible and laid out with a width, so that the click stands for a tap
        // a user could make.
        assertTrue(cover.isShown() && cover.getWidth() > 0);
        cover.performClick();

        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getState() == 1;
            }
        }));
        // The address played is the program's own, from the shipped data, and not the playUrl
        // extra passed to the screen.
        assertEquals(PlayTestSupport.DATA_URL + "/audio/play_demo1.wav", service.getCurPlayUrl());
    }

    @Test
    public void aPageNextToTheLiveProgramStaysWhenTheLivePageIsBuiltAgain() throws Exception {
        Constants.modelType = "2";
        // interactive/program/list@broadCastId=b2.json: five programs, the first one live all day.
        final RadioStationActivity activity = open("b2");
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.zoom_view_pager);
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five programs, but with three pages kept beside the current one, page 0 plus
                // pages 1 to 3 gives four children.
                return pager.getAdapter() != null && pager.getChildCount() == 4;
            }
        }));
        assertEquals(0, pager.getCurrentItem());

        // The user swipes page by page to the last one, where the live page is let go (three pages
        // are kept on each side), and one page back, where it is built again.
        for (int page = 1; page <= 4; page++) {
            // Each step idles a second so that the page change and its page building finish before
            // the next swipe.
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // At page 4 the kept window is pages 1 to 4, again four children, and live page 0 has been
        // let go.
        assertEquals(4, pager.getChildCount());
        // One page back brings page 0 into the window again, so the live page is built anew.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Rebuilding the live page must not move the pager away from the page the user is on.
        assertEquals(3, pager.getCurrentItem());
    }
}
