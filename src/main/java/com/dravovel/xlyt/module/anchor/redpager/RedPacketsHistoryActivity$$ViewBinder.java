/*
 * Wires the activity's view fields to an inflated layout: bind looks up each id on the source
 * through the ButterKnife Finder and stores the view in the matching field of target, casting it
 * to the field's type except for the three underline views, which are kept as plain View. unbind
 * sets the same eleven fields back to null, so the two methods must stay in step whenever a bound
 * field is added or removed.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RedPacketsHistoryActivity$$ViewBinder<T extends RedPacketsHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so every id looked up here must exist in the inflated view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score_tab_txt, "field 'scoreTabTxt'");
    target.scoreTabTxt = finder.castView(view, R.id.score_tab_txt, "field 'scoreTabTxt'");
    view = finder.findRequiredView(source, R.id.money_tab_txt, "field 'moneyTabTxt'");
    target.moneyTabTxt = finder.castView(view, R.id.money_tab_txt, "field 'moneyTabTxt'");
    view = finder.findRequiredView(source, R.id.score_line_view, "field 'scoreLineView'");
    // The underline views are declared as plain View, so they are assigned without a cast.
    target.scoreLineView = view;
    view = finder.findRequiredView(source, R.id.money_line_view, "field 'moneyLineView'");
    target.moneyLineView = view;
    view = finder.findRequiredView(source, R.id.total_txt, "field 'totalTxt'");
    target.totalTxt = finder.castView(view, R.id.total_txt, "field 'totalTxt'");
    view = finder.findRequiredView(source, R.id.total_money_txt, "field 'totalMoneyTxt'");
    target.totalMoneyTxt = finder.castView(view, R.id.total_money_txt, "field 'totalMoneyTxt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.virtual_tab_txt, "field 'virtualTabTxt'");
    target.virtualTabTxt = finder.castView(view, R.id.virtual_tab_txt, "field 'virtualTabTxt'");
    view = finder.findRequiredView(source, R.id.virtual_line_view, "field 'virtualLineView'");
    target.virtualLineView = view;
    view = finder.findRequiredView(source, R.id.total_virtual_txt, "field 'totalVirtualTxt'");
    target.totalVirtualTxt = finder.castView(view, R.id.total_virtual_txt, "field 'totalVirtualTxt'");
  }

  /**
   * After this runs, every view field of the activity is null; code that runs later, such as a
   * network callback, has to check a field before touching it.
   */
  @Override public void unbind(T target) {
    target.scoreTabTxt = null;
    target.moneyTabTxt = null;
    target.scoreLineView = null;
    target.moneyLineView = null;
    target.totalTxt = null;
    target.totalMoneyTxt = null;
    target.listView = null;
    target.swipeLayout = null;
    target.virtualTabTxt = null;
    target.virtualLineView = null;
    target.totalVirtualTxt = null;
  }
}
