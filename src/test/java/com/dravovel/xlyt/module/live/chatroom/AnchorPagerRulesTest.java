/*
 * Checks the page arithmetic of LiveChatRoomAnchorInfoAdapter under Robolectric, with anchors
 * built only from distinct ids. With one anchor there is a single page, and it starts at index 0.
 * With three anchors there are 503 pages and the start page is 249, which must map to the first
 * anchor; the page after it maps to the second anchor.
 */
package com.dravovel.xlyt.module.live.chatroom;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The looping anchor pager of the chat rooms: one anchor does not loop, several do, and the start
 * page maps to the first anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorPagerRulesTest {

    /**
     * Gives n beans whose only field set is the id "a0", "a1" and so on; an n of 0 gives an empty
     * list.
     */
    private static List<ColumnAnchorInfo.ColumnAnchorBean> anchors(int n) {
        List<ColumnAnchorInfo.ColumnAnchorBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ColumnAnchorInfo.ColumnAnchorBean bean = new ColumnAnchorInfo.ColumnAnchorBean();
            bean.setAnchorpersonId("a" + i);
            list.add(bean);
        }
        return list;
    }

    @Test
    public void oneAnchorDoesNotLoop() {
        Context context = RuntimeEnvironment.getApplication();
        LiveChatRoomAnchorInfoAdapter adapter = new LiveChatRoomAnchorInfoAdapter(context, anchors(1), "2");
        assertEquals(1, adapter.getCount());
        assertEquals(0, adapter.getStartPageIndex());
    }

    @Test
    public void severalAnchorsLoopFromAPageOfTheFirstAnchor() {
        Context context = RuntimeEnvironment.getApplication();
        LiveChatRoomAnchorInfoAdapter adapter = new LiveChatRoomAnchorInfoAdapter(context, anchors(3), "2");
        assertEquals(503, adapter.getCount());
        // The asserted values agree with a position taken modulo the three anchors: 249 is 3 × 83,
        // which leaves 0, and 250 leaves 1.
        assertEquals(249, adapter.getStartPageIndex());
        assertEquals(0, adapter.getItemIndexForPosition(adapter.getStartPageIndex()));
        assertEquals(1, adapter.getItemIndexForPosition(250));
    }
}
