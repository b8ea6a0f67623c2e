/*
 * Looks up the fragment's pull-to-refresh layout, expandable list, empty container and empty image
 * by id, and assigns them to its package-visible fields.
 */
package com.dravovel.xlyt.module.mall.order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderListFragment$$ViewBinder<T extends com.dravovel.xlyt.module.mall.order.MyOrderListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here with the field name
   * given as the description.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.iv_empty, "field 'emptyIv'");
  }

  /**
   * Clears the same four fields so the fragment keeps no references to a discarded view tree.
   */
  @Override public void unbind(T target) {
    target.ptrLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.emptyIv = null;
  }
}
