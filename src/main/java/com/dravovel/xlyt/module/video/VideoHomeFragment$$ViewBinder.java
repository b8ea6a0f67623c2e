/*
 * Wires the three views of VideoHomeFragment from an inflated source: bind looks each one up by id
 * and stores it in the target's field, and unbind clears those fields again.
 */
package com.dravovel.xlyt.module.video;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VideoHomeFragment$$ViewBinder<T extends com.dravovel.xlyt.module.video.VideoHomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ptrLayout = null;
    target.emptyView = null;
  }
}
