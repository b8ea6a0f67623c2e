/*
 * Binds MyScoreActivity's header layout, list and swipe-refresh container to their views by id. It
 * also clears those fields again on unbind.
 */
package com.dravovel.xlyt.module.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class MyScoreActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mine.MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.headLayout = null;
    target.listView = null;
    target.swipeLayout = null;
  }
}
