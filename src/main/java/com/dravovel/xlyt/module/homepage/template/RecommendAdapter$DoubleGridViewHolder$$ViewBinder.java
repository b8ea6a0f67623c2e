/*
 * Binds the double-grid holder's six fields and clears them on unbind. Apart from two_gridView, it
 * looks up the same five IDs as the list and triple-grid binders: more_layout, choice_title_txt,
 * choice_more, rv and tv_change.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$DoubleGridViewHolder$$ViewBinder<T extends RecommendAdapter.DoubleGridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.two_gridView, "field 'twoGridView'");
    target.twoGridView = finder.castView(view, R.id.two_gridView, "field 'twoGridView'");
    // The choice_title_txt ID lands in titleTxt here, while the album and plain holders put the
    // same ID into choiceTitleTxt. The field name follows the holder, not the ID.
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.choice_title_txt, "field 'titleTxt'");
    // choice_more is bound to moreClickLayout, a different field from moreLayout, which takes
    // more_layout.
    view = finder.findRequiredView(source, R.id.choice_more, "field 'moreClickLayout'");
    target.moreClickLayout = finder.castView(view, R.id.choice_more, "field 'moreClickLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
  }

  @Override
  public void unbind(T target) {
    // These are the same six fields bind assigned; each is reset to null.
    target.moreLayout = null;
    target.twoGridView = null;
    target.titleTxt = null;
    target.moreClickLayout = null;
    target.rv = null;
    target.tvChange = null;
  }
}
