/*
 * ButterKnife binder for the double grid adapter's row holder. bind looks up six views of a row by
 * id and stores each in the matching holder field. unbind sets all six fields back to null, so the
 * holder stops referring to the row.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * findRequiredView throws when an id is missing, so the row layout must contain all six ids.
 * castView assigns each found view to the type of its holder field.
 */
public class ChoicenessDoubleGridAdapter$ViewHolder$$ViewBinder<T extends ChoicenessDoubleGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
    view = finder.findRequiredView(source, R.id.txt_duration, "field 'durationTxt'");
    target.durationTxt = finder.castView(view, R.id.txt_duration, "field 'durationTxt'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view = finder.findRequiredView(source, R.id.overlay_img, "field 'overlayImg'");
    target.overlayImg = finder.castView(view, R.id.overlay_img, "field 'overlayImg'");
  }

  @Override
  public void unbind(T target) {
    target.picImg = null;
    target.durationTxt = null;
    target.titleTxt = null;
    target.contentTxt = null;
    target.playImg = null;
    target.overlayImg = null;
  }
}
