/*
 * Runs the real PlayerService and XlPlayerService under CntCenteApp with the local BackendServer,
 * starts albums through MyPlayer, and checks the pages that read the player's state: the song page
 * and its song list, the play history, the TV replay page, My downloads and the live programme
 * page. The server starts once for the class; before each test the shipped audio is registered
 * with Robolectric's MediaPlayer and the player's globals and history store are reset, and they
 * are reset again after. playing() judges a song as playing when the service state is 1 and
 * Constants.curSong carries that song's id. The programme tests fill Constants.curEntity by hand
 * before building PlayActivity.
 */
package com.dravovel.xlyt.module.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.listen.TVDemandActivity;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mine.mydownload.MyDownloadActivity;
import com.dravovel.xlyt.module.mine.record.RecordListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The song page follows the player: it shows the playing song and its next button plays the next
 * song of the album; what was played shows in the play history. The live programme page shows the
 * programme in Constants.curEntity with its vote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class SongPageTest {

    private static String serverUrl;
    /**
     * A new service instance for each test, queried for its state and current address.
     */
    private XlPlayerService service;

    @BeforeClass
    public static void server() throws Exception {
        serverUrl = PlayTestSupport.startServer();
    }

    @Before
    public void player() {
        // Registers the shipped audio files so Robolectric's MediaPlayer can prepare the album,
        // replay and download addresses.
        PlayTestSupport.knowShippedAudio(serverUrl);
        // Clears the history store's singleton and the Constants player fields left by the
        // previous test.
        PlayTestSupport.resetPlayer();
        Robolectric.buildService(PlayerService.class).create();
        // get() keeps this instance, so getState and getCurPlayUrl read the service that actually
        // plays.
        service = Robolectric.buildService(XlPlayerService.class).create().get();
    }

    @After
    public void reset() {
        PlayTestSupport.resetPlayer();
    }

    /**
     * Sets needPay to 0 on the album and on every song, so all three shipped songs are treated as
     * free.
     */
    private static AlbumInfoBean freeAlbum() throws Exception {
        AlbumInfoBean album = PlayTestSupport.shippedAlbum();
        album.setNeedPay(0);
        for (AlbumInfoBean.AlbumSongInfo song : album.getCon()) {
            song.setNeedPay(0);
        }
        return album;
    }

    private boolean playing(final String songId) throws Exception {
        return PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check guards curSong, which stays null until the player picks a song.
                return service.getState() == 1 && Constants.curSong != null && songId.equals(Constants.curSong.getId());
            }
        });
    }

    @Test
    public void theSongPagePlaysTheNextSong() throws Exception {
        AlbumInfoBean album = freeAlbum();
        // Index 0 of the album is song "s101"; index 1 is "s102".
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPlayAlbum(album, 0);
        assertTrue(playing("s101"));

        final SongNewActivity page = Robolectric.buildActivity(SongNewActivity.class).setup().get();
        // The song name is filled in from the player, which may happen after setup returns, so the
        // test waits for it.
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "第一集 宽窄巷子".equals(((TextView) page.findViewById(R.id.play_song_name)).getText().toString());
            }
        }));

        // The album's song list opens over the page.
        page.findViewById(R.id.play_song_list).performClick();
        Intent listIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), listIntent.getComponent().getClassName());
        // Built from the captured intent so the list page gets the same extras the song page sent.
        SongListActivity songList = Robolectric.buildActivity(SongListActivity.class, listIntent).setup().get();
        assertEquals("共3集", ((TextView) songList.findViewById(R.id.album_activity_count)).getText().toString());
        // The adapter holds one row more than the songs: for three songs it reports 4, and 4 - 1 =
        // 3.
        assertEquals(3, ((ListView) songList.findViewById(R.id.song_list_listview)).getAdapter().getCount() - 1);

        page.findViewById(R.id.play_song_next).performClick();
        // Advances the looper clock by 600 ms so work posted with a delay by the next click can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(playing("s102"));
        // Index 1 of the album is the second song, so its playUrl is what the service should now
        // play.
        assertEquals(album.getCon().get(1).getPlayUrl(), service.getCurPlayUrl());
    }

    @Test
    public void playedSongsShowInThePlayHistory() throws Exception {
        AlbumInfoBean album = freeAlbum();
        // Starting at index 1 makes "第二集 人民公园" the song the history should hold.
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPlayAlbum(album, 1);
        assertTrue(playing("s102"));
        // A second of the song plays (the history keeps songs played part of the way); the record
        // itself is written on a background thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(500);

        // Built only after the record has had time to be written, since the history page reads its
        // list when created.
        final RecordListActivity history = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() >= 1;
            }
        }));
        assertEquals("第二集 人民公园", ((com.dravovel.xlyt.Api.record.RecordBean) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aTvReplayPlaysWithoutChangingTheSongPlayedBefore() throws Exception {
        AlbumInfoBean album = freeAlbum();
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPlayAlbum(album, 0);
        assertTrue(playing("s101"));
        // The third shipped file, registered by knowShippedAudio, so the replay can be prepared.
        final String replay = PlayTestSupport.DATA_URL + "/audio/play_demo3.wav";

        // The extras the play button sends for a TV replay (PlayBtnView, column "-6").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVDemandActivity.class)
                .putExtra("tittle", "综合频道").putExtra("resourceId", "tv1").putExtra("resourceUrl", replay);
        // The page plays the address in "resourceUrl" and shows "tittle" as its name.
        TVDemandActivity page = Robolectric.buildActivity(TVDemandActivity.class, intent).setup().get();
        assertEquals("综合频道", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(PlayTestSupport.await(() -> service.getState() == 1 && replay.equals(service.getCurPlayUrl())));
        // The album's song keeps its own address and name.
        assertEquals(PlayTestSupport.DATA_URL + "/audio/play_demo1.wav", album.getCon().get(0).getPlayUrl());

        // A second of the replay plays; the play history names the replay, not the song before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(500);
        final ListView list = (ListView) Robolectric.buildActivity(RecordListActivity.class).setup().get().findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(() -> list.getAdapter().getCount() >= 1));
        // The first history entry carries the "tittle" extra, not the album song played before it.
        assertEquals("综合频道", ((com.dravovel.xlyt.Api.record.RecordBean) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aDownloadPlayedAfterAnAlbumSongLeavesTheAlbumSongAsItWas() throws Exception {
        AlbumInfoBean album = freeAlbum();
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPlayAlbum(album, 1);
        assertTrue(playing("s102"));
        // Created only for this test and destroyed at its end.
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        DownloadTask task = new DownloadTask();
        task.setSongId("s101");
        task.setName("第一集 宽窄巷子");
        // serverUrl and the path are joined directly; knowShippedAudio registers the same address
        // when serverUrl ends with '/', because it drops that one slash before adding the path.
        task.setPlayUrl(serverUrl + "audio/play_demo1.wav");
        downloads.get().addToQueue(task);
        // Waits on the service's static instance until it reports the task for "s101" as complete.
        assertTrue(PlayTestSupport.await(() -> DownloadService.mInstance.getCompleteTask("s101") != null));

        // The download is tapped in My downloads.
        ListView list = (ListView) Robolectric.buildActivity(MyDownloadActivity.class).setup().get().findViewById(R.id.listView);
        // Row 0 is the only download, and the click passes its own row view as the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(playing("s101"));
        // The album's second song, playing before the download, keeps its own name.
        assertEquals("第二集 人民公园", album.getCon().get(1).getName());
        downloads.destroy();
    }

    @Test
    public void theLiveProgrammePageShowsTheProgrammeAndItsVote() throws Exception {
        // A programme built by hand with the fields the page shows: name, times and one anchor.
        ProgramListModel.ProgramItem.ProgamlistEntity entity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        entity.setId("p1");
        entity.setName("早间故事");
        entity.setBroadcastName("成都故事台");
        entity.setColumnId("101");
        entity.setChannelId("c1");
        entity.setType("1");
        entity.setStartTime("08:00");
        entity.setEndTime("09:00");
        entity.setPlayUrl(PlayTestSupport.DATA_URL + "/audio/play_demo1.wav");
        AnchorpersonListEntity anchor = new AnchorpersonListEntity();
        anchor.setAnchorpersonId("a1");
        anchor.setAnchorpersonName("小雨");
        entity.setAnchorpersonList(new ArrayList<>(Arrays.asList(anchor)));
        // PlayActivity reads these two globals when it is created, so they are set before building
        // it.
        Constants.curEntity = entity;
        Constants.curColumnId = "-1";

        final PlayActivity page = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals("早间故事", ((TextView) page.findViewById(R.id.program_txt)).getText().toString());
        // The time text is the start and end times joined by a hyphen.
        assertEquals("08:00-09:00", ((TextView) page.findViewById(R.id.time_txt)).getText().toString());
        assertEquals("小雨", ((TextView) page.findViewById(R.id.anchor_txt)).getText().toString());
        // The programme's vote comes from the stand-in with its two options.
        final ListView options = (ListView) page.findViewById(R.id.select_listView);
        // The vote's options arrive from the server after setup, so the test waits for two of
        // them.
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return options != null && options.getAdapter() != null && options.getAdapter().getCount() == 2;
            }
        }));

        // Commenting needs a signed-in user.
        page.findViewById(R.id.comment_txt).performClick();
        // This class never signs in, so commenting sends the user to the login page.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.dravovel.xlyt.module.user.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void theLiveProgrammePageClosesWithoutAProgramme() {
        // With no programme in Constants.curEntity the page finishes during setup.
        Constants.curEntity = null;
        PlayActivity page = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anchorsAreJoinedByName() {
        AnchorpersonListEntity a = new AnchorpersonListEntity();
        a.setAnchorpersonName("小雨");
        AnchorpersonListEntity b = new AnchorpersonListEntity();
        b.setAnchorpersonName("大海");
        // A null entry in the list is skipped, names are joined with one space, and a null list
        // gives an empty string.
        assertEquals("小雨 大海", PlayActivity.anchorNames(Arrays.asList(a, null, b)));
        assertEquals("", PlayActivity.anchorNames(null));
    }
}
