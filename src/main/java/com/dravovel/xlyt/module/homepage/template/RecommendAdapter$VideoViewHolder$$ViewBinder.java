/*
 * Binds a ButterKnife video section holder to its inner list and its "more" layout by id; a
 * missing id fails with the quoted field name, and unbind nulls both fields.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$VideoViewHolder$$ViewBinder<T extends RecommendAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.moreLayout = null;
  }
}
