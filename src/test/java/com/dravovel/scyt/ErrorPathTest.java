/*
 * Points the app's static HTTP base address at a port with no listener before each test and saves
 * the real value, so the home and radio tabs reach their failure panels. The test then writes the
 * saved address back and taps each panel to check that the data loads. Because BaseAddr is static
 * and shared by every test in the process, the After step restores it even when an assertion
 * fails.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.main1.MainActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * When the backend cannot be reached, the home and radio tabs show their "load failed, tap to
 * retry" panels; a tap after the backend is back loads the data.
 */
@RunWith(ScytTestRunner.class)
public class ErrorPathTest {

    /**
     * The address saved before it is overwritten; both restore and the test body write it back.
     */
    private String baseAddr;

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    @Before
    public void unreachable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScytTestSupport.usePhonePlayer();
        baseAddr = HttpClentLinkNet.BaseAddr;
        // nothing listens on port 1
        HttpClentLinkNet.BaseAddr = "http://127.0.0.1:1/sclhsrv/srv";
    }

    @After
    public void restore() {
        HttpClentLinkNet.BaseAddr = baseAddr;
    }

    @Test
    public void homeAndRadioTabsOfferRetryThenLoad() throws Exception {
        MainActivitys main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        View homeFail = main.findViewById(R.id.scyt_choiceness_load_fail_lly);
        assertTrue(ScytTestSupport.await(() -> homeFail.getVisibility() == View.VISIBLE));

        main.findViewById(R.id.tab_2).performClick();
        View radioFail = main.findViewById(R.id.load_fail_lly);
        assertTrue(ScytTestSupport.await(() -> radioFail.getVisibility() == View.VISIBLE));
        // While the radio failure panel is visible, the station list is gone.
        assertEquals(View.GONE, main.findViewById(R.id.list_view).getVisibility());

        // Restored before the taps, so the retries reach the test server.
        HttpClentLinkNet.BaseAddr = baseAddr;
        radioFail.performClick();
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(main).contains("交通广播")));
        assertEquals(View.GONE, radioFail.getVisibility());

        homeFail.performClick();
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(main).contains("热门专辑")));
        // After the reload the home panel is INVISIBLE rather than GONE, unlike the radio panel.
        assertEquals(View.INVISIBLE, homeFail.getVisibility());
    }
}
