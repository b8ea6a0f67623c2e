package com.dravovel.xlyt.module.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binds DynamicCommentFragment's annotated views; written in the form of the ButterKnife 7 binders around it.
 */
public class DynamicCommentFragment$$ViewBinder<T extends com.dravovel.xlyt.module.comment.DynamicCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
