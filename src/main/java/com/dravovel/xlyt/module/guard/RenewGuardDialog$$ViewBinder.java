/*
 * Wires a RenewGuardDialog's views to its layout. bind looks up each required view by id in the
 * source, casts it into the matching dialog field, and hooks the close and buy views to the
 * dialog's onClick. unbind clears those fields again.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class RenewGuardDialog$$ViewBinder<T extends RenewGuardDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.iv_close, "field 'closeIv'");
    // The debouncing listener drops repeat clicks that come in before the main thread's next pass.
    // It then forwards the clicked view to onClick, which picks its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'anchorIconIv'");
    target.anchorIconIv = finder.castView(view, R.id.iv_anchor_icon, "field 'anchorIconIv'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'anchorNameTv'");
    target.anchorNameTv = finder.castView(view, R.id.tv_anchor_name, "field 'anchorNameTv'");
    view = finder.findRequiredView(source, R.id.grid_view_guard_package, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view_guard_package, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    target.virtualCoinNumTv = finder.castView(view, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    view = finder.findRequiredView(source, R.id.btn_buy_guard, "field 'buyGuardBtn' and method 'onClick'");
    target.buyGuardBtn = finder.castView(view, R.id.btn_buy_guard, "field 'buyGuardBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the dialog's references to the views, but the click listeners set
    // in bind stay on the views.
    target.closeIv = null;
    target.anchorIconIv = null;
    target.anchorNameTv = null;
    target.gridView = null;
    target.virtualCoinNumTv = null;
    target.buyGuardBtn = null;
    target.titleTv = null;
  }
}
