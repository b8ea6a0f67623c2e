/*
 * Binds the radio variant of the triple-grid holder. Its six IDs and field names are identical to
 * those of the plain triple-grid binder, so both holders can be bound against any layout that has
 * these six IDs. unbind nulls the same fields.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$TripleGridViewRadioHolder$$ViewBinder<T extends RecommendAdapter.TripleGridViewRadioHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in a fixed order. If one ID is missing, the exception stops bind, and fields
    // listed after it keep their previous values.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.three_gridView, "field 'threeGridView'");
    target.threeGridView = finder.castView(view, R.id.three_gridView, "field 'threeGridView'");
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
    // Clearing mirrors bind field for field. Adding a field to bind without adding it here leaves
    // the holder pointing at an old view.
    target.moreLayout = null;
    target.threeGridView = null;
    target.titleTxt = null;
    target.moreClickLayout = null;
    target.rv = null;
    target.tvChange = null;
  }
}
