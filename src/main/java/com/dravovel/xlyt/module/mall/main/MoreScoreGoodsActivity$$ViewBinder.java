/*
 * Sets the activity's emptyCommonLayout field to the view with id empty_common_layout on bind,
 * failing if that view is missing or is not a LinearLayout, and clears the field on unbind.
 */
package com.dravovel.xlyt.module.mall.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class MoreScoreGoodsActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mall.main.MoreScoreGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.empty_common_layout, "field 'emptyCommonLayout'");
    target.emptyCommonLayout = (LinearLayout) finder.castView(view, R.id.empty_common_layout, "field 'emptyCommonLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyCommonLayout = null;
  }
}
