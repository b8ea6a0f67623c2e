/*
 * Robolectric tests of the downloads screen and of the album list for one album type, both fed by
 * a local server that PlayTestSupport starts once for the class. The download test creates
 * DownloadService and both player services itself, queues one task whose audio comes from that
 * server, and waits for the service to report it complete before building the screen. The player
 * is reset after each test so the current song and column do not carry over.
 */
package com.dravovel.xlyt.module.mine.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.play.PlayTestSupport;
import com.dravovel.xlyt.module.single.ZhuanJiActivity;
import com.dravovel.xlyt.module.single.test.AlbumNewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * My downloads lists the downloaded songs and plays them from storage; the album list of a type
 * opens an album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class MyDownloadActivityTest {

    /**
     * Base URL of the shared server; audio paths are appended to it.
     */
    private static String serverUrl;

    @BeforeClass
    public static void server() throws Exception {
        serverUrl = PlayTestSupport.startServer();
    }

    @After
    public void reset() {
        PlayTestSupport.resetPlayer();
    }

    @Test
    public void listsTheDownloadedSongsAndPlaysThem() throws Exception {
        // Kept as a controller so the service can be destroyed at the end of the test.
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        // Both player services exist before the row is clicked, so playback finds
        // XlPlayerService.instance set.
        Robolectric.buildService(PlayerService.class).create();
        Robolectric.buildService(XlPlayerService.class).create();
        DownloadTask task = new DownloadTask();
        task.setSongId("s101");
        task.setName("第一集 宽窄巷子");
        task.setColumnName("成都故事会");
        task.setPlayUrl(serverUrl + "audio/play_demo1.wav");
        downloads.get().addToQueue(task);
        // The download runs off the main thread; the test polls until the service lists s101 as
        // complete, and assertTrue fails if the wait gives up first.
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadService.mInstance.getCompleteTask("s101") != null;
            }
        }));

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // The completed tab's label carries the count in brackets: one finished task gives 已下载(1).
        assertEquals("已下载(1)", ((TextView) activity.findViewById(R.id.complete_tab_txt)).getText().toString());

        // Clicking the row plays it: the column id becomes "-4", the current song is s101, and the
        // URL played ends in s101.mp3 rather than the server's .wav path.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("-4", Constants.curColumnId);
        assertEquals("s101", Constants.curSong.getId());
        assertTrue(XlPlayerService.instance.getCurPlayUrl().endsWith("s101.mp3"));

        // Switching to the loading tab reuses the same ListView; nothing is still downloading, so
        // its adapter is empty.
        activity.findViewById(R.id.loading_tab_txt).performClick();
        assertEquals(0, list.getAdapter().getCount());
        downloads.destroy();
    }

    @Test
    public void theAlbumsOfATypeOpenAnAlbum() throws Exception {
        // atypeId selects the type whose albums are fetched; titleName becomes the screen title.
        Intent intent = new Intent().putExtra("atypeId", "at1").putExtra("titleName", "故事");
        ZhuanJiActivity activity = Robolectric.buildActivity(ZhuanJiActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        }));
        assertEquals("故事", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        // Position 1 is the second album; clicking it opens AlbumNewActivity with that album's id,
        // 102, in zjId.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("zjId"));
    }
}
