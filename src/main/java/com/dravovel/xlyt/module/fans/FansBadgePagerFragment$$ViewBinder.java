/*
 * Wires FansBadgePagerFragment's view fields to its inflated layout. bind looks up each id through
 * the finder in source, casts the view to the field's type and stores it on the target, passing a
 * field label for the error raised when a required view is absent. unbind clears the same four
 * fields so the views are no longer held.
 */
package com.dravovel.xlyt.module.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class FansBadgePagerFragment$$ViewBinder<T extends com.dravovel.xlyt.module.fans.FansBadgePagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circle_indicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.ll_no_badge, "field 'noBadgeLl'");
    target.noBadgeLl = finder.castView(view, R.id.ll_no_badge, "field 'noBadgeLl'");
    view = finder.findRequiredView(source, R.id.rl_badge_pager, "field 'badgePaperRl'");
    target.badgePaperRl = finder.castView(view, R.id.rl_badge_pager, "field 'badgePaperRl'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.circleIndicator = null;
    target.noBadgeLl = null;
    target.badgePaperRl = null;
  }
}
