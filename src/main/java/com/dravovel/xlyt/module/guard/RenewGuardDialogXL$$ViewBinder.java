/*
 * Binds a RenewGuardDialogXL to its layout. bind finds each required view by id, casts it into the
 * dialog's field, and routes clicks on the cancel and submit buttons to the dialog's onClick.
 * unbind clears the fields.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class RenewGuardDialogXL$$ViewBinder<T extends RenewGuardDialogXL> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.grid_view_guard_package, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view_guard_package, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    target.virtualCoinNumTv = finder.castView(view, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    view = finder.findRequiredView(source, R.id.btn_buy_guard_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_buy_guard_cancel, "field 'cancelBtn'");
    // Both buttons share one onClick, which tells them apart by the clicked view's id. The
    // debouncing listener first drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_guard_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.btn_buy_guard_submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the click listeners stay attached to the views.
    target.titleTv = null;
    target.gridView = null;
    target.virtualCoinNumTv = null;
    target.cancelBtn = null;
    target.submitBtn = null;
  }
}
