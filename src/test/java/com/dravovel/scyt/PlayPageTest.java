/*
 * Drives the phone player's play page under Robolectric against a backend started once for the
 * class. Before each test, setup makes the phone player current and fills the shared static state
 * in Constants and PlayRuntimeVariable with one playing song. It then registers a matching
 * SoundBoxInfo through DeviceInfoListener, so the page built in each test finds a playing state.
 * The first test waits for the song name and the album's list from the backend. The second checks
 * the control labels and that the back control finishes the activity.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.player.MyPlayerActivity;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.xlyt.module.mall.MallTestSupport;
import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.SoundBoxInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The play page of the phone player: it shows the playing song of the album and loads the album's
 * song list from the backend.
 */
@RunWith(ScytTestRunner.class)
public class PlayPageTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started in a class-level hook so both tests use the same server, which answers the album
        // request the first test waits for.
        ScytTestSupport.startServer();
    }

    @Before
    public void playing() {
        // Runs before the song is set up, so the singletons are reset for this test's Application
        // and LOCAL_PLAY_FLAG is set before the info below uses it.
        ScytTestSupport.usePhonePlayer();
        SingleSong song = new SingleSong();
        song.setSongId("1001-1");
        song.setSongName("月亮代表我的心");
        song.setIndex("1");
        song.setProviderCode("109");
        song.setPlayUrl("http://127.0.0.1:18080/sclhsrv/media/1001-1.mp3");
        // Constants fields are static and outlive each test, so the list is cleared before the
        // song is added, leaving exactly one entry.
        Constants.curSong = song;
        Constants.curSongList.clear();
        Constants.curSongList.add(song);
        Constants.curColumnId = "1001";
        Constants.curColumnName = "经典老歌";
        Constants.curProCode = "109";
        Constants.curProName = "音乐台";
        Constants.curSongName = song.getSongName();
        Constants.curSongUrl = song.getPlayUrl();
        PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.ON_DEMAND;
        PlayRuntimeVariable.curPlayMode = 51;
        // what FrameService publishes for the phone player while it plays
        SoundBoxInfo info = new SoundBoxInfo();
        // The info must carry the phone player's flag as its id to describe the device made
        // current above.
        info.setDeviceid(Constants.LOCAL_PLAY_FLAG);
        info.setState("PLAYING");
        info.setCurrUrl(song.getPlayUrl());
        info.setSongId(song.getSongId());
        info.setSongName(song.getSongName());
        info.setIndex("1");
        info.setColumnId("1001");
        info.setColumnName("经典老歌");
        info.setProviderCode("109");
        info.setProviderName("音乐台");
        info.setPosition("12");
        info.setDuration("240");
        info.setVolume("5");
        info.setPlaymode("repeat");
        DeviceInfoListener.addSoundInfoInList(info);
    }

    @Test
    public void showsThePlayingSongAndTheAlbumList() throws Exception {
        MyPlayerActivity page = Robolectric.buildActivity(MyPlayerActivity.class).setup().get();
        TextView name = (TextView) page.findViewById(R.id.song_name);
        // await advances the main looper for up to about eight seconds, because the name and the
        // list come from answers posted back to the main thread.
        assertTrue(ScytTestSupport.await(() -> "月亮代表我的心".equals(name.getText().toString())));
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(page).contains("甜蜜蜜")));
        // Setup left one song in the shared list, so a size of three shows that the album's songs
        // from the backend reached it.
        assertEquals("3", String.valueOf(Constants.curSongList.size()));
    }

    @Test
    public void eachControlSaysWhatItDoesAndBackClosesThePage() throws Exception {
        MyPlayerActivity page = Robolectric.buildActivity(MyPlayerActivity.class).setup().get();
        // texts gathers only visible TextViews with non-empty text, so each label must actually be
        // shown, not merely present in the layout.
        assertTrue(ScytTestSupport.texts(page).containsAll(Arrays.asList(
                "返回", "分享", "订阅", "收藏", "话题", "评论", "音量", "上一首", "播放/暂停", "下一首", "模式")));
        MallTestSupport.findText(page.getWindow().getDecorView(), "返回").performClick();
        assertTrue(page.isFinishing());
    }
}
