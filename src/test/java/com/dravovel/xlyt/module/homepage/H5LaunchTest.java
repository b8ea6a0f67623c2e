package com.dravovel.xlyt.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An h5 page opens the app with a uri: StartActivity reads type and the ids from it and hands
 * them to the main screen, which opens the song, album or channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class H5LaunchTest {

    @BeforeClass
    public static void server() throws Exception {
        StartTestSupport.startServer();
    }

    /**
     * Without this flag for the current version code, the start screen goes to GuideActivity
     * instead of the main screen, as StartFlowTest shows.
     */
    @Before
    public void notFirstRun() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "isshow" + info.versionCode, "yes");
        StartTestSupport.freshProcess();
        StartTestSupport.startRequestedServices();
    }

    private static Intent launch(String uri) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, view).setup().get();
        Intent next = StartTestSupport.nextScreen(start);
        assertNotNull(next);
        assertEquals(MainActivitys.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void albumLinkOpensTheAlbum() throws Exception {
        Intent main = launch("xlyt://launch?type=2&albumId=a100");
        assertEquals("2", main.getStringExtra("h5Type"));
        assertEquals("a100", main.getStringExtra("albumId"));

        MainActivitys activity = Robolectric.buildActivity(MainActivitys.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = null;
        Intent next;
        // All started intents are drained, and the last one carrying zjId is kept. The album id
        // from the uri must arrive there as zjId.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.hasExtra("zjId")) {
                album = next;
            }
        }
        assertNotNull(album);
        assertEquals("a100", album.getStringExtra("zjId"));
    }

    @Test
    public void songLinkCarriesTheSong() throws Exception {
        Intent main = launch("xlyt://launch?type=1&songId=s7");
        assertEquals("1", main.getStringExtra("h5Type"));
        assertEquals("s7", main.getStringExtra("songId"));
        // An id missing from the uri arrives as an empty string, not null.
        assertEquals("", main.getStringExtra("albumId"));
    }

    @Test
    public void channelLinkCarriesChannelAndColumn() throws Exception {
        Intent main = launch("xlyt://launch?type=3&channelId=c3&columnId=k5");
        assertEquals("3", main.getStringExtra("h5Type"));
        assertEquals("c3", main.getStringExtra("channelId"));
        assertEquals("k5", main.getStringExtra("columnId"));
    }

    @Test
    public void linkWithoutTypeOpensMainWithNothing() throws Exception {
        Intent main = launch("xlyt://launch?albumId=a100");
        // With no type in the uri, h5Type is absent, so the extra reads null. albumId is still
        // passed, but as an empty string even though the uri gave a100.
        assertNull(main.getStringExtra("h5Type"));
        assertEquals("", main.getStringExtra("albumId"));
    }
}
