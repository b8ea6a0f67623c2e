/*
 * Wires the wallet-details screen's list and pull-to-refresh layout to that activity's fields by
 * view ID, and clears them again on unbind.
 */
package com.dravovel.xlyt.module.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class VirtualCoinDetailsActivity$$ViewBinder<T extends VirtualCoinDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each required view in source and casts it to its field's type; both IDs must exist
     * in the inflated layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview_virtual_details, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview_virtual_details, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Nulls both fields, which is why the activity's callbacks null-check swipeRefreshLayout
     * before use.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
