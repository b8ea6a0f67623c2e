/*
 * Connects TopicFragment's view fields to their views by resource id, using ButterKnife. bind
 * looks up and casts each view in turn. On four views, addLayout, deleteTxt, deleteVoteTxt and
 * campaignImg, it also sets a click listener that forwards to the fragment's single onClick
 * method. unbind sets every bound field back to null. The fragment should only use these fields
 * between a bind call and the matching unbind.
 */
package com.dravovel.xlyt.module.play.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It always holds the view just found, until the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'photoGridview'");
    target.photoGridview = finder.castView(view, R.id.photo_gridview, "field 'photoGridview'");
    view = finder.findRequiredView(source, R.id.more_txt, "field 'moreTxt'");
    target.moreTxt = finder.castView(view, R.id.more_txt, "field 'moreTxt'");
    // This view is both stored in a field and given a click listener, as the "and method
    // 'onClick'" in the message says.
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onClick'");
    target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
    // DebouncingOnClickListener ignores a second click that comes before its posted re-enable has
    // run. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, so TopicFragment must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.topic_titme_txt, "field 'topicTitmeTxt'");
    target.topicTitmeTxt = finder.castView(view, R.id.topic_titme_txt, "field 'topicTitmeTxt'");
    view = finder.findRequiredView(source, R.id.good_txt, "field 'goodTxt'");
    target.goodTxt = finder.castView(view, R.id.good_txt, "field 'goodTxt'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.comment_txt, "field 'commentTxt'");
    target.commentTxt = finder.castView(view, R.id.comment_txt, "field 'commentTxt'");
    view = finder.findRequiredView(source, R.id.comment_divider_line, "field 'commentDividerLine'");
    // No castView is used here, so the field takes the plain View as found.
    target.commentDividerLine = view;
    view = finder.findRequiredView(source, R.id.voice_txt, "field 'voiceTxt'");
    target.voiceTxt = finder.castView(view, R.id.voice_txt, "field 'voiceTxt'");
    view = finder.findRequiredView(source, R.id.divider_img, "field 'dividerImg'");
    target.dividerImg = finder.castView(view, R.id.divider_img, "field 'dividerImg'");
    // The delete button for a topic; it calls the shared onClick.
    view = finder.findRequiredView(source, R.id.delete_txt, "field 'deleteTxt' and method 'onClick'");
    target.deleteTxt = finder.castView(view, R.id.delete_txt, "field 'deleteTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topicLayout and voteLayout are bound separately, so the fragment can show the topic part or
    // the vote part on its own.
    view = finder.findRequiredView(source, R.id.topic_layout, "field 'topicLayout'");
    target.topicLayout = finder.castView(view, R.id.topic_layout, "field 'topicLayout'");
    view = finder.findRequiredView(source, R.id.comment_listView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.comment_listView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.select_listView, "field 'selectListView'");
    target.selectListView = finder.castView(view, R.id.select_listView, "field 'selectListView'");
    view = finder.findRequiredView(source, R.id.vote_layout, "field 'voteLayout'");
    target.voteLayout = finder.castView(view, R.id.vote_layout, "field 'voteLayout'");
    view = finder.findRequiredView(source, R.id.vote_listView, "field 'voteListView'");
    target.voteListView = finder.castView(view, R.id.vote_listView, "field 'voteListView'");
    view = finder.findRequiredView(source, R.id.time_vote_txt, "field 'timeVoteTxt'");
    target.timeVoteTxt = finder.castView(view, R.id.time_vote_txt, "field 'timeVoteTxt'");
    // The vote's delete button is a separate view from deleteTxt and has its own listener, but it
    // reaches the same onClick.
    view = finder.findRequiredView(source, R.id.delete_vote_txt, "field 'deleteVoteTxt' and method 'onClick'");
    target.deleteVoteTxt = finder.castView(view, R.id.delete_vote_txt, "field 'deleteVoteTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The campaign image is the fourth and last view here that is clickable.
    view = finder.findRequiredView(source, R.id.campaign_img, "field 'campaignImg' and method 'onClick'");
    target.campaignImg = finder.castView(view, R.id.campaign_img, "field 'campaignImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.campaign_txt, "field 'campaignTxt'");
    target.campaignTxt = finder.castView(view, R.id.campaign_txt, "field 'campaignTxt'");
    view = finder.findRequiredView(source, R.id.campaign_layout, "field 'campaignLayout'");
    target.campaignLayout = finder.castView(view, R.id.campaign_layout, "field 'campaignLayout'");
  }

  /**
   * Sets all 23 fields bound above back to null, so the fragment no longer points at views from
   * the old layout.
   */
  @Override
  public void unbind(T target) {
    target.contentTxt = null;
    target.photoGridview = null;
    target.moreTxt = null;
    target.addLayout = null;
    target.userLayout = null;
    target.topicTitmeTxt = null;
    target.goodTxt = null;
    target.timeTxt = null;
    target.commentTxt = null;
    target.commentDividerLine = null;
    target.voiceTxt = null;
    target.dividerImg = null;
    target.deleteTxt = null;
    target.topicLayout = null;
    target.commentListView = null;
    target.selectListView = null;
    target.voteLayout = null;
    target.voteListView = null;
    target.timeVoteTxt = null;
    target.deleteVoteTxt = null;
    target.campaignImg = null;
    target.campaignTxt = null;
    target.campaignLayout = null;
  }
}
