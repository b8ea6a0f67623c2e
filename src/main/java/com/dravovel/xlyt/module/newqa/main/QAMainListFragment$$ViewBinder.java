/*
 * Wires the fragment's list view and swipe refresh layout from the inflated layout into its
 * fields. findRequiredView is used for both, so a layout lacking either id fails at bind time.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAMainListFragment$$ViewBinder<T extends QAMainListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    }

    /**
     * Nulls both references, so later code that checks swipeLayout for null can tell the view is
     * gone.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.swipeLayout = null;
    }
}
