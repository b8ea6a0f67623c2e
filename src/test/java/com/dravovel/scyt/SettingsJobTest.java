/*
 * Exercises the settings screens and UpdateService under Robolectric against a backend started
 * once for the class. Each test starts signed out, with the phone player current and
 * AppSetActivity's static switches off, because those statics outlive a single test. signIn fills
 * the static login state for screens that need a user. The tests walk from the main screen's
 * fourth tab into the settings rows, check that a speaker device refuses the switches, and follow
 * a download to the install intent. They also check that the custom and section-editor screens
 * show the backend's lists, and that the editor's saved choice limits the home tab.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.custom.CustomActivity;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.main1.MainSettingActivity;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.service.UpdateService;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/**
 * The "mine" tab's settings, the update download, the custom slots and the local-recommendation
 * editor.
 */
@RunWith(ScytTestRunner.class)
public class SettingsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    @Before
    public void phone() {
        // Granted up front so activities that read phone state can start under the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScytTestSupport.usePhonePlayer();
        Constants.isLogin = false;
        Constants.userMode = null;
        AppSetActivity.is_open_network = false;
        AppSetActivity.is_open_timer = false;
    }

    /**
     * Sets only the static flags and user data; no sign-in request is made.
     */
    private static void signIn() {
        Constants.isLogin = true;
        Constants.userMode = new UserMode();
        Constants.userMode.setPhone("13800000000");
        Constants.userMode.setNickName("听友小王");
    }

    @Test
    public void mineTabOpensSettingsWhoseRowsWork() throws Exception {
        MainActivitys main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        ScytTestSupport.settle();
        main.findViewById(R.id.tab_4).performClick();
        View settingsRow = null;
        // getTouchables returns only focusable or clickable views; if several TextViews carry the
        // label, the last one found is used.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.TextView && "设置".contentEquals(((android.widget.TextView) v).getText())) {
                settingsRow = v;
            }
        }
        // Throws a NullPointerException if the tab shows no such row.
        settingsRow.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSetActivity.class.getName(), next.getComponent().getClassName());
        AppSetActivity set = Robolectric.buildActivity(AppSetActivity.class, next).setup().get();

        // signed out: the profile row asks for sign-in
        set.findViewById(R.id.app_set_g).performClick();
        // With no user signed in, the profile row leads to the login screen instead of a profile.
        assertEquals(LoginsActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // playing on the phone: mobile-data playing can be switched on, and is saved
        set.findViewById(R.id.network_is_open).performClick();
        ScytTestSupport.settle();
        assertTrue(AppSetActivity.is_open_network);
        // The switch is checked both in the static flag and in the application's stored setting,
        // which is read with false as the default, so a missing value fails.
        assertTrue(((CntCenteApp) set.getApplication()).GetIsOK("IS_OPEN_NETWORK_SET", false));

        // the sleep timer opens its choices; 60 minutes sets one hour
        set.findViewById(R.id.timer_is_open).performClick();
        ScytTestSupport.settle();
        assertEquals(View.VISIBLE, set.findViewById(R.id.app_set_time).getVisibility());
        // allTimer holds seconds, so the sixty-minute choice gives 60 × 60 = 3600, shown as
        // 01:00:00 in the remaining-time label.
        set.findViewById(R.id.timer_3).performClick();
        ScytTestSupport.settle();
        assertEquals(3600, AppSetActivity.allTimer);
        assertEquals("01:00:00", ((android.widget.TextView) set.findViewById(R.id.timer_residue)).getText().toString());

        // This row clears the image cache and reports it by toast.
        set.findViewById(R.id.app_set_q).performClick();
        ScytTestSupport.settle();
        assertEquals("图片缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withASpeakerTheSwitchesAreRefused() throws Exception {
        // A speaker id replaces the phone flag in preferences before the activity is built, so its
        // check sees a speaker.
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "devid", "box-1");
        AppSetActivity set = Robolectric.buildActivity(AppSetActivity.class).setup().get();
        set.findViewById(R.id.network_is_open).performClick();
        assertFalse(AppSetActivity.is_open_network);
        assertEquals("正在云听宝播放，此项不可操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedUpdateGoesToTheInstaller() throws Exception {
        // as 检查更新 (about) and 是否升级？ (main screen) start it for a newer version
        Intent update = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        // Any downloadable file will do here: the test only checks that a non-empty file reached
        // the installer intent.
        update.putExtra("url", BackendServer.url() + "img/play_banner.png");
        // startCommand passes no flags and start id 1.
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The download finishes off the main thread, so the install intent is polled. Assigning it
        // into a one-element array keeps it, since a lambda can capture only effectively final
        // locals.
        assertTrue(ScytTestSupport.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void customSlotsShowTheBackendsList() throws Exception {
        signIn();
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class).setup().get();
        // await is needed because the slot names arrive from the backend after the screen is set
        // up.
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(custom).contains("都市之声")));
        assertTrue(ScytTestSupport.texts(custom).contains("经典老歌"));
    }

    @Test
    public void localRecommendationEditorFiltersTheSections() throws Exception {
        signIn();
        MainSettingActivity edit = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(edit).contains("有声读物")));
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        for (View v : edit.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CheckBox) {
                boxes.add((CheckBox) v);
            }
        }
        // Exactly two sections are offered; unchecking the second leaves only the first, whose
        // type t1 is what the save stores.
        assertEquals(2, boxes.size());
        boxes.get(1).setChecked(false);
        for (View v : edit.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.Button && "保存".contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
            }
        }
        // The choice is saved under showtype, and saving also finishes the editor.
        assertEquals("t1", SharePreferenceDataUtil.getSharedStringData(edit, "showtype"));
        assertTrue(edit.isFinishing());

        // the home tab now shows only the chosen section
        MainActivitys main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        // A new main screen reads showtype, so it shows the kept section and not the unchecked
        // one.
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(main).contains("热门专辑")));
        assertFalse(ScytTestSupport.texts(main).contains("有声读物"));
    }
}
