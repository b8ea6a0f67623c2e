/*
 * Butter Knife binder that looks up the list view and the empty-state layout in the given source
 * and assigns them to a ProvinceListActivity; unbind clears both fields.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ProvinceListActivity$$ViewBinder<T extends ProvinceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_common_layout, "field 'emptyView'");
  }

  /**
   * Nulls both fields so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
