/*
 * Connects the three views of an album row holder to their ids in the row view and clears them on
 * unbind. bind throws as soon as any id is missing or has the wrong view type.
 */
package com.dravovel.xlyt.module.mall.album;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class MallAlbumAdapter$ViewHolder$$ViewBinder<T extends com.dravovel.xlyt.module.mall.album.MallAlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
  }

  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvAuthor = null;
  }
}
