/*
 * Fills the nine view fields of a VideoListAdapter.ViewHolder from the views with matching ids
 * inside a row, so the adapter can set text and images without looking them up itself; unbind sets
 * every one of those fields back to null.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VideoListAdapter$ViewHolder$$ViewBinder<T extends VideoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up as a required view and cast to the field's type; a row layout
    // missing one of these ids fails here with the field's name in the message.
    view = finder.findRequiredView(source, R.id.live_time_txt, "field 'liveTimeTxt'");
    target.liveTimeTxt = finder.castView(view, R.id.live_time_txt, "field 'liveTimeTxt'");
    view = finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
    view = finder.findRequiredView(source, R.id.play_layout, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.play_layout, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.status_txt, "field 'statusTxt'");
    target.statusTxt = finder.castView(view, R.id.status_txt, "field 'statusTxt'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.video_time_txt, "field 'videoTimeTxt'");
    target.videoTimeTxt = finder.castView(view, R.id.video_time_txt, "field 'videoTimeTxt'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row's views be released once the holder no longer uses
    // them.
    target.liveTimeTxt = null;
    target.stateTxt = null;
    target.playLayout = null;
    target.statusTxt = null;
    target.nameTxt = null;
    target.videoTimeTxt = null;
    target.countTxt = null;
    target.videoLayout = null;
    target.videoImg = null;
  }
}
