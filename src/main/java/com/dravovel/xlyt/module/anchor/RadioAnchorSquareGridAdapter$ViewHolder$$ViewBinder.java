/*
 * Binds the five views of one anchor grid cell to the fields of
 * RadioAnchorSquareGridAdapter.ViewHolder: bind looks up each id in the source view and casts it
 * to the field's type, and unbind clears the fields again.
 */
package com.dravovel.xlyt.module.anchor;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RadioAnchorSquareGridAdapter$ViewHolder$$ViewBinder<T extends RadioAnchorSquareGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout, so the
    // cell layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.fans_num_txt, "field 'fansNumTxt'");
    target.fansNumTxt = finder.castView(view, R.id.fans_num_txt, "field 'fansNumTxt'");
    view = finder.findRequiredView(source, R.id.topic_txt, "field 'topicTxt'");
    target.topicTxt = finder.castView(view, R.id.topic_txt, "field 'topicTxt'");
    view = finder.findRequiredView(source, R.id.level_logo_img, "field 'levelLogoImg'");
    target.levelLogoImg = finder.castView(view, R.id.level_logo_img, "field 'levelLogoImg'");
  }

  /**
   * Setting every field to null drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.nameTxt = null;
    target.fansNumTxt = null;
    target.topicTxt = null;
    target.levelLogoImg = null;
  }
}
