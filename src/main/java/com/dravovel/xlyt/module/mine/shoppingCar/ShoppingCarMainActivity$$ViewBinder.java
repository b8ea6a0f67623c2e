/*
 * Binds ShoppingCarMainActivity's swipe-refresh layout and list view by id. Each lookup fails with
 * the field name if the view is missing or of the wrong type. unbind nulls both fields so the
 * activity holds no views afterwards.
 */
package com.dravovel.xlyt.module.mine.shoppingCar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ShoppingCarMainActivity$$ViewBinder<T extends ShoppingCarMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.swipeLayout = null;
        target.listView = null;
    }
}
