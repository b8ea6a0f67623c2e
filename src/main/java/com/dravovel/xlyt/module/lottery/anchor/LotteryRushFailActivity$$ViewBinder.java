/*
 * Assigns the three TextView fields of LotteryRushFailActivity from the ids ending in _fail, and
 * sets them to null on unbind. Each lookup is required, so a layout missing one of these ids fails
 * at bind with the quoted field name instead of leaving a field null.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotteryRushFailActivity$$ViewBinder<T extends LotteryRushFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lottery_name_fail, "field 'lotteryNameTv'");
    target.lotteryNameTv = (TextView) finder.castView(view, R.id.tv_lottery_name_fail, "field 'lotteryNameTv'");
    view = finder.findRequiredView(source, R.id.tv_create_time_fail, "field 'createTimeTv'");
    target.createTimeTv = (TextView) finder.castView(view, R.id.tv_create_time_fail, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_num_fail, "field 'countTv'");
    target.countTv = (TextView) finder.castView(view, R.id.tv_num_fail, "field 'countTv'");
  }

  @Override
  public void unbind(T target) {
    target.lotteryNameTv = null;
    target.createTimeTv = null;
    target.countTv = null;
  }
}
