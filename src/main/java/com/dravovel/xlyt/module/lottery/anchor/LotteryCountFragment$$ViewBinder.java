/*
 * Binds the views of a LotteryCountFragment's inflated layout to its fields, and clears them
 * again. bind looks up each of twenty-two view ids through the ButterKnife finder, casts each view
 * to its field's declared type and stores it on the target. unbind sets the same twenty-two fields
 * back to null. bind has to run before the fragment touches any of these fields, and unbind leaves
 * them null again.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

public class LotteryCountFragment$$ViewBinder<T extends LotteryCountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch for every lookup; each view is assigned to its field before
    // the next lookup overwrites it.
    View view;
    // findRequiredView is the required variant, so an id missing from the layout fails with the
    // quoted field description instead of leaving the field null. Each pair of lines follows this
    // lookup-then-cast pattern.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    // castView converts the found view to the field's declared type, here EditText, and reports
    // the field description if the view is of another type.
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.gv_condition, "field 'gvCondition'");
    target.gvCondition = finder.castView(view, R.id.gv_condition, "field 'gvCondition'");
    view = finder.findRequiredView(source, R.id.gv_method, "field 'gvMethod'");
    target.gvMethod = finder.castView(view, R.id.gv_method, "field 'gvMethod'");
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edt_keyword, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.ll_keyword, "field 'llKeyword'");
    target.llKeyword = finder.castView(view, R.id.ll_keyword, "field 'llKeyword'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = finder.castView(view, R.id.tv_gift, "field 'tvGift'");
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
    target.llGift = finder.castView(view, R.id.ll_gift, "field 'llGift'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.edt_reward_other, "field 'edtRewardOther'");
    target.edtRewardOther = finder.castView(view, R.id.edt_reward_other, "field 'edtRewardOther'");
    // The field name differs from the layout id here: tv_reward_score_name feeds tvScoreName,
    // which the fragment uses to show the unit name of the award amount.
    view = finder.findRequiredView(source, R.id.tv_reward_score_name, "field 'tvScoreName'");
    target.tvScoreName = finder.castView(view, R.id.tv_reward_score_name, "field 'tvScoreName'");
    view = finder.findRequiredView(source, R.id.ll_reward_other, "field 'llRewardOther'");
    target.llRewardOther = finder.castView(view, R.id.ll_reward_other, "field 'llRewardOther'");
    view = finder.findRequiredView(source, R.id.edt_reward_score, "field 'edtRewardScore'");
    target.edtRewardScore = finder.castView(view, R.id.edt_reward_score, "field 'edtRewardScore'");
    view = finder.findRequiredView(source, R.id.ll_reward_score, "field 'llRewardScore'");
    target.llRewardScore = finder.castView(view, R.id.ll_reward_score, "field 'llRewardScore'");
    view = finder.findRequiredView(source, R.id.edt_reward_num, "field 'edtRewardNum'");
    target.edtRewardNum = finder.castView(view, R.id.edt_reward_num, "field 'edtRewardNum'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.ll_dot_award, "field 'llDotAward'");
    target.llDotAward = finder.castView(view, R.id.ll_dot_award, "field 'llDotAward'");
    view = finder.findRequiredView(source, R.id.ll_dot_gift, "field 'llDotGift'");
    target.llDotGift = finder.castView(view, R.id.ll_dot_gift, "field 'llDotGift'");
    view = finder.findRequiredView(source, R.id.edt_continue_time, "field 'edtContinueTime'");
    target.edtContinueTime = finder.castView(view, R.id.edt_continue_time, "field 'edtContinueTime'");
    // The layout id ll_change_time feeds the field llTime, another place where id and field name
    // do not match.
    view = finder.findRequiredView(source, R.id.ll_change_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_change_time, "field 'llTime'");
  }

  /**
   * Clears every field that bind assigned, so the fragment no longer holds views after its view is
   * destroyed. Any field added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.edtName = null;
    target.gvCondition = null;
    target.gvMethod = null;
    target.edtKeyword = null;
    target.llKeyword = null;
    target.tvGift = null;
    target.llGift = null;
    target.tvSetting = null;
    target.edtRewardOther = null;
    target.tvScoreName = null;
    target.llRewardOther = null;
    target.edtRewardScore = null;
    target.llRewardScore = null;
    target.edtRewardNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSend = null;
    target.llMain = null;
    target.llDotAward = null;
    target.llDotGift = null;
    target.edtContinueTime = null;
    target.llTime = null;
  }
}
