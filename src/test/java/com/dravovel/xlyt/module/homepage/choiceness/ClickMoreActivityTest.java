/*
 * Opens ClickMoreActivity with the extras of one section for a given layout, checks which of the
 * list and grid is visible, and waits through HomeTestSupport.await until that adapter holds the
 * section's three items.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A section's "more" page lists the section's items from the server, as a list for layout 1 and a
 * grid otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickMoreActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    /**
     * Builds the activity for section sec1 with type "1" and title 精选专辑, and only the layout extra
     * differs between the tests.
     */
    private ClickMoreActivity open(int layout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickMoreActivity.class)
                .putExtra("layout", layout).putExtra("sectionId", "sec1").putExtra("type", "1")
                .putExtra("titleName", "精选专辑");
        return Robolectric.buildActivity(ClickMoreActivity.class, intent).setup().get();
    }

    @Test
    public void theGridShowsTheSectionsItems() throws Exception {
        // Layout 0 is not 1, so the grid is used.
        ClickMoreActivity activity = open(0);
        final GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // The grid is visible at once, before any answer arrives.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count is read again on each round until the answer has filled it.
                return grid.getAdapter().getCount() == 3;
            }
        }));
    }

    @Test
    public void layoutOneIsAList() throws Exception {
        ClickMoreActivity activity = open(1);
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With layout 1 the grid is hidden as GONE, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view).getVisibility());
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three items and the empty footer.
                return list.getAdapter().getCount() == 4;
            }
        }));
    }
}
