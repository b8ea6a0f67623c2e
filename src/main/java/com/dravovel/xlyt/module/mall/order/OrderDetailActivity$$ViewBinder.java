/*
 * Binds the four views OrderDetailActivity uses to its package-visible fields and later clears
 * them. bind must run after the activity's layout is set, so that each id can be found.
 */
package com.dravovel.xlyt.module.mall.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from source, so a
    // layout lacking any of these views fails here at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.ll_bottom, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.tv_gray, "field 'grayTv'");
    target.grayTv = finder.castView(view, R.id.tv_gray, "field 'grayTv'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'redTv'");
    target.redTv = finder.castView(view, R.id.tv_red, "field 'redTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; any use of them after unbind needs a new bind.
    target.recyclerView = null;
    target.bottomLl = null;
    target.grayTv = null;
    target.redTv = null;
  }
}
