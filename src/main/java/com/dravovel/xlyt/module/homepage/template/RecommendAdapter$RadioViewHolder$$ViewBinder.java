/*
 * Fills a ButterKnife radio section holder with its five views (inner list, title, "more" click
 * area, "more" text and "more" layout), looked up by id in the section's view. unbind nulls the
 * same five fields.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$RadioViewHolder$$ViewBinder<T extends RecommendAdapter.RadioViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the view is absent, naming the quoted field. castView then
    // casts to the field's declared type, so a field type that does not match the layout's view
    // fails at this point.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.choice_title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.choice_more, "field 'moreClickLayout'");
    target.moreClickLayout = finder.castView(view, R.id.choice_more, "field 'moreClickLayout'");
    view = finder.findRequiredView(source, R.id.choice_con_more, "field 'moreTxt'");
    target.moreTxt = finder.castView(view, R.id.choice_con_more, "field 'moreTxt'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, leaving the holder without references to its views until it
    // is bound again.
    target.listView = null;
    target.titleTxt = null;
    target.moreClickLayout = null;
    target.moreTxt = null;
    target.moreLayout = null;
  }
}
