package com.dravovel.xlyt.module.homepage.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * The recommendation page: the server's sections become the list, and sections without items are
 * left out (except the short audio block).
 */
@RunWith(RobolectricTestRunner.class)
public class ChoicenessFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeTestSupport.startServer();
    }

    @Test
    public void theServersSectionsAreListed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChoicenessFragment fragment = ChoicenessFragment.newInstance(false, 2);
        fragment.setMenuId("m1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the home pager shows the page, which starts its lazy load
        fragment.setUserVisibleHint(true);
        final ListView listView = (ListView) fragment.getView().findViewById(R.id.list_view);
        assertTrue(HomeTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list has the head view plus one row per section.
                return listView.getAdapter() != null && listView.getAdapter().getCount() > 1;
            }
        }));
        assertEquals(1 + 6, listView.getAdapter().getCount());
    }

    @Test
    public void emptySectionsAreDroppedButTheShortAudioBlockStays() throws Exception {
        RecommendBean bean = new Gson().fromJson("{\"rt\":1,\"con\":["
                + "{\"id\":\"a\",\"type\":1,\"layout\":0,\"detailList\":[{\"id\":\"x\"}]},"
                + "{\"id\":\"b\",\"type\":2,\"layout\":1,\"detailList\":[]},"
                + "{\"id\":\"c\",\"type\":3,\"layout\":2},"
                + "{\"id\":\"d\",\"type\":17,\"layout\":2}]}", RecommendBean.class);
        ChoicenessFragment fragment = ChoicenessFragment.newInstance(false, 2);
        Method filter = ChoicenessFragment.class.getDeclaredMethod("filterEmptyData", RecommendBean.class);
        filter.setAccessible(true);
        filter.invoke(fragment, bean);
        assertEquals(2, bean.getCon().size());
        assertEquals("a", bean.getCon().get(0).getId());
        assertEquals("d", bean.getCon().get(1).getId());
    }
}
