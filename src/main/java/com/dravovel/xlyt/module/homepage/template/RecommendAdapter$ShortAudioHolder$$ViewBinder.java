/*
 * Binds a ButterKnife short audio holder to its title text, its "more" view and its view pager by
 * id, and clears them on unbind. Any missing id makes bind fail with a message naming the quoted
 * field.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$ShortAudioHolder$$ViewBinder<T extends RecommendAdapter.ShortAudioHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids choice_title_txt and choice_more are also used by the radio holder's layout, bound
    // here under other field names.
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    target.choiceTitleTxt = finder.castView(view, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    view = finder.findRequiredView(source, R.id.choice_more, "field 'choiceMore'");
    target.choiceMore = finder.castView(view, R.id.choice_more, "field 'choiceMore'");
    view = finder.findRequiredView(source, R.id.short_audio_viewpager, "field 'shortAudioViewpager'");
    target.shortAudioViewpager = finder.castView(view, R.id.short_audio_viewpager, "field 'shortAudioViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.choiceTitleTxt = null;
    target.choiceMore = null;
    target.shortAudioViewpager = null;
  }
}
