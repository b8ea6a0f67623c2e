/*
 * ButterKnife binder for the activity. bind finds the view with that id in the source, casts it
 * and stores it in the target's field. unbind nulls the field again.
 */
package com.dravovel.xlyt.module.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binds emptyLayout; activity_menu_empty must contain empty_layout.
 */
public class MenuEmptyActivity$$ViewBinder<T extends MenuEmptyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyLayout = null;
  }
}
