package com.dravovel.xlyt.components.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.concurrent.Callable;

/**
 * The player service plays an album's songs on Robolectric's MediaPlayer: play, pause and resume,
 * next and previous (both wrap around), and the lock of a paid song that was not bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class XlPlayerServiceTest {

    private static String serverUrl;
    private XlPlayerService service;
    private MyPlayer player;

    @BeforeClass
    public static void server() throws Exception {
        serverUrl = PlayTestSupport.startServer();
    }

    @Before
    public void startServices() {
        PlayTestSupport.knowShippedAudio(serverUrl);
        PlayTestSupport.resetPlayer();
        Robolectric.buildService(PlayerService.class).create();
        service = Robolectric.buildService(XlPlayerService.class).create().get();
        player = MyPlayer.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        ShadowMediaPlayer.setCreateListener(null);
        PlayTestSupport.resetPlayer();
    }

    /** The shipped album with its songs made free, so that every song plays. */
    private static AlbumInfoBean freeAlbum() throws Exception {
        AlbumInfoBean album = PlayTestSupport.shippedAlbum();
        album.setNeedPay(0);
        for (AlbumInfoBean.AlbumSongInfo song : album.getCon()) {
            song.setNeedPay(0);
        }
        return album;
    }

    private boolean playing(final String url) throws Exception {
        return PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getState() == 1 && url.equals(service.getCurPlayUrl());
            }
        });
    }

    @Test
    public void playPauseResumeNextPrevious() throws Exception {
        AlbumInfoBean album = freeAlbum();
        player.mPlayAlbum(album, 0);
        assertTrue(playing(album.getCon().get(0).getPlayUrl()));
        assertEquals("101", Constants.curColumnId);

        player.mPause();
        assertEquals(2, service.getState());
        player.play();
        assertTrue(playing(album.getCon().get(0).getPlayUrl()));

        assertTrue(player.mNextSong());
        assertEquals(album.getCon().get(1).getId(), Constants.curSong.getId());
        assertTrue(playing(album.getCon().get(1).getPlayUrl()));

        player.mPreSong();
        assertEquals(album.getCon().get(0).getId(), Constants.curSong.getId());
        assertTrue(playing(album.getCon().get(0).getPlayUrl()));
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        AlbumInfoBean album = freeAlbum();
        player.mPlayAlbum(album, 2);
        assertTrue(playing(album.getCon().get(2).getPlayUrl()));

        assertTrue(player.mNextSong());
        assertEquals(album.getCon().get(0).getId(), Constants.curSong.getId());

        player.mPreSong();
        assertEquals(album.getCon().get(2).getId(), Constants.curSong.getId());
    }

    @Test
    public void aLockedSongOfAPaidAlbumIsPaused() throws Exception {
        // As on a device, pausing a player that is still preparing is an error (-38) that stops it.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        });
        // The shipped album is paid and not bought: its third song has no audition. It is paused
        // before it plays; the player stops it and goes on to the next song, which may be
        // auditioned.
        AlbumInfoBean album = PlayTestSupport.shippedAlbum();
        String locked = album.getCon().get(2).getPlayUrl();
        player.mPlayAlbum(album, 2);
        assertTrue(playing(album.getCon().get(0).getPlayUrl()));
        assertEquals(album.getCon().get(0).getId(), Constants.curSong.getId());
        assertFalse(locked.equals(service.getCurPlayUrl()));
    }

    @Test
    public void nextSongWithoutAnAlbumDoesNothing() {
        Constants.curColumnId = "-2";
        assertFalse(player.mNextSong(false));
    }
}
