/*
 * ButterKnife binder for ChooseBadgeFragment. It finds three views in the inflated layout and
 * casts them into the fragment's fields. Clicks on the close icon and the more-privileges text go
 * to the fragment's onClick through debouncing listeners, so rapid repeated taps are ignored.
 * findRequiredView throws if an id is missing from the layout. unbind nulls the three fields so
 * the fragment stops referencing the views.
 */
package com.dravovel.xlyt.module.fans;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class ChooseBadgeFragment$$ViewBinder<T extends ChooseBadgeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_choose_badge, "field 'badgeFl'");
        target.badgeFl = (FrameLayout) finder.castView(view, R.id.fl_choose_badge, "field 'badgeFl'");
        // Both clickable views share one onClick, which dispatches on the view id.
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClick'");
        target.closeIv = (ImageView) finder.castView(view, R.id.iv_close, "field 'closeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_more_privilege, "field 'morePrivilegeTv' and method 'onClick'");
        target.morePrivilegeTv = (TextView) finder.castView(view, R.id.tv_more_privilege, "field 'morePrivilegeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.badgeFl = null;
        target.closeIv = null;
        target.morePrivilegeTv = null;
    }
}
