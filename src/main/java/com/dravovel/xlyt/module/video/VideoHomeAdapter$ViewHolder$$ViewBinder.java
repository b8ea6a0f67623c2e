/*
 * Links the twelve views of one video list row to the same-named fields of
 * VideoHomeAdapter.ViewHolder by resource id, and clears those fields again on unbind. bind looks
 * up each view under source and casts it to the field's declared type. unbind sets every field to
 * null, so the holder keeps no references to the row's views once unbound.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VideoHomeAdapter$ViewHolder$$ViewBinder<T extends VideoHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a pair of steps: findRequiredView fails with an error naming the field when the
   * id is absent from source, and castView then converts the found view to the field's type. The
   * quoted field text is only used in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    // If the view under this id is not a YImageView, castView fails here rather than later when
    // the adapter uses the field.
    target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
    view = finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.num_txt, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.num_txt, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.timeleft_layout, "field 'timeLeftLayout'");
    target.timeLeftLayout = finder.castView(view, R.id.timeleft_layout, "field 'timeLeftLayout'");
    view = finder.findRequiredView(source, R.id.timeleft_txt, "field 'timeLeftTxt'");
    target.timeLeftTxt = finder.castView(view, R.id.timeleft_txt, "field 'timeLeftTxt'");
    view = finder.findRequiredView(source, R.id.video_host_img, "field 'videoHostImg'");
    target.videoHostImg = finder.castView(view, R.id.video_host_img, "field 'videoHostImg'");
    view = finder.findRequiredView(source, R.id.play_logo_img, "field 'playLogoImg'");
    target.playLogoImg = finder.castView(view, R.id.play_logo_img, "field 'playLogoImg'");
    view = finder.findRequiredView(source, R.id.video_tag_txt, "field 'videoTagTxt'");
    target.videoTagTxt = finder.castView(view, R.id.video_tag_txt, "field 'videoTagTxt'");
    view = finder.findRequiredView(source, R.id.anim_img, "field 'animImg'");
    target.animImg = finder.castView(view, R.id.anim_img, "field 'animImg'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'videoFl'");
    target.videoFl = finder.castView(view, R.id.fl_video, "field 'videoFl'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'titleLl'");
    target.titleLl = finder.castView(view, R.id.ll_title, "field 'titleLl'");
  }

  /**
   * Clears all twelve fields that bind set, so the views they point to can be released. Once
   * unbind has run, the holder must be bound again before any field is read.
   */
  @Override public void unbind(T target) {
    target.videoImg = null;
    target.stateTxt = null;
    target.titleTxt = null;
    target.numTxt = null;
    target.timeLeftLayout = null;
    target.timeLeftTxt = null;
    target.videoHostImg = null;
    target.playLogoImg = null;
    target.videoTagTxt = null;
    target.animImg = null;
    target.videoFl = null;
    target.titleLl = null;
  }
}
