/*
 * Binds the five views of a play-history row holder: logo, name, content, date and progress. Each
 * lookup fails with the field name if a view is absent. unbind nulls the same five fields.
 */
package com.dravovel.xlyt.module.mine.record;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view by id and casts it to the field's declared type, so a layout view of
    // another type fails at bind time.
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.date_txt, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.progress_txt, "field 'progressTxt'");
    target.progressTxt = finder.castView(view, R.id.progress_txt, "field 'progressTxt'");
  }

  @Override
  public void unbind(T target) {
    target.logoImg = null;
    target.nameTxt = null;
    target.contentTxt = null;
    target.dateTxt = null;
    target.progressTxt = null;
  }
}
