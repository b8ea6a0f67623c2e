/*
 * Exercises HomeClassifyMenuActivity with two menus seeded into SPUtils before every launch: user
 * entries A to F and other entries G and H, each with id and name equal to its letter. Taps call a
 * grid's item-click listener directly by position, with no touch or layout. The edit button's
 * first press enters edit mode, and its second press saves both menus under the same keys they
 * were read from. Saves that change the user menu post a MenuUpdateEvent, which Recorder counts.
 * The recorder is registered in setUp and unregistered in tearDown, so each test counts only its
 * own events.
 */
package com.dravovel.xlyt.module.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.TextView;

import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeMenuBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The home menu editor: entries move between "my" and "more" menus in edit mode, the first three
 * stay, a drag moves an entry, and ending the edit saves both menus.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeClassifyMenuActivityTest {

    private HomeClassifyMenuActivity activity;
    /**
     * JUnit makes a new instance per test, so the count starts at zero in each test.
     */
    private final Recorder recorder = new Recorder();

    /**
     * Counts every MenuUpdateEvent the default EventBus delivers while the recorder is registered.
     */
    public static class Recorder {
        int updates;

        @Subscribe
        public void onEvent(MenuUpdateEvent event) {
            updates++;
        }
    }

    /**
     * Every entry gets the same type, 2, and the given string as both id and name, so ids() reads
     * the letters back.
     */
    private static HomeMenuBean menu(String... names) {
        List<HomeMenuBean.HomeMenuItem> items = new ArrayList<>();
        for (String name : names) {
            HomeMenuBean.HomeMenuItem item = new HomeMenuBean.HomeMenuItem();
            item.setAppMenuId(name);
            item.setAppMenuName(name);
            item.setType(2);
            items.add(item);
        }
        HomeMenuBean bean = new HomeMenuBean();
        bean.setCon(items);
        return bean;
    }

    private static List<String> ids(HomeMenuBean bean) {
        List<String> ids = new ArrayList<>();
        for (HomeMenuBean.HomeMenuItem item : bean.getCon()) {
            ids.add(item.getAppMenuId());
        }
        return ids;
    }

    private static List<String> list(String... names) {
        List<String> ids = new ArrayList<>();
        for (String name : names) {
            ids.add(name);
        }
        return ids;
    }

    @Before
    public void setUp() {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // The seeding happens before the activity is built, so the activity finds both menus when
        // it starts.
        sp.putObj("HomeUserMenu", menu("A", "B", "C", "D", "E", "F"));
        sp.putObj("HomeOtherMenu", menu("G", "H"));
        EventBus.getDefault().register(recorder);
        activity = Robolectric.buildActivity(HomeClassifyMenuActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    private AdapterView<?> userGrid() {
        return (AdapterView<?>) activity.findViewById(R.id.user_grid_view);
    }

    private AdapterView<?> otherGrid() {
        return (AdapterView<?>) activity.findViewById(R.id.other_grid_view);
    }

    private void tap(AdapterView<?> grid, int position) {
        // The view argument is null and the id equals the position. This works only while the
        // activity's listener does not read its view.
        grid.getOnItemClickListener().onItemClick(grid, null, position, position);
    }

    private TextView editButton() {
        return (TextView) activity.findViewById(R.id.right_txt);
    }

    private HomeMenuBean saved(String key) {
        return SPUtils.getInstance(activity).getObj(key, HomeMenuBean.class);
    }

    @Test
    public void editMovesEntriesAndSavesBothMenus() {
        assertEquals(6, userGrid().getAdapter().getCount());
        assertEquals(2, otherGrid().getAdapter().getCount());
        assertEquals("编辑", editButton().getText().toString());

        editButton().performClick();
        assertEquals("完成", editButton().getText().toString());
        // User position 4 is E, which moves to the end of the other menu, giving H, E once G has
        // left. Other position 0 is G, which moves to the end of the user menu, giving A, B, C, D,
        // F, G.
        tap(userGrid(), 4);
        tap(otherGrid(), 0);
        editButton().performClick();

        assertEquals("编辑", editButton().getText().toString());
        assertEquals(list("A", "B", "C", "D", "F", "G"), ids(saved("HomeUserMenu")));
        assertEquals(list("H", "E"), ids(saved("HomeOtherMenu")));
        assertEquals(1, recorder.updates);
    }

    @Test
    public void theFirstThreeEntriesStay() {
        editButton().performClick();
        // Position 1 is B, one of the first three entries, so both counts stay at six and two.
        tap(userGrid(), 1);
        assertEquals(6, userGrid().getAdapter().getCount());
        assertEquals(2, otherGrid().getAdapter().getCount());
    }

    @Test
    public void tapsOutsideEditModeMoveNothing() {
        tap(userGrid(), 4);
        tap(otherGrid(), 0);
        assertEquals(6, userGrid().getAdapter().getCount());
        assertEquals(2, otherGrid().getAdapter().getCount());
    }

    @Test
    public void aDragMovesTheEntryAndADropPastTheEndIsIgnored() throws Exception {
        // The private method is reached by reflection because a drag cannot be performed on the
        // grid here.
        Method move = HomeClassifyMenuActivity.class.getDeclaredMethod("swapUserMenuData", int.class, int.class);
        move.setAccessible(true);
        // Moving index 3 to 5 takes D out and puts it last: A, B, C, E, F, D.
        move.invoke(activity, 3, 5);
        // Index 6 is past the end of the six entries, so this call must leave the order unchanged.
        move.invoke(activity, 0, 6);
        // Two presses enter and leave edit mode, which saves the order that the moves produced.
        editButton().performClick();
        editButton().performClick();
        assertEquals(list("A", "B", "C", "E", "F", "D"), ids(saved("HomeUserMenu")));
    }

    @Test
    public void restoringTheOpeningOrderAfterASaveIsAnnounced() {
        editButton().performClick();
        // F moves to the other menu, which becomes G, H, F.
        tap(userGrid(), 5);
        editButton().performClick();
        assertEquals(1, recorder.updates);

        editButton().performClick();
        // Other position 2 is F, which returns to the end of the user menu, restoring A to F. The
        // order equals the opening one but differs from the last save, so a second update is
        // counted.
        tap(otherGrid(), 2);
        editButton().performClick();
        assertEquals(list("A", "B", "C", "D", "E", "F"), ids(saved("HomeUserMenu")));
        assertEquals(2, recorder.updates);
    }

    @Test
    public void anUnchangedMenuIsSavedWithoutAnUpdate() {
        // Entering and leaving edit mode with no taps still writes both menus, but posts no
        // update.
        editButton().performClick();
        editButton().performClick();
        assertEquals(list("A", "B", "C", "D", "E", "F"), ids(saved("HomeUserMenu")));
        assertFalse(recorder.updates > 0);
        assertTrue(saved("HomeOtherMenu").getCon().size() == 2);
    }
}
