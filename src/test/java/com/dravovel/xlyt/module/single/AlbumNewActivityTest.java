/*
 * Tests the album page against a local server that answers album "101" with three songs as a paid
 * album. A test account is signed in before each test and signed out after it. Each test opens the
 * page through open(), which waits until the album name is shown. The tests then buy, download,
 * subscribe, reload during a purchase, or buy while signed out, and check the toasts, dialogs and
 * started activities.
 */
package com.dravovel.xlyt.module.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.play.PlayTestSupport;
import com.dravovel.xlyt.module.single.test.AlbumNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.dravovel.xlyt.module.homepage.CntCenteApp;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The album page shows the stand-in's album with its songs. It is a paid album the user has not
 * bought: buying it is answered "unpaid", so the album stays locked and cannot be downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class AlbumNewActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, and its returned address is not used here.
        PlayTestSupport.startServer();
    }

    @Before
    public void signIn() throws Exception {
        // Every test begins signed in, and signedOutBuyingOpensTheLogin signs out for itself.
        PlayTestSupport.signIn();
    }

    @After
    public void signOut() {
        PlayTestSupport.signOut();
    }

    /**
     * Opens the album with the extras "zjId" and "providerCode", then waits for the album name, so
     * callers start from a loaded page.
     */
    private static AlbumNewActivity open() throws Exception {
        Intent intent = new Intent().putExtra("zjId", "101").putExtra("providerCode", "2010");
        final AlbumNewActivity activity = Robolectric.buildActivity(AlbumNewActivity.class, intent).setup().get();
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "成都故事会".equals(text(activity, R.id.tv_album_name));
            }
        }));
        return activity;
    }

    private static String text(AlbumNewActivity activity, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAlbumAndItsSongs() throws Exception {
        AlbumNewActivity activity = open();
        final ListView songs = (ListView) activity.findViewById(R.id.listView);
        assertNotNull(songs);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return songs.getAdapter() != null && songs.getAdapter().getCount() == 3;
            }
        }));
        // The count label agrees with the three rows, and the visible pay_layout shows the album
        // has not been bought.
        assertEquals("共3集", text(activity, R.id.album_activity_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void buyingIsAnsweredUnpaidAndTheAlbumStaysLocked() throws Exception {
        AlbumNewActivity activity = open();
        activity.findViewById(R.id.buy_btn).performClick();
        // The latest dialog is the pay dialog just opened by the buy button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Picks the virtual-currency option inside the dialog's own window.
        dialog.getWindow().findViewById(R.id.tv_dialog_virtual_buy).performClick();
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "余额不足，购买未成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // After the refusal toast, pay_layout is still visible, so the album stayed locked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());

        activity.findViewById(R.id.tv_download).performClick();
        // A download of the locked album gives only a toast and starts no activity.
        assertEquals("该专辑为付费专辑", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void subscribing() throws Exception {
        AlbumNewActivity activity = open();
        activity.findViewById(R.id.tv_subscribe).performClick();
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "订阅成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // Checks after the success toast that the button label changed as well.
        assertEquals("已订阅", text(activity, R.id.tv_subscribe));
    }

    @Test
    public void buyingWhileANewAlbumLoadsDoesNotCrash() throws Exception {
        Intent intent = new Intent().putExtra("zjId", "101").putExtra("providerCode", "2010");
        // The controller is kept so that newIntent can deliver a new intent to the same activity.
        ActivityController<AlbumNewActivity> controller = Robolectric.buildActivity(AlbumNewActivity.class, intent).setup();
        final View buy = controller.get().findViewById(R.id.buy_btn);
        // The buy button being shown marks the first load as done.
        assertTrue(PlayTestSupport.await(() -> buy.isShown()));
        // The same extras trigger a reload. A click made at once must open no dialog and must not
        // crash.
        controller.newIntent(intent);
        buy.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Once the new album has loaded, buying opens the pay dialog; its answer no longer arrives
        // in the next test.
        assertTrue(PlayTestSupport.await(() -> {
            // The click is repeated on every poll until a dialog appears, once the new album has
            // loaded.
            buy.performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
    }

    @Test
    public void signedOutBuyingOpensTheLogin() throws Exception {
        // Signed out before the page opens, so buying starts LoginActivity instead of showing a
        // dialog. The class is compared by its full name.
        PlayTestSupport.signOut();
        AlbumNewActivity activity = open();
        activity.findViewById(R.id.buy_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.dravovel.xlyt.module.user.login.LoginActivity", next.getComponent().getClassName());
    }
}
