/*
 * Binds a coin-detail row's title, time and count TextViews from an inflated item view into a
 * ViewHolder, and clears them on unbind; the holder's constructor uses it through
 * ButterKnife.bind.
 */
package com.dravovel.xlyt.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VirtualCoinDetailsAdapter$ViewHolder$$ViewBinder<T extends VirtualCoinDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each ID must be present in the row layout, and each found view is cast to TextView for its
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.tv_time, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'countTv'");
        target.countTv = finder.castView(view, R.id.tv_count, "field 'countTv'");
    }

    /**
     * Drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.timeTv = null;
        target.countTv = null;
    }
}
