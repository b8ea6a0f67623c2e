/*
 * Copies the list view and the empty-state layout from the inflated layout into an FMListActivity,
 * and clears both on unbind. findRequiredView throws when either id is missing, so the layout must
 * contain both.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class FMListActivity$$ViewBinder<T extends FMListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_common_layout, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
