/*
 * Checks which screen TypedMoreClickListener opens when a home section's "more" is tapped, and
 * which extras it passes. Each test writes one section as JSON, and Gson parses it into the only
 * entry of RecommendBean's "con" list. The listener is then clicked for position 0 inside a fresh
 * Robolectric activity, and the intent that activity starts is checked for its target class and
 * extras. A type 6 section with categories and a type 5 section with stations each open their own
 * screen. A type 1 section, and a type 6 section without categories, open ClickMoreActivity.
 */
package com.dravovel.xlyt.module.homepage.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessGuessMoreActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ClickMoreActivity;
import com.dravovel.xlyt.module.radio.RadioStationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A section's "more" opens the page its type asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedMoreClickListenerTest {

    /**
     * Puts the section inside {"con":[...]} so Gson fills RecommendBean's list, and clicks index
     * 0, so the one section given is the one clicked. If the click starts nothing, the returned
     * intent is null and the caller fails on getComponent.
     */
    private Intent click(String sectionJson) {
        RecommendBean bean = new Gson().fromJson("{\"con\":[" + sectionJson + "]}", RecommendBean.class);
        List<RecommendBean.ConBean> list = bean.getCon();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The clicked view is passed as null, so this works only while the listener decides from
        // the list and position and never reads the view.
        new TypedMoreClickListener(activity, list, 0).onClick(null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPlainSectionOpensItsMorePage() {
        Intent intent = click("{\"id\":\"sec1\",\"name\":\"精选专辑\",\"type\":1,\"layout\":3,\"categoryId\":\"k1\"}");
        assertEquals(ClickMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The section's layout 3 and id sec1 are passed through unchanged, while its numeric type
        // 1 arrives as the string "1".
        assertEquals(3, intent.getIntExtra("layout", -1));
        assertEquals("sec1", intent.getStringExtra("sectionId"));
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals("精选专辑", intent.getStringExtra("titleName"));
    }

    @Test
    public void aGuessSectionOpensItsFirstCategory() {
        Intent intent = click("{\"id\":\"sec5\",\"name\":\"猜你喜欢\",\"type\":6,\"layout\":1,"
                + "\"categoryList\":[{\"categoryId\":\"g1\",\"categoryName\":\"相声\"},{\"categoryId\":\"g2\",\"categoryName\":\"评书\"}]}");
        assertEquals(ChoicenessGuessMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The first category is opened at position 0, and the whole two-entry category list
        // travels as one Serializable extra.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("categoryList")).size());
    }

    @Test
    public void aGuessSectionWithoutCategoriesOpensTheMorePage() {
        Intent intent = click("{\"id\":\"sec6\",\"name\":\"猜\",\"type\":6,\"layout\":1}");
        // Without a categoryList, a type 6 section falls back to the same page a plain section
        // opens.
        assertEquals(ClickMoreActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aRadioSectionOpensItsFirstStation() {
        Intent intent = click("{\"id\":\"sec3\",\"name\":\"广播\",\"type\":5,\"layout\":2,"
                + "\"detailList\":[{\"id\":\"b1\",\"name\":\"交通广播\",\"radioId\":\"r1\",\"linkType\":1,\"playUrl\":\"u1\"},{\"id\":\"b2\"}]}");
        assertEquals(RadioStationActivity.class.getName(), intent.getComponent().getClassName());
        // Only the first of the two stations (b1, with radioId r1) goes into the intent. The
        // second, b2, has no radioId or name and is not used.
        assertEquals("b1", intent.getStringExtra("broadcastId"));
        assertEquals("r1", intent.getStringExtra("radioStationId"));
        assertEquals("交通广播", intent.getStringExtra("radioName"));
    }
}
