/*
 * Fills the fragment's listView and swipeLayout fields from the views with ids listView and
 * swipe_layout found in source; findRequiredView fails if either is absent. unbind sets both
 * fields back to null, which is why the fragment's callbacks check swipeLayout for null.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GuessMoreFragment$$ViewBinder<T extends GuessMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
  }
}
