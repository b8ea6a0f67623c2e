/*
 * Fills VideoPlayActivity's view fields in bind and clears them in unbind, in the ButterKnife 7
 * ViewBinder form. bind looks up each view by resource id through the Finder, so the views must
 * already exist in source when it runs. Each lookup passes a description naming the field, which
 * ButterKnife puts in its error if a required view is missing. unbind sets back to null every
 * field that bind filled, so the activity keeps no views after teardown.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever holds the views, such as the activity itself or a root view. Each view is
   * found once, then cast to the field's declared type by castView, whose message names the field
   * if the type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each lookup and its cast must carry the same id;
    // otherwise the field would get a view other than the one found.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Field names do not always follow the ids: comment_layout fills commentBtn and tv_send fills
    // sendBtn. When changing the layout, search by id, not by field name.
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentBtn'");
    target.commentBtn = finder.castView(view, R.id.comment_layout, "field 'commentBtn'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'shareImg'");
    target.shareImg = finder.castView(view, R.id.iv_share, "field 'shareImg'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'giftImg'");
    target.giftImg = finder.castView(view, R.id.iv_gift, "field 'giftImg'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.tv_send, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.praise_num_txt, "field 'praiseNumTxt'");
    target.praiseNumTxt = finder.castView(view, R.id.praise_num_txt, "field 'praiseNumTxt'");
    view = finder.findRequiredView(source, R.id.praise_img, "field 'praiseImg'");
    target.praiseImg = finder.castView(view, R.id.praise_img, "field 'praiseImg'");
    view = finder.findRequiredView(source, R.id.video_area_layout, "field 'videoAreaLayout'");
    target.videoAreaLayout = finder.castView(view, R.id.video_area_layout, "field 'videoAreaLayout'");
    view = finder.findRequiredView(source, R.id.video_tab_host_img, "field 'videoTabHostImg'");
    target.videoTabHostImg = finder.castView(view, R.id.video_tab_host_img, "field 'videoTabHostImg'");
    view = finder.findRequiredView(source, R.id.video_tab_info_img, "field 'videoTabInfoImg'");
    target.videoTabInfoImg = finder.castView(view, R.id.video_tab_info_img, "field 'videoTabInfoImg'");
    view = finder.findRequiredView(source, R.id.video_tab_interact_img, "field 'videoTabInteractImg'");
    target.videoTabInteractImg = finder.castView(view, R.id.video_tab_interact_img, "field 'videoTabInteractImg'");
    view = finder.findRequiredView(source, R.id.video_tab_live_txt, "field 'videoTabLiveTxt'");
    target.videoTabLiveTxt = finder.castView(view, R.id.video_tab_live_txt, "field 'videoTabLiveTxt'");
    view = finder.findRequiredView(source, R.id.video_tab_other_txt, "field 'videoTabOtherTxt'");
    target.videoTabOtherTxt = finder.castView(view, R.id.video_tab_other_txt, "field 'videoTabOtherTxt'");
    // et_input fills commentEdt, another field whose name differs from its id.
    view = finder.findRequiredView(source, R.id.et_input, "field 'commentEdt'");
    target.commentEdt = finder.castView(view, R.id.et_input, "field 'commentEdt'");
    // viewInput is assigned without castView, so any view type in the layout fits this field.
    view = finder.findRequiredView(source, R.id.view_input, "field 'viewInput'");
    target.viewInput = view;
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.head_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.reward_img, "field 'rewardImg'");
    target.rewardImg = finder.castView(view, R.id.reward_img, "field 'rewardImg'");
    view = finder.findRequiredView(source, R.id.right_txt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.right_txt, "field 'rightTxt'");
  }

  /**
   * Every field set in bind is cleared here. A binding added to bind needs a matching line here,
   * or the activity keeps holding that view.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.commentBtn = null;
    target.shareImg = null;
    target.giftImg = null;
    target.titleTxt = null;
    target.sendBtn = null;
    target.inputLayout = null;
    target.praiseNumTxt = null;
    target.praiseImg = null;
    target.videoAreaLayout = null;
    target.videoTabHostImg = null;
    target.videoTabInfoImg = null;
    target.videoTabInteractImg = null;
    target.videoTabLiveTxt = null;
    target.videoTabOtherTxt = null;
    target.commentEdt = null;
    target.viewInput = null;
    target.headerLayout = null;
    target.ptrLayout = null;
    target.listView = null;
    target.rewardImg = null;
    target.rightTxt = null;
  }
}
