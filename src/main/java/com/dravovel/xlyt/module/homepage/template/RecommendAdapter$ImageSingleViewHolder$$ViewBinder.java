/*
 * Binds a ButterKnife image item holder to its four views (layout, image, caption and tag text):
 * bind finds each view by id in the item view and casts it into the holder's field, and unbind
 * clears the fields.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$ImageSingleViewHolder$$ViewBinder<T extends RecommendAdapter.ImageSingleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field if the item layout has no view
    // with this id, so a renamed id shows up on the first bind rather than later as a null field.
    view = finder.findRequiredView(source, R.id.event_layout, "field 'eventLayout'");
    target.eventLayout = finder.castView(view, R.id.event_layout, "field 'eventLayout'");
    view = finder.findRequiredView(source, R.id.event_img, "field 'eventImg'");
    target.eventImg = finder.castView(view, R.id.event_img, "field 'eventImg'");
    view = finder.findRequiredView(source, R.id.event_txt, "field 'eventTxt'");
    target.eventTxt = finder.castView(view, R.id.event_txt, "field 'eventTxt'");
    view = finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
    target.tagTxt = finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
  }

  @Override
  public void unbind(T target) {
    // The holder keeps no views after unbind; bind must run again before any field is used.
    target.eventLayout = null;
    target.eventImg = null;
    target.eventTxt = null;
    target.tagTxt = null;
  }
}
