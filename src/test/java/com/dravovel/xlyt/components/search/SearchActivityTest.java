/*
 * Opens SearchActivity under Robolectric against the server that HomeTestSupport starts once for
 * the class, and checks what the one list view and its title show. On opening the list holds the
 * hot searches; a keyword typed into the search box and submitted with the search button replaces
 * them with results, and the title then contains the keyword. A keyword of only spaces is refused
 * with a toast.
 */
package com.dravovel.xlyt.components.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Search: the hot searches show on opening, a keyword shows its results, an empty keyword asks for
 * one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    @Test
    public void hotSearchesThenResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ListView listView = (ListView) activity.findViewById(R.id.list_view);
        final TextView title = (TextView) activity.findViewById(R.id.tv_list_title);
        // The hot searches arrive asynchronously, so the count of 3 is awaited before the title is
        // read.
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter().getCount() == 3;
            }
        }));
        assertEquals("热门搜索", title.getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("城市");
        activity.findViewById(R.id.tv_search_btn).performClick();
        // The same list view is reused for the results, so its count changing to 2 shows that the
        // results replaced the hot searches.
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter().getCount() == 2;
            }
        }));
        assertTrue(title.getText().toString().contains("城市"));
    }

    @Test
    public void anEmptyKeywordAsksForOne() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        activity.findViewById(R.id.tv_search_btn).performClick();
        // settle gives the toast time to be posted before the latest one is read.
        HomeTestSupport.settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
