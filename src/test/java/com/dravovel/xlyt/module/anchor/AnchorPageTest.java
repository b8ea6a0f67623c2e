/*
 * Drives the anchor screens under Robolectric against the test backend. Before and after each
 * test, reset destroys every screen opened with AnchorTestSupport.open, signs out, clears the gift
 * panel point and the double-click guard. Screens load asynchronously, so tests wait with waitFor,
 * which idles the main looper every 25 ms for about 10 s at most, before reading views. Tests that
 * need an account call signIn, which loads the user from the backend's data files into Constants.
 * Publishing runs against a RecordingServer, which takes over HttpClentLinkNet.BaseAddr and
 * records each posted form until it is closed.
 */
package com.dravovel.xlyt.module.anchor;

import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.reset;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.settle;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signIn;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.ScytTestSupport;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicDetailActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.CreateImageTextActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.CreateLinkActivity;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.mall.MallTestSupport;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's page: its data from the stand-in, following, its dynamics, publishing a dynamic and
 * the lists of followed anchors and of a plate's dynamics.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorPageTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend, sets the URL property and reconfigures HttpClentLinkNet, so it must
        // run before any screen is opened.
        useStandInServer();
        reset();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the opened screens stops their timers, and resetting lastClickTime keeps the
        // next test's first click from being swallowed as a double click.
        reset();
    }

    /**
     * Opens the page of anchor 9001 and returns only once its name is on screen, so callers can
     * rely on the anchor's data having arrived.
     */
    private static AnchorInfoDetailActivity openAnchor() throws Exception {
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final AnchorInfoDetailActivity activity = AnchorTestSupport.open(AnchorInfoDetailActivity.class, intent);
        waitFor(() -> "主播小王".equals(((TextView) activity.findViewById(R.id.tv_anchor_name)).getText().toString()));
        return activity;
    }

    @Test
    public void anchorPageShowsTheAnchorAndItsDynamics() throws Exception {
        final AnchorInfoDetailActivity activity = openAnchor();
        assertEquals("1.2w", ((TextView) activity.findViewById(R.id.tv_anchor_fans_num)).getText().toString());
        // the reward totals of the anchor
        waitFor(() -> "5200".equals(((TextView) activity.findViewById(R.id.tv_anchor_jf_num)).getText().toString()));
        assertEquals("860", ((TextView) activity.findViewById(R.id.tv_anchor_xnb_num)).getText().toString());

        // The dynamics tab fills list_view, which has one header and so is wrapped in a
        // HeaderViewListAdapter; getWrappedAdapter counts only the two dynamics.
        activity.findViewById(R.id.rl_tab_dynamic).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        assertEquals(1, list.getHeaderViewsCount());
        // Adapter position 1 is the first dynamic, since position 0 is the header.
        TextView content = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("今晚八点"));

        // a dynamic opens its detail
        list.performItemClick(null, 1, 1);
        // The click at position 1 started the detail of dynamic d102; its id is checked on the
        // Intent before the screen is built from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorDynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d102", next.getStringExtra("dynamicId"));
        final AnchorDynamicDetailActivity detail = AnchorTestSupport.open(AnchorDynamicDetailActivity.class, next);
        // The praise count arrives asynchronously, so it is waited for before the author's name is
        // read.
        waitFor(() -> "12".equals(((TextView) detail.findViewById(R.id.tv_praise_num)).getText().toString()));
        assertEquals("主播小王", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theInteractionTabsCommentEntryOpensTheReplyScreen() throws Exception {
        signIn();
        final AnchorInfoDetailActivity activity = openAnchor();
        activity.findViewById(R.id.rl_tab_live).performClick();
        // the entry needs the anchor's live programme (早安成都)
        waitFor(() -> MallTestSupport.findText(activity.getWindow().getDecorView(), "早安成都") != null);
        // findText searches the window's decor view for the view showing this text; it is touched
        // rather than clicked.
        View entry = MallTestSupport.findText(activity.getWindow().getDecorView(), "说点什么吧…");
        HomeTestSupport.touch(entry);
        assertEquals(ReplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followingTheAnchorCountsAFan() throws Exception {
        signIn();
        final AnchorInfoDetailActivity activity = openAnchor();
        activity.findViewById(R.id.follow_img).performClick();
        // String.valueOf turns a missing toast into "null", so the check stays false instead of
        // throwing until the toast appears.
        waitFor(() -> "关注成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The follow number kept in Constants.userBean reads 4 after the follow.
        assertEquals(4, Constants.userBean.getCon().getUserExtendInfo().getFollowNum());
    }

    @Test
    public void followingNeedsAnAccount() throws Exception {
        // Without signIn the user is signed out after reset, so following sends them to
        // LoginActivity.
        AnchorInfoDetailActivity activity = openAnchor();
        activity.findViewById(R.id.follow_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedAnchorsAreListedAndOpenTheirPage() throws Exception {
        signIn();
        final MyFollowAnchorActivity activity = AnchorTestSupport.open(MyFollowAnchorActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.list_view_anchor);
        // This list has no header, so positions map directly to anchors: row 1 shows the second
        // anchor's fans text, and a click on row 0 opens anchor 9001.
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView fans = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_fans_nick_name);
        assertEquals("356粉丝", fans.getText().toString());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("anchorId"));
    }

    @Test
    public void moreDynamicsOfAPlate() throws Exception {
        // The broadcast id is empty and the plate is given by id; the plate name is shown as the
        // screen title.
        Intent intent = new Intent().putExtra("broadcastId", "").putExtra("plateId", "pl1").putExtra("plateName", "主播动态");
        final MoreDynamicActivity activity = AnchorTestSupport.open(MoreDynamicActivity.class, intent);
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("主播动态", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        // Row 1 is a link dynamic, so its link title view is filled.
        TextView link = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_link_title);
        assertEquals("春天去哪儿玩", link.getText().toString());
    }

    @Test
    public void aLinkDynamicNeedsItsText() {
        Intent intent = new Intent().putExtra("anchorId", "9001");
        CreateLinkActivity activity = AnchorTestSupport.open(CreateLinkActivity.class, intent);
        // Checks run in order: with nothing typed the missing text is reported first, and only
        // after text is set does the missing link title show.
        activity.findViewById(R.id.right_txt).performClick();
        assertEquals("输入文字内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_link_content)).setText("好文推荐");
        activity.findViewById(R.id.right_txt).performClick();
        assertEquals("输入链接标题不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkDynamicTakesItsPictureFromTheGallery() {
        CreateLinkActivity activity = AnchorTestSupport.open(CreateLinkActivity.class, new Intent().putExtra("anchorId", "9001"));
        activity.findViewById(R.id.link_add_image).performClick();
        // Tapping the image area opens a dialog with three choices, read in order from its decor
        // view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), ScytTestSupport.texts(dialog));
        MallTestSupport.findText(dialog, "从相册选择").performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishesATextDynamic() throws Exception {
        signIn();
        // Created before the screen so the publish request goes to it; it is closed in finally so
        // BaseAddr goes back to the earlier value even if an assertion fails.
        AnchorTestSupport.RecordingServer server = new AnchorTestSupport.RecordingServer();
        try {
            Intent intent = new Intent().putExtra("anchorId", "9001");
            final CreateImageTextActivity activity = AnchorTestSupport.open(CreateImageTextActivity.class, intent);
            // A first click with empty content is refused with a toast.
            activity.findViewById(R.id.right_txt).performClick();
            assertEquals("输入文字内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(R.id.et_content)).setText("今晚八点见");
            activity.findViewById(R.id.right_txt).performClick();
            // The screen finishing marks a successful publish.
            waitFor(activity::isFinishing);
            assertEquals("动态发布成功！", ShadowToast.getTextOfLatestToast());
            // lastForm gives the fields of the latest request to that path: the typed text as
            // content and type 0 for a text dynamic.
            assertEquals("今晚八点见", server.lastForm("/interactive/createAnchorDynamic").get("content"));
            assertEquals("0", server.lastForm("/interactive/createAnchorDynamic").get("type"));
        } finally {
            server.close();
            // settle after closing lets answers still in flight be handled before tearDown's reset
            // destroys the screen.
            settle();
        }
    }
}
