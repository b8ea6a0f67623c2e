/*
 * Taps a single function circle entry through FunCircleItemClickHandler.handleClick and reads
 * which activity the tap started, via the Robolectric shadow of a fresh Activity. Each entry is
 * built from JSON with a turnType and a type. With turnType "1" the type code picks the screen,
 * and the tests map codes to screens, to resource types and to the login fallback.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.components.discovery.DiscoveryActivity;
import com.dravovel.xlyt.components.discovery.game.GameListActivity;
import com.dravovel.xlyt.components.eventlist.EventListActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAlbumSongListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAnchorListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCClassifyActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCNewsListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCRadioListActivity;
import com.dravovel.xlyt.module.listen.ListenRadioActivity;
import com.dravovel.xlyt.module.listen.ListenTVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A tap on a function circle entry opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class FunCircleItemClickHandlerTest {

    /**
     * The activity of the latest tap, replaced by each tap so started intents never mix between
     * taps.
     */
    private Activity activity;

    private Intent tap(String turnType, String type) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One entry with the given turnType and type, while the other fields are fixed.
        RecommendBean bean = new Gson().fromJson("{\"turnList\":[{\"id\":\"t\",\"title\":\"标题\",\"turnType\":\""
                + turnType + "\",\"type\":\"" + type + "\",\"enable\":\"0\",\"integral\":\"5\",\"linkUrl\":\"http://x\"}]}",
                RecommendBean.class);
        List<RecommendBean.TurnBean> list = bean.getTurnList();
        // Index 0 of the one-entry list, with menu id "m1" that the album test expects back as an
        // extra.
        FunCircleItemClickHandler.handleClick(activity, new TextView(activity), "m1", 0, list);
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, String type) {
        assertEquals(screen.getName(), tap("1", type).getComponent().getClassName());
    }

    @Test
    public void nativeEntriesOpenTheirScreens() {
        // Type codes are strings: "17" opens the radio list, "18" the classify screen, and so on
        // down to "1" for the game list.
        assertOpens(FCRadioListActivity.class, "17");
        assertOpens(FCClassifyActivity.class, "18");
        assertOpens(FCAnchorListActivity.class, "19");
        assertOpens(FCNewsListActivity.class, "15");
        assertOpens(ListenTVActivity.class, "10");
        assertOpens(ListenRadioActivity.class, "11");
        assertOpens(EventListActivity.class, "5");
        assertOpens(DiscoveryActivity.class, "6");
        assertOpens(GameListActivity.class, "1");
    }

    @Test
    public void albumAndAudioListsDifferByResourceType() {
        Intent albums = tap("1", "14");
        assertEquals(FCAlbumSongListActivity.class.getName(), albums.getComponent().getClassName());
        // Type "14" opens the album song list with resType "3", while type "13" opens it with "4".
        assertEquals("3", albums.getStringExtra("resType"));
        assertEquals("m1", albums.getStringExtra("appMenuId"));
        assertEquals("4", tap("1", "13").getStringExtra("resType"));
    }

    @Test
    public void signingInWithoutAnAccountOpensTheLogin() {
        // A guest, not logged in and with no user mode, so type "8" opens the login screen
        // instead.
        Constants.isLogin = false;
        Constants.userMode = null;
        Intent intent = tap("1", "8");
        assertEquals("com.dravovel.xlyt.module.user.login.LoginActivity", intent.getComponent().getClassName());
    }

    @Test
    public void anUnknownTurnTypeOpensNothing() {
        // turnType "9" with the known type "17" still starts no activity.
        assertNull(tap("9", "17"));
    }
}
