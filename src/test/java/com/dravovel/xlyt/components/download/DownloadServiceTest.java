/*
 * Tests DownloadService directly through a Robolectric ServiceController: tasks are queued with
 * addToQueue, polled through getTask until they reach a state number, and checked against files on
 * disk. One HTTP server from PlayTestSupport is started for the whole class and serves the audio
 * files that are downloaded. Each test creates a fresh service and registers itself on the default
 * EventBus, collecting the task of every TaskChangeEvent into changes; stop unregisters before
 * destroying the service. Successful downloads are awaited at state 4, the unreachable address at
 * state 5.
 */
package com.dravovel.xlyt.components.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravovel.xlyt.module.play.PlayTestSupport;
import com.dravovel.xlyt.util.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dravovel.xlyt.module.homepage.CntCenteApp;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The download queue fetches a song from the stand-in server to storage, keeps it across a
 * restart of the service, and takes it out again; a song whose address cannot be reached fails
 * and is retried on demand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class DownloadServiceTest {

    private static String serverUrl;
    private ServiceController<DownloadService> controller;
    private DownloadService service;
    private final List<DownloadTask> changes = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the tests append paths such as audio/play_demo1.wav directly
        // to the URL it returns.
        serverUrl = PlayTestSupport.startServer();
    }

    @Before
    public void start() {
        // create() only runs onCreate; the tests then call the service's methods directly rather
        // than through intents or binding.
        controller = Robolectric.buildService(DownloadService.class).create();
        service = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default EventBus is shared across the process, so a test object left registered
        // would keep collecting events from later tests.
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        changes.add(event.getTask());
    }

    /**
     * Only the song id and address vary between tests; the song id is the key that getTask,
     * checkInQueue and getCompleteTask look up.
     */
    private static DownloadTask task(String songId, String url) {
        DownloadTask task = new DownloadTask();
        task.setSongId(songId);
        task.setName("第一集 宽窄巷子");
        task.setColumnId("101");
        task.setColumnName("成都故事会");
        task.setPlayUrl(url);
        return task;
    }

    /**
     * Polls with PlayTestSupport.await until the task with this id exists and has the given state;
     * a null from getTask counts as not reached yet.
     */
    private boolean reaches(final String songId, final int state) throws Exception {
        return PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadTask t = service.getTask(songId);
                return t != null && t.getState() == state;
            }
        });
    }

    @Test
    public void downloadsASongFromTheServer() throws Exception {
        DownloadTask task = task("s101", serverUrl + "audio/play_demo1.wav");
        service.addToQueue(task);
        assertTrue(service.checkInQueue("s101"));
        assertTrue(reaches("s101", 4));

        // The file lands at the path FileUtils.getTaskPath gives for the task, and its length must
        // equal that of the source file the server serves from stubs/data, so the whole file was
        // written.
        File file = new File(FileUtils.getTaskPath(task));
        assertTrue(file.exists());
        assertEquals(new File("stubs/data/audio/play_demo1.wav").length(), file.length());
        assertEquals(file.length(), service.getCompleteTask("s101").getTotalSize());
        assertEquals(1, service.getCompleteTasks().size());
        assertTrue(service.getLoadingTasks().isEmpty());
        assertFalse(changes.isEmpty());

        // The queue survives a restart of the service.
        controller.destroy();
        // A new service built after destroy still finds the finished task, so completed tasks
        // outlive the service instance.
        controller = Robolectric.buildService(DownloadService.class).create();
        service = controller.get();
        assertNotNull(service.getCompleteTask("s101"));

        // Taking the song out deletes its file.
        service.removeFromQueue(service.getTask("s101"));
        assertNull(service.getTask("s101"));
        assertFalse(file.exists());
    }

    @Test
    public void aSongIsQueuedOnce() throws Exception {
        service.addToQueue(task("s102", serverUrl + "audio/play_demo2.wav"));
        // The same song id added twice still leaves exactly one completed task.
        service.addToQueue(task("s102", serverUrl + "audio/play_demo2.wav"));
        assertTrue(reaches("s102", 4));
        assertEquals(1, service.getCompleteTasks().size());
    }

    @Test
    public void anUnreachableSongFailsAndIsRetriedOnDemand() throws Exception {
        service.addToQueue(task("s103", "http://127.0.0.1:1/audio/none.wav"));
        // Port 1 refuses the connection, so the task ends in state 5; hasProcessingTask(true) then
        // counts it while hasProcessingTask(false) does not.
        assertTrue(reaches("s103", 5));
        assertTrue(service.hasProcessingTask(true));
        assertFalse(service.hasProcessingTask(false));

        // The failed task is changed in place to a reachable address; restartAutoDownload picks it
        // up again, it completes, and no failed task remains.
        service.getTask("s103").setPlayUrl(serverUrl + "audio/play_demo3.wav");
        service.restartAutoDownload();
        assertTrue(reaches("s103", 4));
        assertFalse(service.hasProcessingTask(true));
    }

    @Test
    public void onlyPlainHttpFilesCanBeDownloaded() {
        // isUrl accepts http and https file addresses and refuses an m3u8 playlist address, an
        // empty string, null and a plain storage path.
        assertTrue(DownloadService.isUrl("http://127.0.0.1:18080/audio/play_demo1.wav"));
        assertTrue(DownloadService.isUrl("https://example.org/a.mp3"));
        assertFalse(DownloadService.isUrl("http://example.org/live/index.m3u8"));
        assertFalse(DownloadService.isUrl(""));
        assertFalse(DownloadService.isUrl(null));
        assertFalse(DownloadService.isUrl("/storage/emulated/0/a.mp3"));
    }
}
