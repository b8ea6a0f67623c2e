/*
 * Binds PrivilegeViewHolder the same way. bind resolves the icon, name and content views by id
 * through the finder, casts each to its field type and stores it on the holder, with a field label
 * for the error on a missing required view; unbind nulls all three fields.
 */
package com.dravovel.xlyt.module.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class PrivilegeGirdViewAdapter$PrivilegeViewHolder$$ViewBinder<T extends PrivilegeGirdViewAdapter.PrivilegeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_privilege, "field 'privilegeIv'");
    target.privilegeIv = finder.castView(view, R.id.iv_privilege, "field 'privilegeIv'");
    view = finder.findRequiredView(source, R.id.tv_privilege_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_privilege_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_privilege_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.tv_privilege_content, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.privilegeIv = null;
    target.nameTv = null;
    target.contentTv = null;
  }
}
