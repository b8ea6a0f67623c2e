/*
 * Connects the views in MineGuardDialog's layout to its fields and sends clicks on three of them
 * to its onClickView. bind looks up each view by id inside source through the Finder, casts it to
 * the field's type and stores it on the target. unbind sets the same fourteen fields back to null.
 * bind needs an inflated layout; MineGuardDialog reaches it through ButterKnife.bind in
 * onCreateView.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class MineGuardDialog$$ViewBinder<T extends com.dravovel.xlyt.module.guard.MineGuardDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source instead of returning null; the
    // quoted text names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_guard_ranking, "field 'rankingTv' and method 'onClickView'");
    target.rankingTv = finder.castView(view, R.id.tv_guard_ranking, "field 'rankingTv'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guard_name, "field 'anchorNameTv'");
    target.anchorNameTv = finder.castView(view, R.id.tv_guard_name, "field 'anchorNameTv'");
    // The close icon shares the same handler as the ranking text; onClickView tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClickView'");
    target.closeIv = finder.castView(view, R.id.iv_close, "field 'closeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The three rank slots (layout, icon, name) and the privilege frame are bound as fields only,
    // with no listeners.
    view = finder.findRequiredView(source, R.id.rl_anchor_icon_second, "field 'iconSecondRl'");
    target.iconSecondRl = finder.castView(view, R.id.rl_anchor_icon_second, "field 'iconSecondRl'");
    view = finder.findRequiredView(source, R.id.iv_anchor_icon_second, "field 'iconSecondIv'");
    target.iconSecondIv = finder.castView(view, R.id.iv_anchor_icon_second, "field 'iconSecondIv'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name_second, "field 'nameSecondTv'");
    target.nameSecondTv = finder.castView(view, R.id.tv_anchor_name_second, "field 'nameSecondTv'");
    view = finder.findRequiredView(source, R.id.rl_anchor_icon_first, "field 'iconFirstRl'");
    target.iconFirstRl = finder.castView(view, R.id.rl_anchor_icon_first, "field 'iconFirstRl'");
    view = finder.findRequiredView(source, R.id.iv_anchor_icon_first, "field 'iconFirstIv'");
    target.iconFirstIv = finder.castView(view, R.id.iv_anchor_icon_first, "field 'iconFirstIv'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name_first, "field 'nameFirstTv'");
    target.nameFirstTv = finder.castView(view, R.id.tv_anchor_name_first, "field 'nameFirstTv'");
    view = finder.findRequiredView(source, R.id.rl_anchor_icon_third, "field 'iconThirdRl'");
    target.iconThirdRl = finder.castView(view, R.id.rl_anchor_icon_third, "field 'iconThirdRl'");
    view = finder.findRequiredView(source, R.id.iv_anchor_icon_third, "field 'iconThirdIv'");
    target.iconThirdIv = finder.castView(view, R.id.iv_anchor_icon_third, "field 'iconThirdIv'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name_third, "field 'nameThirdTv'");
    target.nameThirdTv = finder.castView(view, R.id.tv_anchor_name_third, "field 'nameThirdTv'");
    view = finder.findRequiredView(source, R.id.fl_privilege, "field 'privilegeFl'");
    target.privilegeFl = finder.castView(view, R.id.fl_privilege, "field 'privilegeFl'");
    // The buy button is the third and last clickable view, and it also goes to onClickView.
    view = finder.findRequiredView(source, R.id.btn_buy_guard, "field 'buyGuardBtn' and method 'onClickView'");
    target.buyGuardBtn = finder.castView(view, R.id.btn_buy_guard, "field 'buyGuardBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only drops the fields' references to the views; the click listeners set in bind stay attached
   * to the views.
   */
  @Override
  public void unbind(T target) {
    target.rankingTv = null;
    target.anchorNameTv = null;
    target.closeIv = null;
    target.iconSecondRl = null;
    target.iconSecondIv = null;
    target.nameSecondTv = null;
    target.iconFirstRl = null;
    target.iconFirstIv = null;
    target.nameFirstTv = null;
    target.iconThirdRl = null;
    target.iconThirdIv = null;
    target.nameThirdTv = null;
    target.privilegeFl = null;
    target.buyGuardBtn = null;
  }
}
