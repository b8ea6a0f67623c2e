/*
 * Looks up each view that MineGuardActivity needs by resource id, casts it to the type of the
 * matching field and stores it in that field. Three of the views, back, rule and renew, also get a
 * click listener that forwards to the activity's single onClick method. bind must run after the
 * activity's content view is set, because every lookup searches the already inflated layout.
 * unbind clears the same seventeen fields afterwards.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.ObservableScrollView;

public class  MineGuardActivity$$ViewBinder<T extends MineGuardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the description string in its
   * message when the id is absent. A layout missing any of these ids therefore stops binding at
   * that view instead of leaving a null field. The one local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hsv_top_scroll_view, "field 'topHSV'");
    target.topHSV = finder.castView(view, R.id.hsv_top_scroll_view, "field 'topHSV'");
    view = finder.findRequiredView(source, R.id.ll_guard_anchor, "field 'guardAnchorLL'");
    target.guardAnchorLL = finder.castView(view, R.id.ll_guard_anchor, "field 'guardAnchorLL'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_guard_header, "field 'guardHeaderRl'");
    target.guardHeaderRl = finder.castView(view, R.id.rl_guard_header, "field 'guardHeaderRl'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.ll_header, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.fl_privilege, "field 'privilegeFl'");
    target.privilegeFl = finder.castView(view, R.id.fl_privilege, "field 'privilegeFl'");
    view = finder.findRequiredView(source, R.id.iv_guard_badge, "field 'guardBadgeIv'");
    target.guardBadgeIv = finder.castView(view, R.id.iv_guard_badge, "field 'guardBadgeIv'");
    view = finder.findRequiredView(source, R.id.tv_overage_time, "field 'overageTimeTv'");
    target.overageTimeTv = finder.castView(view, R.id.tv_overage_time, "field 'overageTimeTv'");
    // The description names both the field and onClick because this view feeds both; the text only
    // matters in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_renew_guard, "field 'renewTv' and method 'onClick'");
    target.renewTv = finder.castView(view, R.id.tv_renew_guard, "field 'renewTv'");
    // The listener goes on the found View rather than the cast field. DebouncingOnClickListener
    // drops a click that arrives while a previous one is still pending, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_renew_guard, "field 'renewRl'");
    target.renewRl = finder.castView(view, R.id.rl_renew_guard, "field 'renewRl'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.iv_back, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'ruleIv' and method 'onClick'");
    target.ruleIv = finder.castView(view, R.id.iv_rule, "field 'ruleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guard_badge, "field 'guardBadgeRl'");
    target.guardBadgeRl = finder.castView(view, R.id.rl_guard_badge, "field 'guardBadgeRl'");
    view = finder.findRequiredView(source, R.id.rl_expired, "field 'expiredRl'");
    target.expiredRl = finder.castView(view, R.id.rl_expired, "field 'expiredRl'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.tv_empty, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.ll_empty, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.tv_fans_element, "field 'elementTv'");
    target.elementTv = finder.castView(view, R.id.tv_fans_element, "field 'elementTv'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.topHSV = null;
    target.guardAnchorLL = null;
    target.scrollView = null;
    target.guardHeaderRl = null;
    target.headerLayout = null;
    target.privilegeFl = null;
    target.guardBadgeIv = null;
    target.overageTimeTv = null;
    target.renewTv = null;
    target.renewRl = null;
    target.backIv = null;
    target.ruleIv = null;
    target.guardBadgeRl = null;
    target.expiredRl = null;
    target.emptyTv = null;
    target.emptyLl = null;
    target.elementTv = null;
  }
}
