/*
 * Connects each row holder of the expert answer list to the sixteen views of its row. bind looks
 * up every id inside source and casts the view to the type of the matching field; unbind sets the
 * same sixteen fields back to null. bind must run before the adapter reads any of these fields,
 * and after unbind the holder no longer refers to any view of the row.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertAnswerAdapter$ViewHolder$$ViewBinder<T extends QAExpertAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the row layout lacks one of these ids, or a view does not fit its
   * field's type, binding stops with an error that quotes the field description, and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every pair: each view is found first and then cast into its field.
    View view;
    // The id expand_text_view is stored in contentTxt, so an error message names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.expand_text_view, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    target.voiceDurationTxt = finder.castView(view, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    view = finder.findRequiredView(source, R.id.question_price_txt, "field 'questionPriceTxt'");
    target.questionPriceTxt = finder.castView(view, R.id.question_price_txt, "field 'questionPriceTxt'");
    view = finder.findRequiredView(source, R.id.question_time_txt, "field 'questionTimeTxt'");
    target.questionTimeTxt = finder.castView(view, R.id.question_time_txt, "field 'questionTimeTxt'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.watch_num_txt, "field 'watchNumTxt'");
    target.watchNumTxt = finder.castView(view, R.id.watch_num_txt, "field 'watchNumTxt'");
    view = finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
    target.tagTxt = finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.add_answer_txt, "field 'addAnswerTxt'");
    target.addAnswerTxt = finder.castView(view, R.id.add_answer_txt, "field 'addAnswerTxt'");
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    view = finder.findRequiredView(source, R.id.opt_layout, "field 'optLayout'");
    target.optLayout = finder.castView(view, R.id.opt_layout, "field 'optLayout'");
    view = finder.findRequiredView(source, R.id.expert_info_layout, "field 'expertInfoLayout'");
    target.expertInfoLayout = finder.castView(view, R.id.expert_info_layout, "field 'expertInfoLayout'");
    view = finder.findRequiredView(source, R.id.see_answer_layout, "field 'seeAnswerLayout'");
    target.seeAnswerLayout = finder.castView(view, R.id.see_answer_layout, "field 'seeAnswerLayout'");
    view = finder.findRequiredView(source, R.id.voice_price_txt, "field 'voicePriceTxt'");
    target.voicePriceTxt = finder.castView(view, R.id.voice_price_txt, "field 'voicePriceTxt'");
    view = finder.findRequiredView(source, R.id.see_answer_voice_layout, "field 'seeAnswerVoiceLayout'");
    // This is the last binding; a field added to the holder needs its own find-and-cast pair here.
    target.seeAnswerVoiceLayout = finder.castView(view, R.id.see_answer_voice_layout, "field 'seeAnswerVoiceLayout'");
  }

  /**
   * Clears in the same order that bind sets. A field added to bind needs a matching line here, or
   * the holder keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.contentTxt = null;
    target.listView = null;
    target.voiceDurationTxt = null;
    target.questionPriceTxt = null;
    target.questionTimeTxt = null;
    target.picGrid = null;
    target.watchNumTxt = null;
    target.tagTxt = null;
    target.voiceLayout = null;
    target.addAnswerTxt = null;
    target.shareImg = null;
    target.optLayout = null;
    target.expertInfoLayout = null;
    target.seeAnswerLayout = null;
    target.voicePriceTxt = null;
    target.seeAnswerVoiceLayout = null;
  }
}
