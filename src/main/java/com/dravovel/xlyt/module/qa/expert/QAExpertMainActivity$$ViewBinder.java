/*
 * Attaches the five views of the expert main activity, including the swipe layout, the two tab
 * texts and the list, to its fields. bind finds and casts each one from source and fails with the
 * quoted field name if an id is absent; unbind nulls all five.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertMainActivity$$ViewBinder<T extends QAExpertMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.question_tab_txt, "field 'questionTabTxt'");
    target.questionTabTxt = finder.castView(view, R.id.question_tab_txt, "field 'questionTabTxt'");
    view = finder.findRequiredView(source, R.id.answer_tab_txt, "field 'answerTabTxt'");
    target.answerTabTxt = finder.castView(view, R.id.answer_tab_txt, "field 'answerTabTxt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  /**
   * Once these fields are cleared, any listener still using them would meet null.
   */
  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.questionTabTxt = null;
    target.answerTabTxt = null;
    target.listView = null;
    target.tabLayout = null;
  }
}
