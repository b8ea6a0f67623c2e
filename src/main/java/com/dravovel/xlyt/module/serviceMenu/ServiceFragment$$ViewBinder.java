/*
 * Wires the fragment's three view fields to views in its layout: bind looks up each one by id with
 * findRequiredView, which fails with an error naming the field when the view is missing, then
 * casts it to the field's type. unbind clears the same fields so the fragment holds no views after
 * teardown.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceFragment$$ViewBinder<T extends com.dravovel.xlyt.module.serviceMenu.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_common_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ptrLayout = null;
    target.emptyLayout = null;
  }
}
