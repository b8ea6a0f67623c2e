/*
 * Checks the video home and video play screens against the server PlayTestSupport starts once for
 * the class, polling with PlayTestSupport.await until lists fill. The tests check list rows, the
 * intent a tap starts and the data the play page loads. Two static helpers are also checked:
 * MediaControl.formatTime and VideoListFragment.playType.
 */
package com.dravovel.xlyt.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.play.PlayTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.concurrent.Callable;

/**
 * Video: the video home lists the stand-in's plates; a replay opens the video page, which plays it
 * and lists the videos that go with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class VideoTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before all tests, which all read from this one server.
        PlayTestSupport.startServer();
    }

    /** Opens the video home and waits for its three plates under the banner header. */
    private static VideoHomeActivity openVideoHome() throws Exception {
        // The title extra becomes the text of title_txt, checked in the first test.
        final VideoHomeActivity activity = Robolectric.buildActivity(VideoHomeActivity.class,
                new Intent().putExtra("title", "视频")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count includes the banner's header views, so three plates means
                // count minus headers equals 3; await returns false on timeout, which makes
                // assertTrue fail.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3;
            }
        }));
        return activity;
    }

    @Test
    public void videoHomeListsThePlatesAndOpensAReplay() throws Exception {
        final VideoHomeActivity activity = openVideoHome();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals("视频", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());

        // The first plate is a replay: tapping its cover opens the video page.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.video_img).performClick();
        // Position getHeaderViewsCount() is the first plate; tapping its video_img records the
        // started intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The replay is identified by videoType "12" and id 21.
        assertEquals("12", next.getStringExtra("videoType"));
        assertEquals(21, next.getIntExtra("id", 0));
    }

    @Test
    public void aRowReusedForTheLinkVideoShowsNoHostOfTheLiveOne() throws Exception {
        final ListView list = (ListView) openVideoHome().findViewById(R.id.listView);
        // Lets any answers still arriving bind before rows are reused.
        PlayTestSupport.settle();
        // Scrolling hands the live plate's row (host 小雨, live animation) to the link video below it.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // Passing the live plate's row as convertView makes the adapter rebind it for the next
        // item; the assertions check that the host text is cleared and the animation hidden rather
        // than left over from the earlier binding.
        row = list.getAdapter().getView(list.getHeaderViewsCount() + 2, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.state_txt)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.anim_img).getVisibility());
    }

    @Test
    public void videoPageListsTheVideosThatGoWithIt() throws Exception {
        // The extras a replay tap supplies, plus the media url, title and content the page shows.
        Intent intent = new Intent().putExtra("isLive", false).putExtra("videoType", "12")
                .putExtra("url", PlayTestSupport.DATA_URL + "/audio/play_demo1.wav")
                .putExtra("videoTitle", "熊猫基地回放1").putExtra("id", 21)
                .putExtra("videoContent", "基地一日游第1段").putExtra("isBroadcasting", false);
        final VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("熊猫基地回放1", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page has loaded the two videos that go with this one.
                return activity.getPlaybackVideos().size() == 2;
            }
        }));
        // The comments of the video are loaded into the page's list.
        final ListView comments = (ListView) activity.findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the comment list holds more than one item.
                return comments.getAdapter() != null && comments.getAdapter().getCount() > 1;
            }
        }));
    }

    @Test
    public void sendingAnEmptyCommentIsRefused() throws Exception {
        // Comments need a signed-in user; signOut in finally restores the state even if an
        // assertion fails.
        PlayTestSupport.signIn();
        try {
            Intent intent = new Intent().putExtra("isLive", false).putExtra("videoType", "12")
                    .putExtra("url", PlayTestSupport.DATA_URL + "/audio/play_demo1.wav")
                    .putExtra("videoTitle", "熊猫基地回放1").putExtra("id", 21);
            VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
            // Text of spaces alone counts as empty and is refused with a toast.
            activity.publishToServer("   ");
            assertEquals("评论不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            PlayTestSupport.signOut();
        }
    }

    @Test
    public void timesAreShownAsMinutesAndSeconds() {
        // formatTime takes milliseconds, so 65000 is 1 min 5 s, shown as "01:05".
        assertEquals("00:00", MediaControl.formatTime(0));
        assertEquals("01:05", MediaControl.formatTime(65000));
        // 3601000 ms is 1 h 0 min 1 s; with hours the hour digit is not padded, giving "1:00:01".
        assertEquals("1:00:01", MediaControl.formatTime(3601000));
        // A negative time is shown as zero.
        assertEquals("00:00", MediaControl.formatTime(-5));
    }

    @Test
    public void theListKnowsWhichItemTypeIsPlaying() {
        // playType maps 11 to 0 and 12 to 1, and passes 16 through unchanged.
        assertEquals(0, VideoListFragment.playType(11));
        assertEquals(1, VideoListFragment.playType(12));
        assertEquals(16, VideoListFragment.playType(16));
    }
}
