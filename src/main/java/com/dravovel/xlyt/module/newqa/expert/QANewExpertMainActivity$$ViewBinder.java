/*
 * Binds the activity's five annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each id in the source, fails when a required view is absent, casts the view
 * to the field's type and assigns it. unbind nulls the same five fields. The activity calls bind
 * right after setContentView, before it touches these fields.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewExpertMainActivity$$ViewBinder<T extends QANewExpertMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder can put in its error when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.question_tab_txt, "field 'questionTabTxt'");
    target.questionTabTxt = (TextView) finder.castView(view, R.id.question_tab_txt, "field 'questionTabTxt'");
    view = finder.findRequiredView(source, R.id.answer_tab_txt, "field 'answerTabTxt'");
    target.answerTabTxt = (TextView) finder.castView(view, R.id.answer_tab_txt, "field 'answerTabTxt'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (LinearLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
    target.questionTabTxt = null;
    target.answerTabTxt = null;
    target.tabLayout = null;
  }
}
