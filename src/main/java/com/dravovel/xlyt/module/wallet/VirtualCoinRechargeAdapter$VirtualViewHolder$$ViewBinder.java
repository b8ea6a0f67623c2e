/*
 * Copies the four views of one recharge-option row into a VirtualViewHolder. bind looks up each id
 * in the row's view, casts the view to the field's type and stores it. unbind sets the same four
 * fields back to null so the holder no longer references the views.
 */
package com.dravovel.xlyt.module.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VirtualCoinRechargeAdapter$VirtualViewHolder$$ViewBinder<T extends VirtualCoinRechargeAdapter.VirtualViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws for a missing id, naming the field in its message, rather than
    // leaving rootLL null.
    view = finder.findRequiredView(source, R.id.ll_virtual_root, "field 'rootLL'");
    target.rootLL = finder.castView(view, R.id.ll_virtual_root, "field 'rootLL'");
    view = finder.findRequiredView(source, R.id.tv_virtual_value, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.tv_virtual_value, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.tv_virtual_RMB, "field 'RMBTv'");
    target.RMBTv = finder.castView(view, R.id.tv_virtual_RMB, "field 'RMBTv'");
    view = finder.findRequiredView(source, R.id.tv_virtual_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_virtual_name, "field 'nameTv'");
  }

  @Override
  public void unbind(final T target) {
    target.rootLL = null;
    target.valueTv = null;
    target.RMBTv = null;
    target.nameTv = null;
  }
}
