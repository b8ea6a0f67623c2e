/*
 * Connects the activity's view fields to the views in its layout, and disconnects them again. bind
 * looks up each required view by id in source through the Finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same seventeen fields back to null, so the
 * activity no longer refers to those views.
 */
package com.dravovel.xlyt.module.qa;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * The bound T extends QAQuestionActivity, so bind and unbind can write the activity's
 * package-private fields directly. This works because both classes are in the same package.
 */
public class QAQuestionActivity$$ViewBinder<T extends QAQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch holder reused by every pair of lines. Each pair first finds the view by id
    // and then casts it with castView. The quoted description names the field in the error raised
    // if either step fails.
    View view;
    // findRequiredView raises an error instead of returning null when the id is not in the layout.
    // After bind returns, every one of these fields therefore holds a view.
    view = finder.findRequiredView(source, R.id.input_txt, "field 'inputTxt'");
    target.inputTxt = finder.castView(view, R.id.input_txt, "field 'inputTxt'");
    view = finder.findRequiredView(source, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    target.voiceDurationTxt = finder.castView(view, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.pic_gridview, "field 'picGridview'");
    target.picGridview = finder.castView(view, R.id.pic_gridview, "field 'picGridview'");
    view = finder.findRequiredView(source, R.id.not_choose_layout, "field 'notChooseLayout'");
    target.notChooseLayout = finder.castView(view, R.id.not_choose_layout, "field 'notChooseLayout'");
    view = finder.findRequiredView(source, R.id.expert_head_img, "field 'expertHeadImg'");
    target.expertHeadImg = finder.castView(view, R.id.expert_head_img, "field 'expertHeadImg'");
    view = finder.findRequiredView(source, R.id.expert_name_txt, "field 'expertNameTxt'");
    target.expertNameTxt = finder.castView(view, R.id.expert_name_txt, "field 'expertNameTxt'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
    view = finder.findRequiredView(source, R.id.expert_info_txt, "field 'expertInfoTxt'");
    target.expertInfoTxt = finder.castView(view, R.id.expert_info_txt, "field 'expertInfoTxt'");
    view = finder.findRequiredView(source, R.id.expert_layout, "field 'expertLayout'");
    target.expertLayout = finder.castView(view, R.id.expert_layout, "field 'expertLayout'");
    view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
    target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
    view = finder.findRequiredView(source, R.id.money_tag1_txt, "field 'moneyTag1Txt'");
    target.moneyTag1Txt = finder.castView(view, R.id.money_tag1_txt, "field 'moneyTag1Txt'");
    view = finder.findRequiredView(source, R.id.money_tag2_txt, "field 'moneyTag2Txt'");
    target.moneyTag2Txt = finder.castView(view, R.id.money_tag2_txt, "field 'moneyTag2Txt'");
    view = finder.findRequiredView(source, R.id.money_tag3_txt, "field 'moneyTag3Txt'");
    target.moneyTag3Txt = finder.castView(view, R.id.money_tag3_txt, "field 'moneyTag3Txt'");
    view = finder.findRequiredView(source, R.id.ask_btn, "field 'askBtn'");
    target.askBtn = finder.castView(view, R.id.ask_btn, "field 'askBtn'");
    view = finder.findRequiredView(source, R.id.question_layout, "field 'questionLayout'");
    target.questionLayout = finder.castView(view, R.id.question_layout, "field 'questionLayout'");
    view = finder.findRequiredView(source, R.id.tri_img, "field 'triImg'");
    target.triImg = finder.castView(view, R.id.tri_img, "field 'triImg'");
  }

  /**
   * Releases the binding. After this call, reading any of these fields on the activity yields
   * null.
   */
  @Override
  public void unbind(T target) {
    // Each field bound above has one matching line here, in the same order. A field added to bind
    // needs a line added here as well.
    target.inputTxt = null;
    target.voiceDurationTxt = null;
    target.voiceLayout = null;
    target.picGridview = null;
    target.notChooseLayout = null;
    target.expertHeadImg = null;
    target.expertNameTxt = null;
    target.rvTag = null;
    target.expertInfoTxt = null;
    target.expertLayout = null;
    target.moneyTxt = null;
    target.moneyTag1Txt = null;
    target.moneyTag2Txt = null;
    target.moneyTag3Txt = null;
    target.askBtn = null;
    target.questionLayout = null;
    target.triImg = null;
  }
}
