/*
 * Builds ReplyActivity from intents carrying the extras its callers send, against the
 * BackendServer started once for the class; each test signs in first and signs out afterwards. The
 * first test relies on the server's default answers. The second puts
 * AnchorTestSupport.RecordingServer in place with a refusal for private message sends, switches it
 * to success, and closes it in a finally block.
 */
package com.dravovel.xlyt.module.play.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.anchor.AnchorTestSupport;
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

import java.util.ArrayList;
import java.util.Collections;

import standin.BackendServer;

/**
 * The comment sheet of the play pages: an empty comment is refused with the sheet's own message; a
 * written one is sent and the sheet closes; a private message the server refuses can be sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class ReplyActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // The started server serves the comment request of the first test.
        PlayTestSupport.startServer();
    }

    @After
    public void signOut() {
        // Keeps the sign-in of one test from reaching tests that run later.
        PlayTestSupport.signOut();
    }

    @Test
    public void emptyIsRefusedAndAWrittenCommentIsSent() throws Exception {
        PlayTestSupport.signIn();
        Intent intent = new Intent().putExtra("startType", 2).putExtra("correlateId", "s101").putExtra("type", "3");
        ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        // No text was entered, so the publish tap is refused before any request is sent.
        activity.findViewById(R.id.reply_publish).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.reply_edittext)).setText("好听");
        activity.findViewById(R.id.reply_publish).performClick();
        // Lets the comment's answer arrive; the sheet closes only after that answer.
        PlayTestSupport.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPrivateMessageRefusedByTheServerCanBeSentAgain() throws Exception {
        PlayTestSupport.signIn();
        AnchorpersonListEntity anchor = new AnchorpersonListEntity();
        anchor.setAnchorpersonId("a1");
        Intent intent = new Intent().putExtra("bPrivateReply", true).putExtra("startType", 2)
                .putExtra("anchorpersonList", new ArrayList<>(Collections.singletonList(anchor)));
        // A reply with rt 0 makes the send fail, and its des text is what the toast is expected to
        // show.
        AnchorTestSupport.RecordingServer server = new AnchorTestSupport.RecordingServer()
                .answer("/privateMessage/send", "{\"rt\":0,\"des\":\"发送失败\"}");
        try {
            ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.reply_edittext)).setText("你好");
            activity.findViewById(R.id.reply_publish).performClick();
            // The refusal arrives asynchronously, so the test waits for the toast rather than
            // reading it at once.
            assertTrue(PlayTestSupport.await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast())));

            // The same sheet and the same text are used again, so success here shows the refusal
            // left the sheet usable.
            server.answer("/privateMessage/send", BackendServer.SUCCESS_BODY);
            activity.findViewById(R.id.reply_publish).performClick();
            assertTrue(PlayTestSupport.await(activity::isFinishing));
        } finally {
            // Closed even when an assertion fails, so its answers do not carry into other tests.
            server.close();
        }
    }
}
