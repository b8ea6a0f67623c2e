/*
 * Fills VideoInfoFragment's image and text fields from the views with matching ids under a source,
 * and unbind clears them again.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VideoInfoFragment$$ViewBinder<T extends VideoInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is absent, and castView casts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
    view = finder.findRequiredView(source, R.id.placeholder_img, "field 'placeholderImg'");
    target.placeholderImg = finder.castView(view, R.id.placeholder_img, "field 'placeholderImg'");
    view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
    target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.detail_txt, "field 'detailTxt'");
    target.detailTxt = finder.castView(view, R.id.detail_txt, "field 'detailTxt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding its old views after the view goes away.
    target.picImg = null;
    target.placeholderImg = null;
    target.bgImg = null;
    target.titleTxt = null;
    target.detailTxt = null;
  }
}
