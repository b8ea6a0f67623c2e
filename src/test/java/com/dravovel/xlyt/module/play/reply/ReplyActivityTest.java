package com.dravovel.xlyt.module.play.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.play.PlayTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment sheet of the play pages: an empty comment is refused with the sheet's own message; a
 * written one is sent and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class ReplyActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        PlayTestSupport.startServer();
    }

    @After
    public void signOut() {
        PlayTestSupport.signOut();
    }

    @Test
    public void emptyIsRefusedAndAWrittenCommentIsSent() throws Exception {
        PlayTestSupport.signIn();
        Intent intent = new Intent().putExtra("startType", 2).putExtra("correlateId", "s101").putExtra("type", "3");
        ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        activity.findViewById(R.id.reply_publish).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.reply_edittext)).setText("好听");
        activity.findViewById(R.id.reply_publish).performClick();
        PlayTestSupport.settle();
        assertTrue(activity.isFinishing());
    }
}
