/*
 * Attaches each view field of QANewQuestionActivity to its view in the layout, and detaches them
 * again. bind looks up every id in source, casts the view to the field's type and stores it on the
 * target. unbind sets the same eighteen fields back to null. Both lists have to match the
 * activity's @Bind fields one for one, since a field left out of unbind keeps its view reachable
 * after unbinding.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

/**
 * Typed on T so the same binder serves the activity and any subclass of it. Fields are written
 * directly, which needs them to be non-private and in this package.
 */
public class QANewQuestionActivity$$ViewBinder<T extends QANewQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted field name only appears
    // in that error message, and castView uses it again if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.et_question_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.et_question_content, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_remains, "field 'remainsTv'");
    target.remainsTv = finder.castView(view, R.id.tv_remains, "field 'remainsTv'");
    view = finder.findRequiredView(source, R.id.ll_choose_expert, "field 'chooseExpertLl'");
    target.chooseExpertLl = finder.castView(view, R.id.ll_choose_expert, "field 'chooseExpertLl'");
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'expertRl'");
    target.expertRl = finder.castView(view, R.id.rl_expert, "field 'expertRl'");
    view = finder.findRequiredView(source, R.id.tv_money_num, "field 'moneyNumTv'");
    target.moneyNumTv = finder.castView(view, R.id.tv_money_num, "field 'moneyNumTv'");
    view = finder.findRequiredView(source, R.id.tv_money_tag1, "field 'moneyTag1'");
    target.moneyTag1 = finder.castView(view, R.id.tv_money_tag1, "field 'moneyTag1'");
    view = finder.findRequiredView(source, R.id.tv_money_tag2, "field 'moneyTag2'");
    target.moneyTag2 = finder.castView(view, R.id.tv_money_tag2, "field 'moneyTag2'");
    view = finder.findRequiredView(source, R.id.tv_money_tag3, "field 'moneyTag3'");
    target.moneyTag3 = finder.castView(view, R.id.tv_money_tag3, "field 'moneyTag3'");
    view = finder.findRequiredView(source, R.id.tv_money_tag4, "field 'moneyTag4'");
    target.moneyTag4 = finder.castView(view, R.id.tv_money_tag4, "field 'moneyTag4'");
    view = finder.findRequiredView(source, R.id.tv_money_tag5, "field 'moneyTag5'");
    target.moneyTag5 = finder.castView(view, R.id.tv_money_tag5, "field 'moneyTag5'");
    view = finder.findRequiredView(source, R.id.tv_money_tag6, "field 'moneyTag6'");
    target.moneyTag6 = finder.castView(view, R.id.tv_money_tag6, "field 'moneyTag6'");
    view = finder.findRequiredView(source, R.id.btn_ask, "field 'askBtn'");
    target.askBtn = finder.castView(view, R.id.btn_ask, "field 'askBtn'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'expertHeadIv'");
    target.expertHeadIv = finder.castView(view, R.id.iv_head, "field 'expertHeadIv'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'expertNameTv'");
    target.expertNameTv = finder.castView(view, R.id.tv_expert_name, "field 'expertNameTv'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
    view = finder.findRequiredView(source, R.id.tv_expert_info, "field 'expertInfoTv'");
    target.expertInfoTv = finder.castView(view, R.id.tv_expert_info, "field 'expertInfoTv'");
    // The arrow is found under the id iv_show_expert_list but stored as dropDownIv; the
    // description names the field, not the id.
    view = finder.findRequiredView(source, R.id.iv_show_expert_list, "field 'dropDownIv'");
    target.dropDownIv = finder.castView(view, R.id.iv_show_expert_list, "field 'dropDownIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears in the same order as bind. After this the activity gets null from these fields until
    // bind runs again.
    target.contentEt = null;
    target.gridView = null;
    target.remainsTv = null;
    target.chooseExpertLl = null;
    target.expertRl = null;
    target.moneyNumTv = null;
    target.moneyTag1 = null;
    target.moneyTag2 = null;
    target.moneyTag3 = null;
    target.moneyTag4 = null;
    target.moneyTag5 = null;
    target.moneyTag6 = null;
    target.askBtn = null;
    target.expertHeadIv = null;
    target.expertNameTv = null;
    target.rvTag = null;
    target.expertInfoTv = null;
    target.dropDownIv = null;
  }
}
