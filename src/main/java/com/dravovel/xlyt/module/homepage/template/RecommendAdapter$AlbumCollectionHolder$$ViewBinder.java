/*
 * Connects the album-collection holder's five view fields to views under the given source, and
 * clears them again. bind looks each ID up through the finder and casts it to the field's declared
 * type. unbind sets the same five fields back to null, so the holder keeps no view references
 * after unbinding.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$AlbumCollectionHolder$$ViewBinder<T extends RecommendAdapter.AlbumCollectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this field text when the ID is missing.
    // castView throws if the view is not of the field's type, so the layout must keep all five IDs
    // with matching widget classes.
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    target.choiceTitleTxt = finder.castView(view, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    view = finder.findRequiredView(source, R.id.choice_con_more, "field 'choiceConMore'");
    target.choiceConMore = finder.castView(view, R.id.choice_con_more, "field 'choiceConMore'");
    view = finder.findRequiredView(source, R.id.choice_more, "field 'choiceMore'");
    target.choiceMore = finder.castView(view, R.id.choice_more, "field 'choiceMore'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.event_img, "field 'eventImg'");
    target.eventImg = finder.castView(view, R.id.event_img, "field 'eventImg'");
  }

  @Override
  public void unbind(T target) {
    target.choiceTitleTxt = null;
    target.choiceConMore = null;
    target.choiceMore = null;
    target.moreLayout = null;
    target.eventImg = null;
  }
}
