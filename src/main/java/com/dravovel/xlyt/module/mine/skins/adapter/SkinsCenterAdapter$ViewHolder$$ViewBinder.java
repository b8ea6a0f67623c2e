/*
 * Fills and clears the four view fields of SkinsCenterAdapter.ViewHolder, and ButterKnife.bind in
 * that holder's constructor triggers it. bind finds each required view by id in the item layout
 * and casts it to the field's type; a missing id fails with an error naming the field. unbind sets
 * the same fields back to null.
 */
package com.dravovel.xlyt.module.mine.skins.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class SkinsCenterAdapter$ViewHolder$$ViewBinder<T extends SkinsCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skin_pic, "field 'mSkinPic'");
    target.mSkinPic = finder.castView(view, R.id.skin_pic, "field 'mSkinPic'");
    view = finder.findRequiredView(source, R.id.skin_name, "field 'mSkinName'");
    target.mSkinName = finder.castView(view, R.id.skin_name, "field 'mSkinName'");
    view = finder.findRequiredView(source, R.id.skin_size, "field 'mSkinSize'");
    target.mSkinSize = finder.castView(view, R.id.skin_size, "field 'mSkinSize'");
    view = finder.findRequiredView(source, R.id.skin_bt, "field 'mSkinBt'");
    target.mSkinBt = finder.castView(view, R.id.skin_bt, "field 'mSkinBt'");
  }

  @Override
  public void unbind(T target) {
    target.mSkinPic = null;
    target.mSkinName = null;
    target.mSkinSize = null;
    target.mSkinBt = null;
  }
}
