/*
 * Sets the five view fields of DetailReplyAdapter.ViewHolder from a root view and clears them
 * again. bind looks up each id with the Finder, then casts it to the field's type; unbind sets the
 * same fields back to null.
 */
package com.dravovel.xlyt.module.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binds ViewHolder's annotated views; written in the form of the ButterKnife 7 binders around it.
 */
public class DetailReplyAdapter$ViewHolder$$ViewBinder<T extends DetailReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the source
    // layout, so a renamed or deleted id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    // castView converts the found view to the field's declared type, so the layout's widget types
    // must match the holder's fields.
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views.
    target.nameTxt = null;
    target.timeTxt = null;
    target.contentTxt = null;
    target.headImg = null;
    target.logoImg = null;
  }
}
