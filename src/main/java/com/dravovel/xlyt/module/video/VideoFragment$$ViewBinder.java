/*
 * Copies the views of VideoFragment's layout into the fragment's package-visible fields, and later
 * clears them, as the ButterKnife binder for that fragment. bind looks up each id in the given
 * source and casts the view to the field's type. unbind nulls the same eleven fields.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;

/**
 * ButterKnife binder类，相当于findViewById
 */
public class VideoFragment$$ViewBinder<T extends com.dravovel.xlyt.module.video.VideoFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so a missing id fails at once instead of leaving a
   * null field. castView fails the same way if the view's class does not match the field's type.
   * The quoted "field '…'" text only names the field in those failure messages.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    target.videoview = (IjkVideoView) finder.castView(view, R.id.videoview, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (LinearLayout) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = (MediaControl) finder.castView(view, R.id.media_controller, "field 'mediaController'");
    // controlAreaView is declared as a plain View, so its result is assigned directly without a
    // castView step.
    target.controlAreaView = finder.findRequiredView(source, R.id.control_area_view, "field 'controlAreaView'");
    view = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
    target.coverImg = (ImageView) finder.castView(view, R.id.cover_img, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.not_start_txt, "field 'notStartTxt'");
    target.notStartTxt = (TextView) finder.castView(view, R.id.not_start_txt, "field 'notStartTxt'");
    view = finder.findRequiredView(source, R.id.reload_txt, "field 'reloadTxt'");
    target.reloadTxt = (TextView) finder.castView(view, R.id.reload_txt, "field 'reloadTxt'");
    view = finder.findRequiredView(source, R.id.reload_layout, "field 'reloadLayout'");
    target.reloadLayout = (LinearLayout) finder.castView(view, R.id.reload_layout, "field 'reloadLayout'");
    view = finder.findRequiredView(source, R.id.reload_img, "field 'reloadImg'");
    target.reloadImg = (ImageView) finder.castView(view, R.id.reload_img, "field 'reloadImg'");
    view = finder.findRequiredView(source, R.id.playback_btn, "field 'playbackBtn'");
    target.playbackBtn = (Button) finder.castView(view, R.id.playback_btn, "field 'playbackBtn'");
    view = finder.findRequiredView(source, R.id.not_start_layout, "field 'notStartLayout'");
    target.notStartLayout = (LinearLayout) finder.castView(view, R.id.not_start_layout, "field 'notStartLayout'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding the view tree. VideoFragment
   * calls this through ButterKnife.unbind in onDestroyView, and the later player callbacks there
   * check videoview for null for this reason.
   */
  @Override
  public void unbind(T target) {
    target.videoview = null;
    target.loadingView = null;
    target.mediaController = null;
    target.controlAreaView = null;
    target.coverImg = null;
    target.notStartTxt = null;
    target.reloadTxt = null;
    target.reloadLayout = null;
    target.reloadImg = null;
    target.playbackBtn = null;
    target.notStartLayout = null;
  }
}
