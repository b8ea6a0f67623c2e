/*
 * Looks up the privilege text view and the privilege recycler view in the given source by id and
 * assigns them to the fragment's fields. Lookup fails with the quoted field name if either view is
 * absent. unbind nulls both fields, so the fragment stops holding the views.
 */
package com.dravovel.xlyt.module.guard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GuardPrivilegeFragment$$ViewBinder<T extends com.dravovel.xlyt.module.guard.GuardPrivilegeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_guard_privilege, "field 'privilegeTv'");
        target.privilegeTv = finder.castView(view, R.id.tv_guard_privilege, "field 'privilegeTv'");
        view = finder.findRequiredView(source, R.id.recycler_view_privilege, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view_privilege, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.privilegeTv = null;
        target.recyclerView = null;
    }
}
