/*
 * Connects the nineteen @Bind fields of LotteryRevokeActivity to views in its layout, and clears
 * them again. bind looks up each view by id through the Finder, and castView converts it to the
 * field's declared type. unbind sets the same fields back to null. The calls here must match the
 * activity's field list: ButterKnife.bind fills a field only if it has a lookup here, and any
 * other field stays null.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.CustomHorizontalProgressWithNum;

/**
 * T is bounded by LotteryRevokeActivity so that bind and unbind can assign its package-visible
 * view fields directly.
 */
public class LotteryRevokeActivity$$ViewBinder<T extends LotteryRevokeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is only held here until castView has
    // assigned it to its typed field.
    View view;
    // The string passed with each id names the target field and goes into the error raised when
    // the view is missing or has the wrong type. A layout that lacks an id therefore fails at
    // bind, rather than later through a null field.
    view = finder.findRequiredView(source, R.id.rl_lottery_info, "field 'lotteryInfoRl'");
    target.lotteryInfoRl = (RelativeLayout) finder.castView(view, R.id.rl_lottery_info, "field 'lotteryInfoRl'");
    view = finder.findRequiredView(source, R.id.tv_lottery_name, "field 'lotteryNameTv'");
    target.lotteryNameTv = (TextView) finder.castView(view, R.id.tv_lottery_name, "field 'lotteryNameTv'");
    view = finder.findRequiredView(source, R.id.ll_timing_lottery, "field 'timingLotteryLl'");
    target.timingLotteryLl = (LinearLayout) finder.castView(view, R.id.ll_timing_lottery, "field 'timingLotteryLl'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'timeLeftTv'");
    target.timeLeftTv = (TextView) finder.castView(view, R.id.tv_time_left, "field 'timeLeftTv'");
    view = finder.findRequiredView(source, R.id.ll_rush_lottery, "field 'rushLotteryLl'");
    target.rushLotteryLl = (LinearLayout) finder.castView(view, R.id.ll_rush_lottery, "field 'rushLotteryLl'");
    view = finder.findRequiredView(source, R.id.tv_gift_num, "field 'giftNumTv'");
    target.giftNumTv = (TextView) finder.castView(view, R.id.tv_gift_num, "field 'giftNumTv'");
    view = finder.findRequiredView(source, R.id.progress_lottery_rush, "field 'rushLotteryProgress'");
    // The progress bar field is the app's CustomHorizontalProgressWithNum, so the view found under
    // progress_lottery_rush must be of that class for the cast to pass.
    target.rushLotteryProgress = (CustomHorizontalProgressWithNum) finder.castView(view, R.id.progress_lottery_rush, "field 'rushLotteryProgress'");
    view = finder.findRequiredView(source, R.id.tv_gift_count, "field 'giftCountTv'");
    target.giftCountTv = (TextView) finder.castView(view, R.id.tv_gift_count, "field 'giftCountTv'");
    view = finder.findRequiredView(source, R.id.ll_revoke_lottery, "field 'revokeLotteryLl'");
    target.revokeLotteryLl = (LinearLayout) finder.castView(view, R.id.ll_revoke_lottery, "field 'revokeLotteryLl'");
    view = finder.findRequiredView(source, R.id.tv_prize, "field 'prizeTv'");
    target.prizeTv = (TextView) finder.castView(view, R.id.tv_prize, "field 'prizeTv'");
    view = finder.findRequiredView(source, R.id.tv_create_time_revoke, "field 'createTimeRevokeTv'");
    target.createTimeRevokeTv = (TextView) finder.castView(view, R.id.tv_create_time_revoke, "field 'createTimeRevokeTv'");
    view = finder.findRequiredView(source, R.id.btn_revoke, "field 'revokeBtn'");
    target.revokeBtn = (Button) finder.castView(view, R.id.btn_revoke, "field 'revokeBtn'");
    view = finder.findRequiredView(source, R.id.ll_revoke_success, "field 'revokeSuccessLl'");
    target.revokeSuccessLl = (LinearLayout) finder.castView(view, R.id.ll_revoke_success, "field 'revokeSuccessLl'");
    view = finder.findRequiredView(source, R.id.tv_lottery_condition, "field 'lotteryConditionTv'");
    target.lotteryConditionTv = (TextView) finder.castView(view, R.id.tv_lottery_condition, "field 'lotteryConditionTv'");
    view = finder.findRequiredView(source, R.id.list_interaction, "field 'interactionListView'");
    target.interactionListView = (ListView) finder.castView(view, R.id.list_interaction, "field 'interactionListView'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn'");
    target.editBtn = (Button) finder.castView(view, R.id.btn_edit, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = (Button) finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_lottery_condition_title, "field 'conditionTitleTv'");
    target.conditionTitleTv = (TextView) finder.castView(view, R.id.tv_lottery_condition_title, "field 'conditionTitleTv'");
    view = finder.findRequiredView(source, R.id.ll_revoke_edit, "field 'revokeEditLl'");
    target.revokeEditLl = (LinearLayout) finder.castView(view, R.id.ll_revoke_edit, "field 'revokeEditLl'");
  }

  /**
   * Clears the same nineteen fields that bind set. Only the activity's references are dropped; the
   * views themselves are not changed.
   */
  @Override
  public void unbind(T target) {
    target.lotteryInfoRl = null;
    target.lotteryNameTv = null;
    target.timingLotteryLl = null;
    target.timeLeftTv = null;
    target.rushLotteryLl = null;
    target.giftNumTv = null;
    target.rushLotteryProgress = null;
    target.giftCountTv = null;
    target.revokeLotteryLl = null;
    target.prizeTv = null;
    target.createTimeRevokeTv = null;
    target.revokeBtn = null;
    target.revokeSuccessLl = null;
    target.lotteryConditionTv = null;
    target.interactionListView = null;
    target.editBtn = null;
    target.backBtn = null;
    target.conditionTitleTv = null;
    target.revokeEditLl = null;
  }
}
