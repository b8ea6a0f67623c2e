/*
 * Connects MineFansBadgeActivity's three view fields to its layout. bind finds each id through the
 * finder, casts it to the field type and assigns it, supplying a field label for the error when a
 * required view is absent; unbind sets the same fields back to null.
 */
package com.dravovel.xlyt.module.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class MineFansBadgeActivity$$ViewBinder<T extends com.dravovel.xlyt.module.fans.MineFansBadgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_badge, "field 'badgeFl'");
    target.badgeFl = finder.castView(view, R.id.fl_badge, "field 'badgeFl'");
    view = finder.findRequiredView(source, R.id.grid_view_privilege, "field 'privilegeGridView'");
    target.privilegeGridView = finder.castView(view, R.id.grid_view_privilege, "field 'privilegeGridView'");
    view = finder.findRequiredView(source, R.id.tv_fans_privilege, "field 'privilegeTv'");
    target.privilegeTv = finder.castView(view, R.id.tv_fans_privilege, "field 'privilegeTv'");
  }

  @Override public void unbind(T target) {
    target.badgeFl = null;
    target.privilegeGridView = null;
    target.privilegeTv = null;
  }
}
