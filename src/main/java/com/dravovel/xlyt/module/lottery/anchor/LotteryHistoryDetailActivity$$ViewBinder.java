/*
 * Attaches LotteryHistoryDetailActivity's list and empty-state layout. bind finds both views by id
 * and casts them into the fields, and unbind nulls both fields.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotteryHistoryDetailActivity$$ViewBinder<T extends LotteryHistoryDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The empty layout is required as well, so the inflated layout must contain
    // empty_common_layout.
    view = finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyCommonLayout'");
    target.emptyCommonLayout = finder.castView(view, R.id.empty_common_layout, "field 'emptyCommonLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyCommonLayout = null;
  }
}
