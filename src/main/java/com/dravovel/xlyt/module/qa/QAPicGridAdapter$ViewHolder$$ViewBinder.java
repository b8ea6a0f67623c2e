/*
 * Connects a grid cell holder to its one image view: bind finds R.id.pic_img inside source and
 * casts it into picImg, and unbind sets picImg back to null.
 */
package com.dravovel.xlyt.module.qa;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAPicGridAdapter$ViewHolder$$ViewBinder<T extends QAPicGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
  }

  @Override public void unbind(T target) {
    target.picImg = null;
  }
}
