/*
 * Copies the label text view and the arrow and background images of an FMTagAdapter row into its
 * ViewHolder by resource id. It throws when any id is missing from the row layout, and nulls all
 * three on unbind so the holder keeps no views.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class FMTagAdapter$ViewHolder$$ViewBinder<T extends FMTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
    target.ivArrow = null;
    target.ivBg = null;
  }
}
