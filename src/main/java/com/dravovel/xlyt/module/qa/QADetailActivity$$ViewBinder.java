/*
 * Binds the listView and swipeLayout fields of QADetailActivity to their views with ButterKnife.
 * Either call throws if the layout lacks that id. unbind sets both fields back to null.
 */
package com.dravovel.xlyt.module.qa;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QADetailActivity$$ViewBinder<T extends QADetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  /**
   * After this call both fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
  }
}
