/*
 * Binds UserLevelActivity's web view field by id and clears it on unbind. findRequiredView fails
 * at bind time if the layout lacks that id.
 */
package com.dravovel.xlyt.module.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class UserLevelActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mine.UserLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
