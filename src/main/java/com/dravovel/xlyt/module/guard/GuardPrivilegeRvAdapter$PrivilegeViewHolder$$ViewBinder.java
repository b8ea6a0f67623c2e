/*
 * Finds the privilege image, name and content views in a list item by id and stores them in the
 * fields of a PrivilegeViewHolder. It fails with the quoted field name if any id is missing from
 * the item layout. It runs when the holder's constructor calls ButterKnife.bind, and unbind sets
 * all three fields back to null.
 */
package com.dravovel.xlyt.module.guard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GuardPrivilegeRvAdapter$PrivilegeViewHolder$$ViewBinder<T extends com.dravovel.xlyt.module.guard.GuardPrivilegeRvAdapter.PrivilegeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_privilege, "field 'privilegeIv'");
        target.privilegeIv = finder.castView(view, R.id.iv_privilege, "field 'privilegeIv'");
        view = finder.findRequiredView(source, R.id.tv_privilege_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_privilege_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.tv_privilege_content, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.tv_privilege_content, "field 'contentTv'");
    }

    @Override
    public void unbind(T target) {
        target.privilegeIv = null;
        target.nameTv = null;
        target.contentTv = null;
    }
}
