/*
 * Binds the fragment's list view and swipe-refresh layout from the inflated view by resource id,
 * and clears both references on unbind.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewUserQuestionFragment$$ViewBinder<T extends QANewUserQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the layout must provide listView and swipe_layout or binding
    // fails with the field's name.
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
