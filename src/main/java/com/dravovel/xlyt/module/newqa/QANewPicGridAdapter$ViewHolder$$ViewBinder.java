/*
 * Butter Knife binder that assigns the required pic_img view, cast to ImageView, to the
 * picture-grid holder and clears it on unbind.
 */
package com.dravovel.xlyt.module.newqa;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewPicGridAdapter$ViewHolder$$ViewBinder<T extends QANewPicGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
  }

  /**
   * Drops the holder's only view reference.
   */
  @Override public void unbind(T target) {
    target.picImg = null;
  }
}
