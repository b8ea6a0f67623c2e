/*
 * Fills the four view fields of a RenewGuardGridAdapterXL.RenewViewHolder from a row view. bind
 * finds each view by id, treats its absence as an error, and casts it to the field's type. unbind
 * nulls the same four fields so the holder stops referencing those views.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RenewGuardGridAdapterXL$RenewViewHolder$$ViewBinder<T extends RenewGuardGridAdapterXL.RenewViewHolder> implements ButterKnife.ViewBinder<T> {
  public RenewGuardGridAdapterXL$RenewViewHolder$$ViewBinder() {

  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All four lookups are required, so the XL row layout must declare every one of these ids, or
    // binding stops with an error that names the field.
    view = finder.findRequiredView(source, R.id.tv_renew_day_num, "field 'renewDayNum'");
    target.renewDayNum = finder.castView(view, R.id.tv_renew_day_num, "field 'renewDayNum'");
    view = finder.findRequiredView(source, R.id.tv_renew_day, "field 'renewDayTv'");
    target.renewDayTv = finder.castView(view, R.id.tv_renew_day, "field 'renewDayTv'");
    view = finder.findRequiredView(source, R.id.tv_renew_spend, "field 'renewSpendTv'");
    target.renewSpendTv = finder.castView(view, R.id.tv_renew_spend, "field 'renewSpendTv'");
    view = finder.findRequiredView(source, R.id.ll_renew_root, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.ll_renew_root, "field 'rootLl'");
  }

  @Override public void unbind(T target) {
    target.renewDayNum = null;
    target.renewDayTv = null;
    target.renewSpendTv = null;
    target.rootLl = null;
  }
}
