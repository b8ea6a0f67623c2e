/*
 * Binds the lottery fragment's three views from its inflated layout. bind finds the required
 * time-left label, lottery image and clickable lottery layout by resource ID, casts each to its
 * field's type and assigns it. unbind clears all three fields to null so the fragment drops the
 * view references.
 */
package com.dravovel.xlyt.module.lottery.triple;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravovel.xlyt.R;

public class LotteryFragment$$ViewBinder<T extends LotteryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'timeLeftTv'");
    target.timeLeftTv = finder.castView(view, R.id.tv_time_left, "field 'timeLeftTv'");
    view = finder.findRequiredView(source, R.id.iv_lottery, "field 'lotteryIv'");
    target.lotteryIv = finder.castView(view, R.id.iv_lottery, "field 'lotteryIv'");
    view = finder.findRequiredView(source, R.id.rl_lottery, "field 'lotteryRl'");
    target.lotteryRl = finder.castView(view, R.id.rl_lottery, "field 'lotteryRl'");
  }

  @Override
  public void unbind(T target) {
    target.timeLeftTv = null;
    target.lotteryIv = null;
    target.lotteryRl = null;
  }
}
