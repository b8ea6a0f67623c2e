/*
 * Binds the radio list screen's ButterKnife swipe refresh layout and list view by id; bind fails,
 * naming the field, if either is missing, and unbind nulls both.
 */
package com.dravovel.xlyt.module.listen;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ListenRadioActivity$$ViewBinder<T extends ListenRadioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listview'");
    target.listview = finder.castView(view, R.id.listView, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listview = null;
  }
}
