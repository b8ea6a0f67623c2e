/*
 * Builds a one-section RecommendAdapter for each pair of layout and type and checks the view type
 * it reports for position 0.
 */
package com.dravovel.xlyt.module.homepage.template;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dravovel.xlyt.Api.recommend.RecommendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The template chosen for a home section from its layout and type.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendAdapterTest {

    /**
     * Writes the int field layout through reflection, and a reflection failure becomes an
     * AssertionError so the test fails at once.
     */
    private static RecommendBean.ConBean section(int layout, int type) {
        RecommendBean.ConBean bean = new RecommendBean.ConBean();
        bean.setType(type);
        try {
            java.lang.reflect.Field f = RecommendBean.ConBean.class.getDeclaredField("layout");
            f.setAccessible(true);
            f.setInt(bean, layout);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return bean;
    }

    /**
     * A fresh activity and a one-item list on each call, so position 0 is always the given
     * section.
     */
    private int viewType(int layout, int type) {
        List<RecommendBean.ConBean> list = new ArrayList<>();
        list.add(section(layout, type));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new RecommendAdapter(activity, list).getItemViewType(0);
    }

    @Test
    public void theLayoutIsTheTemplateUnlessTheTypeRemapsIt() {
        // For these pairs the view type equals the layout, e.g. layout 3 with type 1 gives 3.
        assertEquals(0, viewType(0, 1));
        assertEquals(1, viewType(1, 2));
        assertEquals(3, viewType(3, 1));
    }

    @Test
    public void radioSectionsGetTheRadioTemplates() {
        // Type 5 depends on the layout: 2 gives 6, 0 gives 11, and 5 gives 12.
        assertEquals(6, viewType(2, 5));
        assertEquals(11, viewType(0, 5));
        assertEquals(12, viewType(5, 5));
    }

    @Test
    public void otherTypesGetTheirOwnTemplates() {
        // Types 8 and 16 both give 5 with layout 2, while type 10 gives 8 with layout 0 and 9 with
        // layout 4.
        assertEquals(5, viewType(2, 8));
        assertEquals(5, viewType(2, 16));
        assertEquals(8, viewType(0, 10));
        assertEquals(9, viewType(4, 10));
        assertEquals(10, viewType(1, 9));
        assertEquals(13, viewType(2, 17));
        assertEquals(14, viewType(2, 18));
        assertEquals(14, viewType(3, 61));
        assertEquals(15, viewType(2, 62));
        assertEquals(-1, viewType(2, -1));
    }
}
