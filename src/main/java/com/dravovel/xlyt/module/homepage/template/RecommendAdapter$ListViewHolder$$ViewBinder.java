/*
 * Wires the list holder's six fields to views under the source and nulls them on unbind. The set
 * matches the grid binders except that R.id.listView takes the place of the grid view. Every
 * lookup is required, so the row layout must contain all six IDs.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$ListViewHolder$$ViewBinder<T extends RecommendAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it. An absent ID or a wrong widget class throws an
    // exception that names the field in quotes.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.choice_title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.choice_more, "field 'moreClickLayout'");
    target.moreClickLayout = finder.castView(view, R.id.choice_more, "field 'moreClickLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same six fields, including listView and rv, so the holder no longer points
    // at any view from the bound layout.
    target.moreLayout = null;
    target.listView = null;
    target.titleTxt = null;
    target.moreClickLayout = null;
    target.rv = null;
    target.tvChange = null;
  }
}
