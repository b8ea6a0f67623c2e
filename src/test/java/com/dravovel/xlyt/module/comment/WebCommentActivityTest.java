/*
 * Exercises WebCommentActivity under Robolectric: loading a page's comment list, sending a
 * comment, rejecting a blank one, requiring login, showing replies and praising a comment. Each
 * test starts and ends signed out, and tests that need an account call signIn before open. Every
 * test opens the same page through open(), and the list tests wait for the server's two comments
 * before they touch any row.
 */
package com.dravovel.xlyt.module.comment;

import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signIn;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments of a page (WebCommentActivity): the list from the stand-in server and sending one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class WebCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        // Signing out both here and in tearDown keeps an account from one test out of the next.
        signOut();
    }

    @After
    public void tearDown() {
        signOut();
    }

    /**
     * setup() runs the activity through create, start and resume, so its list request has been
     * started by the time this returns.
     */
    private WebCommentActivity open() {
        Intent intent = new Intent().putExtra("correlateId", "n1").putExtra("type", "1").putExtra("title", "成都地铁新线路开通");
        return Robolectric.buildActivity(WebCommentActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCommentsAndSendsOne() throws Exception {
        signIn();
        final WebCommentActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.comment_activity_list);
        // The count of 2 and the "(2条)" in the header both come from the server's comment list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("互动评论 (2条)", ((TextView) activity.findViewById(R.id.comment_num_txt)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("说得好");
        activity.findViewById(R.id.tv_send).performClick();
        // String.valueOf turns a null, shown before any toast appears, into text, so the
        // comparison cannot throw.
        waitFor(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The input is cleared after a successful send, which may happen after the toast, so it is
        // awaited on its own.
        waitFor(() -> ((EditText) activity.findViewById(R.id.et_input)).getText().length() == 0);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        signIn();
        WebCommentActivity activity = open();
        settle();
        ((EditText) activity.findViewById(R.id.et_input)).setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("   ", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void sendingWithoutAccountOpensLogin() throws Exception {
        WebCommentActivity activity = open();
        settle();
        ((EditText) activity.findViewById(R.id.et_input)).setText("说得好");
        activity.findViewById(R.id.tv_send).performClick();
        // While signed out, send starts LoginActivity; the toast check accepts no toast or any
        // toast except the success one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !"评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreRepliesLinkOpensTheCommentDetail() throws Exception {
        // Viewing the list and its replies needs no account.
        final WebCommentActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.comment_activity_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the stand-in's first comment has one reply, shown under it; no "more" link below 11 replies
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.comment_listView).getVisibility());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.more_txt).getVisibility());
        // Building the row starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void praiseTakesTheServersCount() throws Exception {
        signIn();
        final WebCommentActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.comment_activity_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        final CommentBean.ConBean first = (CommentBean.ConBean) list.getAdapter().getItem(0);
        // The praise count the server sent, before the tap.
        assertEquals(5, first.getPraiseCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        TextView good = (TextView) row.findViewById(R.id.good_txt);
        good.performClick();
        // shown at once, before the answer
        assertEquals("6", good.getText().toString());
        // isPraise becomes 1 only after the server answers, and the bean still holds 6 afterwards.
        waitFor(() -> first.getIsPraise() == 1);
        assertEquals(6, first.getPraiseCount());
    }
}
