/*
 * Binds the three views FMFragment marks with @Bind: bind finds each id in the source, casts it to
 * the field's type and assigns it to the target, and unbind sets the same three fields back to
 * null.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FMFragment$$ViewBinder<T extends com.dravovel.xlyt.module.newfm.FMFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyCommonLayout'");
    target.emptyCommonLayout = finder.castView(view, R.id.empty_common_layout, "field 'emptyCommonLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyCommonLayout = null;
    target.listView = null;
    target.ptrFrameLayout = null;
  }
}
