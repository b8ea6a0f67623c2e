/*
 * Wires the activity's two layout views into its fields. bind finds each required view by resource
 * ID in the source, casts it to the field's type and assigns it. unbind sets both fields back to
 * null so the views are no longer referenced.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.tablayout.TabLayout;

public class LotterySendActivity$$ViewBinder<T extends LotterySendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.vp_lottery, "field 'vpLottery'");
    target.vpLottery = finder.castView(view, R.id.vp_lottery, "field 'vpLottery'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.vpLottery = null;
  }
}
