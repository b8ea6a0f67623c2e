/*
 * Connects each row holder of the expert question list to the twelve views of its row. bind finds
 * every id inside source and casts the view into the field of the same meaning; unbind nulls the
 * same twelve fields. The adapter may use the fields only between these two calls, because before
 * bind and after unbind they are null.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertQuestionAdapter$ViewHolder$$ViewBinder<T extends QAExpertQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A row layout missing any of these ids, or a view of the wrong type,
   * stops binding with an error quoting the field description, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id expand_text_view goes into contentTxt, so the id and field names differ.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.expand_text_view, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    target.voiceDurationTxt = finder.castView(view, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    view = finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
    target.tagTxt = finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
    view = finder.findRequiredView(source, R.id.answer_button, "field 'answerButton'");
    target.answerButton = finder.castView(view, R.id.answer_button, "field 'answerButton'");
    view = finder.findRequiredView(source, R.id.question_time_txt, "field 'questionTimeTxt'");
    target.questionTimeTxt = finder.castView(view, R.id.question_time_txt, "field 'questionTimeTxt'");
    view = finder.findRequiredView(source, R.id.question_price_txt, "field 'questionPriceTxt'");
    target.questionPriceTxt = finder.castView(view, R.id.question_price_txt, "field 'questionPriceTxt'");
    view = finder.findRequiredView(source, R.id.watch_num_txt, "field 'watchNumTxt'");
    target.watchNumTxt = finder.castView(view, R.id.watch_num_txt, "field 'watchNumTxt'");
    // timelef_txt is bound to timelefTxt under that exact spelling, so the layout and the field
    // must both keep it.
    view = finder.findRequiredView(source, R.id.timelef_txt, "field 'timelefTxt'");
    target.timelefTxt = finder.castView(view, R.id.timelef_txt, "field 'timelefTxt'");
  }

  /**
   * Clears in the same order that bind sets, so the two methods can be compared line by line.
   */
  @Override public void unbind(T target) {
    target.contentTxt = null;
    target.listView = null;
    target.picGrid = null;
    target.voiceLayout = null;
    target.voiceDurationTxt = null;
    target.tagTxt = null;
    target.buttonLayout = null;
    target.answerButton = null;
    target.questionTimeTxt = null;
    target.questionPriceTxt = null;
    target.watchNumTxt = null;
    target.timelefTxt = null;
  }
}
