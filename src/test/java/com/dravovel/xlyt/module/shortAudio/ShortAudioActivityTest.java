/*
 * Tests the short audio page in Robolectric against a local server started once for the class.
 * Before each test both player services are created. The services and the static playback fields
 * in Constants are reset after each test, because the page, the home card and the player share
 * them. The tests check the page's title and comments and that it plays the audio, check a
 * comment's reply list, and follow the home strip's last card from a tap until its audio ends.
 */
package com.dravovel.xlyt.module.shortAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.play.PlayTestSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Short audio: the page shows the short audio with its comments and plays it; a comment opens its
 * replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class ShortAudioActivityTest {

    /**
     * Set once by server() and passed to knowShippedAudio before each test.
     */
    private static String serverUrl;
    /**
     * A new instance is created for each test. The tests read getState(), expecting 1 while audio
     * plays and 0 once it has ended.
     */
    private XlPlayerService service;

    @BeforeClass
    public static void server() throws Exception {
        serverUrl = PlayTestSupport.startServer();
    }

    @Before
    public void player() {
        PlayTestSupport.knowShippedAudio(serverUrl);
        PlayTestSupport.resetPlayer();
        // Both services are created, PlayerService first, but only the XlPlayerService instance is
        // kept, for its state.
        Robolectric.buildService(PlayerService.class).create();
        service = Robolectric.buildService(XlPlayerService.class).create().get();
    }

    @After
    public void reset() {
        PlayTestSupport.resetPlayer();
        // Clears the shared list and index, because the last test sets the index to 1 and the page
        // reads these statics.
        Constants.shortAudioBeanList = new ArrayList<ShortAudioBean>();
        Constants.shortAudioIndex = 0;
    }

    @Test
    public void showsPlaysAndListsTheComments() throws Exception {
        // The enter type and an empty list are set before the activity is built, and the page gets
        // only the id extra "sa1".
        Constants.shortAudioEnterType = 3;
        Constants.shortAudioBeanList = new ArrayList<ShortAudioBean>();
        final ShortAudioActivity activity = Robolectric.buildActivity(ShortAudioActivity.class,
                new Intent().putExtra("id", "sa1")).setup().get();
        // Data arrives asynchronously, so each check polls with await instead of reading the view
        // once.
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "一分钟认识熊猫".equals(((TextView) activity.findViewById(R.id.name_txt)).getText().toString());
            }
        }));
        final ListView comments = (ListView) activity.findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter() != null && comments.getAdapter().getCount() >= 2;
            }
        }));
        // The page plays the short audio.
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playback counts as started only when the state is 1, the current column is "-7"
                // and the current song is "sa1".
                return service.getState() == 1 && "-7".equals(Constants.curColumnId)
                        && "sa1".equals(Constants.curSong.getId());
            }
        }));
    }

    @Test
    public void theRepliesOfAComment() throws Exception {
        Intent intent = new Intent().putExtra("replyCommentId", "c1").putExtra("correlateId", "sa1");
        final SecondaryCommentActivity activity = Robolectric.buildActivity(SecondaryCommentActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.secondary_comment_activity_list);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the comment itself as header, then its two replies
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2;
            }
        }));
        // The header row holds the comment itself, so its user name view shows the author of "c1".
        assertEquals("听友甲", ((TextView) activity.findViewById(R.id.userName_tv)).getText().toString());
    }

    @Test
    public void theLastShortAudioOfTheHomeStripStopsWhenItEnds() throws Exception {
        // The home page's strip of short audio (shortAudio/list.json), swiped to its last card.
        List<ShortAudioBean> strip = new Gson().fromJson(PlayTestSupport.read("stubs/data/shortAudio/list.json"),
                ShortAudioListBean.class).getCon();
        // The index is set to 1 to match strip.get(1), which is handed to setData, so the card is
        // the second and last entry of the strip.
        Constants.shortAudioIndex = 1;
        ShortAudioBlockFragment card = new ShortAudioBlockFragment();
        card.setData(strip, strip.get(1));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        // Idles the main looper after commitNow, so layout runs and the card has a size before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View cardLayout = card.getView().findViewById(R.id.layout);
        // Without a visible layout of non-zero size, performClick would not test a card the user
        // could reach.
        assertTrue(cardLayout.isShown() && cardLayout.getWidth() > 0 && cardLayout.getHeight() > 0);
        // A tap on the card plays it and opens its page.
        cardLayout.performClick();
        // Builds the page from the intent the card's click started, as the system would.
        final ShortAudioActivity activity = Robolectric.buildActivity(ShortAudioActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getState() == 1 && "sa2".equals(Constants.curSong.getId());
            }
        }));
        // Lets pending work finish before the clock is moved forward, so the playback end comes
        // from the audio itself.
        PlayTestSupport.settle();
        // The 2 s audio plays to its end with no next page asked for: the last card stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the end, the player has stopped (state 0). The index is still 1, the song is still
        // "sa2" and the pager is still at item 1, so nothing moved past the last card.
        assertEquals(0, service.getState());
        assertEquals(1, Constants.shortAudioIndex);
        assertEquals("sa2", Constants.curSong.getId());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
