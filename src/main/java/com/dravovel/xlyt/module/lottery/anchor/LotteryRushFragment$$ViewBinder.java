/*
 * Binds the views of the lottery rush layout onto the fragment's fields, and clears them again.
 * bind looks up each id in the given source and casts the found view to the field's declared type
 * before assigning it. unbind sets the same fields back to null. LotteryRushFragment calls
 * ButterKnife.bind after inflating its layout and ButterKnife.unbind in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

/**
 * Generic over the fragment and its subclasses, so one binder serves them all. It assigns the
 * target's fields directly, so those fields must stay non-private and in this package.
 */
public class LotteryRushFragment$$ViewBinder<T extends LotteryRushFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 25 steps calls findRequiredView, which fails with an error naming the quoted field
   * if the id is absent from source. It then calls castView, which fails the same way if the view
   * is not of the field's type. The description string is used only for those messages, so it
   * should name the field being set. A failure stops binding at that step, and the fields after it
   * keep whatever they held before.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = (EditText) finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.gv_method, "field 'gvMethod'");
    // The grid is cast to the app's AtMostGridView, so the layout must declare that class for
    // gv_method and not a plain GridView.
    target.gvMethod = (AtMostGridView) finder.castView(view, R.id.gv_method, "field 'gvMethod'");
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    target.edtKeyword = (EditText) finder.castView(view, R.id.edt_keyword, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.edt_num, "field 'edtNum'");
    target.edtNum = (EditText) finder.castView(view, R.id.edt_num, "field 'edtNum'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
    target.llPraise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    // Some ids do not follow the field names: ll_keyword feeds llKeyWord, tv_reward_score_name
    // feeds tvScoreName and ll_change_time feeds llTime. Renaming either side means changing both
    // the id and the assignment together.
    view = finder.findRequiredView(source, R.id.ll_keyword, "field 'llKeyWord'");
    target.llKeyWord = (LinearLayout) finder.castView(view, R.id.ll_keyword, "field 'llKeyWord'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = (TextView) finder.castView(view, R.id.tv_gift, "field 'tvGift'");
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
    target.llGift = (LinearLayout) finder.castView(view, R.id.ll_gift, "field 'llGift'");
    view = finder.findRequiredView(source, R.id.edt_gift_num, "field 'edtGiftNum'");
    target.edtGiftNum = (EditText) finder.castView(view, R.id.edt_gift_num, "field 'edtGiftNum'");
    view = finder.findRequiredView(source, R.id.ll_gift_num, "field 'llGiftNum'");
    target.llGiftNum = (LinearLayout) finder.castView(view, R.id.ll_gift_num, "field 'llGiftNum'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = (TextView) finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.edt_reward_other, "field 'edtRewardOther'");
    target.edtRewardOther = (EditText) finder.castView(view, R.id.edt_reward_other, "field 'edtRewardOther'");
    view = finder.findRequiredView(source, R.id.ll_reward_other, "field 'llRewardOther'");
    target.llRewardOther = (LinearLayout) finder.castView(view, R.id.ll_reward_other, "field 'llRewardOther'");
    view = finder.findRequiredView(source, R.id.edt_reward_score, "field 'edtRewardScore'");
    target.edtRewardScore = (EditText) finder.castView(view, R.id.edt_reward_score, "field 'edtRewardScore'");
    view = finder.findRequiredView(source, R.id.tv_reward_score_name, "field 'tvScoreName'");
    target.tvScoreName = (TextView) finder.castView(view, R.id.tv_reward_score_name, "field 'tvScoreName'");
    view = finder.findRequiredView(source, R.id.ll_reward_score, "field 'llRewardScore'");
    target.llRewardScore = (LinearLayout) finder.castView(view, R.id.ll_reward_score, "field 'llRewardScore'");
    view = finder.findRequiredView(source, R.id.edt_reward_num, "field 'edtRewardNum'");
    target.edtRewardNum = (EditText) finder.castView(view, R.id.edt_reward_num, "field 'edtRewardNum'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.ll_dot_award, "field 'llDotAward'");
    target.llDotAward = (LinearLayout) finder.castView(view, R.id.ll_dot_award, "field 'llDotAward'");
    view = finder.findRequiredView(source, R.id.ll_dot_gift, "field 'llDotGift'");
    target.llDotGift = (LinearLayout) finder.castView(view, R.id.ll_dot_gift, "field 'llDotGift'");
    view = finder.findRequiredView(source, R.id.ll_change_time, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.ll_change_time, "field 'llTime'");
  }

  /**
   * Clears exactly the 25 fields that bind sets, so the fragment holds no views after its view is
   * destroyed. Any binding added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.edtName = null;
    target.gvMethod = null;
    target.edtKeyword = null;
    target.tvNum = null;
    target.edtNum = null;
    target.llPraise = null;
    target.llKeyWord = null;
    target.tvGift = null;
    target.llGift = null;
    target.edtGiftNum = null;
    target.llGiftNum = null;
    target.tvSetting = null;
    target.edtRewardOther = null;
    target.llRewardOther = null;
    target.edtRewardScore = null;
    target.tvScoreName = null;
    target.llRewardScore = null;
    target.edtRewardNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSend = null;
    target.llMain = null;
    target.llDotAward = null;
    target.llDotGift = null;
    target.llTime = null;
  }
}
