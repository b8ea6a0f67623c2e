package com.dravovel.xlyt.module.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.mine.record.RecordDBHelper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Shared by the playing tests (player, albums, downloads, video, short audio): the
 * stand-in server with the shipped data, the shipped audio known to Robolectric's MediaPlayer,
 * waiting for answers, and a signed-in user.
 */
public final class PlayTestSupport {

    /** The base address of the shipped data's files (pictures, audio). */
    public static final String DATA_URL = "http://127.0.0.1:18080";

    private PlayTestSupport() {
    }

    /** Starts the stand-in server (once) and returns its base URL. */
    public static String startServer() throws IOException {
        return BackendServer.start();
    }

    /**
     * Lets Robolectric's MediaPlayer prepare the shipped audio files (2 s long, prepared at once)
     * under both the shipped address and the running server's address.
     */
    public static void knowShippedAudio(String serverUrl) {
        for (int i = 1; i <= 3; i++) {
            String path = "/audio/play_demo" + i + ".wav";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DATA_URL + path), new ShadowMediaPlayer.MediaInfo(2000, 0));
            String base = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    /** The album of the shipped data (wifimusicbox/albumInfo.json). */
    public static AlbumInfoBean shippedAlbum() throws IOException {
        return new Gson().fromJson(read("stubs/data/wifimusicbox/albumInfo.json"), AlbumInfoBean.class);
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** The user of the stand-in's login answer, signed in. */
    public static void signIn() throws IOException {
        LoginBean bean = new Gson().fromJson(read("stubs/data/appUser/login.json"), LoginBean.class);
        Constants.userMode = bean.getCon().get(0);
        Constants.userBean = new Gson().fromJson(read("stubs/data/appUser/getUserInfo.json"), UserBean.class);
        Constants.isLogin = true;
    }

    public static void signOut() {
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
    }

    /**
     * Forgets what the player played, so tests do not see each other's state; the play history's
     * store is opened again on the current test's application.
     */
    public static void resetPlayer() {
        try {
            Field store = RecordDBHelper.class.getDeclaredField("mInstance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Constants.curSong = null;
        Constants.curAlbum = null;
        Constants.curEntity = null;
        Constants.curColumnId = "";
    }

    /** Runs the main looper until the condition holds (at most 10 s); returns whether it held. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }

    /** Lets the answers of requests already sent arrive (the server answers at once). */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
