/*
 * ButterKnife binder for the live-list row holder. bind looks up the image, column name, anchor
 * name and count views by id and stores them in the holder's fields. unbind clears the same four
 * fields.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Each lookup is required: a row layout missing any of the four ids makes bind throw. castView
 * assigns each view to its field's type.
 */
public class ChoicenessZhiboAdapter$ViewHolder$$ViewBinder<T extends ChoicenessZhiboAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhibo_home_image, "field 'zhibo_home_image'");
    target.zhibo_home_image = finder.castView(view, R.id.zhibo_home_image, "field 'zhibo_home_image'");
    view = finder.findRequiredView(source, R.id.zhibo_home_columname, "field 'zhibo_home_columname'");
    target.zhibo_home_columname = finder.castView(view, R.id.zhibo_home_columname, "field 'zhibo_home_columname'");
    view = finder.findRequiredView(source, R.id.zhibo_home_anchor_name, "field 'zhibo_home_anchor_name'");
    target.zhibo_home_anchor_name = finder.castView(view, R.id.zhibo_home_anchor_name, "field 'zhibo_home_anchor_name'");
    view = finder.findRequiredView(source, R.id.zhibo_home_count, "field 'zhibo_home_count'");
    target.zhibo_home_count = finder.castView(view, R.id.zhibo_home_count, "field 'zhibo_home_count'");
  }

  @Override
  public void unbind(T target) {
    target.zhibo_home_image = null;
    target.zhibo_home_columname = null;
    target.zhibo_home_anchor_name = null;
    target.zhibo_home_count = null;
  }
}
