/*
 * Connects the fragment's list view and swipe-refresh layout to the inflated views by id, and
 * unbind sets both back to null, which the fragment's network callbacks check before touching the
 * UI.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewUserWatchFragment$$ViewBinder<T extends QANewUserWatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
  }
}
