/*
 * Binds seven fields of the plain recommendation holder and later clears them. It covers the
 * album-collection binder's five IDs plus choiceness_hot_icon and main_rights. Each is found under
 * the source and cast to the field's declared type.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws, quoting the field name, if the ID is absent. castView then throws
    // if the view's class differs from the field type. Both checks happen at bind time rather than
    // when the field is first used.
    view = finder.findRequiredView(source, R.id.choiceness_hot_icon, "field 'choicenessHotIcon'");
    target.choicenessHotIcon = finder.castView(view, R.id.choiceness_hot_icon, "field 'choicenessHotIcon'");
    view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    target.choiceTitleTxt = finder.castView(view, R.id.choice_title_txt, "field 'choiceTitleTxt'");
    view = finder.findRequiredView(source, R.id.main_rights, "field 'mainRights'");
    target.mainRights = finder.castView(view, R.id.main_rights, "field 'mainRights'");
    // choice_con_more and choice_more are separate IDs bound to separate fields, choiceConMore and
    // choiceMore.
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
    // All seven fields that bind set are reset to null here.
    target.choicenessHotIcon = null;
    target.choiceTitleTxt = null;
    target.mainRights = null;
    target.choiceConMore = null;
    target.choiceMore = null;
    target.moreLayout = null;
    target.eventImg = null;
  }
}
