/*
 * Hosts TopicFragment in a bare FragmentActivity, or builds NewTopicActivity and
 * CreateVoteActivity, against the BackendServer started once for the class, signing in at the
 * start of each test and out after. Two tests leave the screen while a vote or a deletion request
 * is in flight, then check what the late answer does to the fragment's views. The form tests tap
 * publish repeatedly and read the latest toast to see which check refused it. The last test calls
 * VoteAdapter.getPercent directly.
 */
package com.dravovel.xlyt.module.play.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravovel.xlyt.Api.topic.bean.OptionBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.play.PlayTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The topics and votes of a programme: voting shows the result; an anchor's new topic or vote
 * needs its content, and a vote two options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class TopicTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server for the class; every test's requests go to it.
        PlayTestSupport.startServer();
    }

    @After
    public void signOut() {
        PlayTestSupport.signOut();
    }

    @Test
    public void votingShowsTheResult() throws Exception {
        PlayTestSupport.signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No anchor list is passed here; the deletion test below passes one holding the signed-in
        // user's id.
        TopicFragment fragment = TopicFragment.getInstance("p1", "101", "c1", "", null);
        // commitNow creates the view at once, so getView() is not null on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView options = (ListView) fragment.getView().findViewById(R.id.select_listView);
        final ListView result = (ListView) fragment.getView().findViewById(R.id.vote_listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return options.getAdapter() != null && options.getAdapter().getCount() == 2;
            }
        }));

        // The row's own child view is passed as the clicked view, which requires the row to be
        // laid out.
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getVisibility() == View.VISIBLE && result.getAdapter() != null;
            }
        }));
        OptionBean first = (OptionBean) result.getAdapter().getItem(0);
        // The first option's count in the result list is what the server's vote answer reports.
        assertEquals(13, first.getVoteNum());
        // Once the result is shown, the option list is hidden.
        assertEquals(View.GONE, options.getVisibility());
    }

    @Test
    public void aVoteAnsweredAfterLeavingOnlyCountsTheVote() throws Exception {
        PlayTestSupport.signIn();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        TopicFragment fragment = TopicFragment.getInstance("p1", "101", "c1", "", null);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView options = (ListView) fragment.getView().findViewById(R.id.select_listView);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until both rows are laid out with a height, so getChildAt(0) returns a
                // real row to click.
                return options.getAdapter() != null && options.getChildCount() == 2 && options.getChildAt(0).getHeight() > 0;
            }
        }));

        options.performItemClick(options.getChildAt(0), 0, 0);
        // The user goes back before the vote's answer comes; it comes after.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The late answer still marks the first option as chosen in the adapter, while the
                // destroyed screen is left alone.
                return ((OptionBean) options.getAdapter().getItem(0)).getIsCheck() == 1;
            }
        }));
    }

    @Test
    public void aVoteDeletedByItsHostAfterLeavingLeavesTheViewAlone() throws Exception {
        PlayTestSupport.signIn();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        AnchorpersonListEntity host = new AnchorpersonListEntity();
        // Using the signed-in user's id as the anchor makes the user the host, which shows the
        // delete button.
        host.setAnchorpersonId(Constants.userMode.getId());
        TopicFragment fragment = TopicFragment.getInstance("p1", "101", "c1", "", Arrays.asList(host));
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView options = (ListView) fragment.getView().findViewById(R.id.select_listView);
        final View delete = fragment.getView().findViewById(R.id.delete_vote_txt);
        View vote = fragment.getView().findViewById(R.id.vote_layout);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A width above zero means the button has been laid out and can take the click.
                return options.getAdapter() != null && delete.getVisibility() == View.VISIBLE && delete.getWidth() > 0;
            }
        }));

        delete.performClick();
        // The confirmation dialog's OK button, waited on until it is laid out.
        final View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        assertTrue(PlayTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ok.getWidth() > 0;
            }
        }));
        ok.performClick();
        // The host goes back before the deletion's answer comes; it comes after.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Lets the deletion's answer arrive after the screen is gone; the vote layout must stay
        // visible.
        PlayTestSupport.settle();
        assertEquals(View.VISIBLE, vote.getVisibility());
    }

    @Test
    public void aTopicNeedsItsContent() throws Exception {
        PlayTestSupport.signIn();
        NewTopicActivity activity = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edt)).setText("  ");
        activity.findViewById(R.id.publish_txt).performClick();
        assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content_edt)).setText("今晚聊聊老茶馆");
        activity.findViewById(R.id.publish_txt).performClick();
        PlayTestSupport.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVoteNeedsATitleAndTwoOptions() throws Exception {
        PlayTestSupport.signIn();
        CreateVoteActivity activity = Robolectric.buildActivity(CreateVoteActivity.class).setup().get();
        LinearLayout optionLayout = (LinearLayout) activity.findViewById(R.id.option_layout);
        // The form opens with two option rows.
        assertEquals(2, optionLayout.getChildCount());

        // The title is checked before the options, so an empty form shows the title message.
        activity.findViewById(R.id.publish_txt).performClick();
        assertEquals("投票标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.title_edt)).setText("今晚听哪个？");
        ((EditText) optionLayout.getChildAt(0).findViewById(R.id.option_edt)).setText("宽窄巷子");
        // With one filled option the title check passes and the option check refuses.
        activity.findViewById(R.id.publish_txt).performClick();
        assertEquals("至少填写两个选项", ShadowToast.getTextOfLatestToast());

        // Starting from two rows, five taps would make seven; the count must stop at MAX_OPTIONS
        // and the last refused tap shows the limit toast.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.add_option_txt).performClick();
        }
        assertEquals(CreateVoteActivity.MAX_OPTIONS, optionLayout.getChildCount());
        assertEquals("最多5个选项", ShadowToast.getTextOfLatestToast());

        ((EditText) optionLayout.getChildAt(1).findViewById(R.id.option_edt)).setText("锦里夜市");
        activity.findViewById(R.id.publish_txt).performClick();
        PlayTestSupport.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voteSharesAreWholePercents() {
        OptionBean a = new OptionBean();
        a.setVoteNum(2);
        OptionBean b = new OptionBean();
        b.setVoteNum(1);
        List<OptionBean> list = new ArrayList<>(Arrays.asList(a, b));
        // Shares are truncated: 2 of 3 votes is 66.67%, giving 66, and 1 of 3 gives 33.
        assertEquals(66, VoteAdapter.getPercent(list, 0));
        assertEquals(33, VoteAdapter.getPercent(list, 1));
        a.setVoteNum(0);
        b.setVoteNum(0);
        // With no votes at all the share is 0 rather than a division by zero.
        assertEquals(0, VoteAdapter.getPercent(list, 0));
    }
}
