/*
 * Binds SkinsCenterActivity's mSkinRv field to the view with id skin_rv, failing if that view is
 * missing, and sets the field back to null on unbind.
 */
package com.dravovel.xlyt.module.mine.skins;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class SkinsCenterActivity$$ViewBinder<T extends SkinsCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skin_rv, "field 'mSkinRv'");
    target.mSkinRv = finder.castView(view, R.id.skin_rv, "field 'mSkinRv'");
  }

  @Override public void unbind(T target) {
    target.mSkinRv = null;
  }
}
