/*
 * Connects an AnswerFragment to its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the fragment. It also wires six of them, the close icon, the
 * four answer rows and submit, to the fragment's onClickView, and unbind clears the same fields.
 * bind needs a view tree that holds every listed id.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so a layout that
   * lacks any of these ids fails here rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each clickable view is cast, its listener goes
    // on that same object.
    View view;
    view = finder.findRequiredView(source, R.id.answer_prompt_tv, "field 'promptTv'");
    target.promptTv = finder.castView(view, R.id.answer_prompt_tv, "field 'promptTv'");
    view = finder.findRequiredView(source, R.id.answer_question_tv, "field 'questionTv'");
    target.questionTv = finder.castView(view, R.id.answer_question_tv, "field 'questionTv'");
    view = finder.findRequiredView(source, R.id.answer_close_iv, "field 'closeIv' and method 'onClickView'");
    target.closeIv = finder.castView(view, R.id.answer_close_iv, "field 'closeIv'");
    // The debouncing listener ignores a second tap that arrives before the main thread has come
    // round again after the first, so a quick double tap calls onClickView once. All six clickable
    // views share onClickView, so that method must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // castView casts to the field's declared type; a view of another class fails here, with the
    // field name in the message.
    view = finder.findRequiredView(source, R.id.answer_A_ll, "field 'answerA' and method 'onClickView'");
    target.answerA = finder.castView(view, R.id.answer_A_ll, "field 'answerA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_B_ll, "field 'answerB' and method 'onClickView'");
    target.answerB = finder.castView(view, R.id.answer_B_ll, "field 'answerB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_C_ll, "field 'answerC' and method 'onClickView'");
    target.answerC = finder.castView(view, R.id.answer_C_ll, "field 'answerC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_D_ll, "field 'answerD' and method 'onClickView'");
    target.answerD = finder.castView(view, R.id.answer_D_ll, "field 'answerD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The letter labels, the answer texts and the result images come in four sets, one for each
    // choice from A to D, and are bound without click handlers.
    view = finder.findRequiredView(source, R.id.A_tv, "field 'Atv'");
    target.Atv = finder.castView(view, R.id.A_tv, "field 'Atv'");
    view = finder.findRequiredView(source, R.id.B_tv, "field 'Btv'");
    target.Btv = finder.castView(view, R.id.B_tv, "field 'Btv'");
    view = finder.findRequiredView(source, R.id.C_tv, "field 'Ctv'");
    target.Ctv = finder.castView(view, R.id.C_tv, "field 'Ctv'");
    view = finder.findRequiredView(source, R.id.D_tv, "field 'Dtv'");
    target.Dtv = finder.castView(view, R.id.D_tv, "field 'Dtv'");
    view = finder.findRequiredView(source, R.id.A_answer_tv, "field 'answerTvA'");
    target.answerTvA = finder.castView(view, R.id.A_answer_tv, "field 'answerTvA'");
    view = finder.findRequiredView(source, R.id.B_answer_tv, "field 'answerTvB'");
    target.answerTvB = finder.castView(view, R.id.B_answer_tv, "field 'answerTvB'");
    view = finder.findRequiredView(source, R.id.C_answer_tv, "field 'answerTvC'");
    target.answerTvC = finder.castView(view, R.id.C_answer_tv, "field 'answerTvC'");
    view = finder.findRequiredView(source, R.id.D_answer_tv, "field 'answerTvD'");
    target.answerTvD = finder.castView(view, R.id.D_answer_tv, "field 'answerTvD'");
    view = finder.findRequiredView(source, R.id.A_boolean_iv, "field 'booleanIvA'");
    target.booleanIvA = finder.castView(view, R.id.A_boolean_iv, "field 'booleanIvA'");
    view = finder.findRequiredView(source, R.id.B_boolean_iv, "field 'booleanIvB'");
    target.booleanIvB = finder.castView(view, R.id.B_boolean_iv, "field 'booleanIvB'");
    view = finder.findRequiredView(source, R.id.C_boolean_iv, "field 'booleanIvC'");
    target.booleanIvC = finder.castView(view, R.id.C_boolean_iv, "field 'booleanIvC'");
    view = finder.findRequiredView(source, R.id.D_boolean_iv, "field 'booleanIvD'");
    target.booleanIvD = finder.castView(view, R.id.D_boolean_iv, "field 'booleanIvD'");
    view = finder.findRequiredView(source, R.id.answer_submit_btn, "field 'submitBtn' and method 'onClickView'");
    target.submitBtn = finder.castView(view, R.id.answer_submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // congratulationTv is looked up in the same tree, so the success text must be in this
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.success_congratulations_tv, "field 'congratulationTv'");
    target.congratulationTv = finder.castView(view, R.id.success_congratulations_tv, "field 'congratulationTv'");
  }

  /**
   * Nulls all 21 fields that bind set; the click listeners stay on the views, which the fragment
   * no longer references.
   */
  @Override
  public void unbind(T target) {
    target.promptTv = null;
    target.questionTv = null;
    target.closeIv = null;
    target.answerA = null;
    target.answerB = null;
    target.answerC = null;
    target.answerD = null;
    target.Atv = null;
    target.Btv = null;
    target.Ctv = null;
    target.Dtv = null;
    target.answerTvA = null;
    target.answerTvB = null;
    target.answerTvC = null;
    target.answerTvD = null;
    target.booleanIvA = null;
    target.booleanIvB = null;
    target.booleanIvC = null;
    target.booleanIvD = null;
    target.submitBtn = null;
    target.congratulationTv = null;
  }
}
