/*
 * Connects the cart screen's layout views to the activity's fields, and later clears those fields.
 * bind finds each view by resource id in the given source through the finder, casts it to the
 * field's type and assigns it. The text passed with each lookup names the field, for use in error
 * messages. unbind sets the same eight fields back to null, so the activity no longer holds
 * references to the views.
 */
package com.dravovel.xlyt.module.mall.shoppingCart;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every field, so a layout that lacks any of these ids fails the
    // binding rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck'");
    target.ivAllCheck = finder.castView(view, R.id.iv_all_check, "field 'ivAllCheck'");
    view = finder.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck'");
    target.tvAllCheck = finder.castView(view, R.id.tv_all_check, "field 'tvAllCheck'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_label, "field 'tvMoneyLabel'");
    target.tvMoneyLabel = finder.castView(view, R.id.tv_money_label, "field 'tvMoneyLabel'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order; after this the fields must not be
   * used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
    target.ivAllCheck = null;
    target.tvAllCheck = null;
    target.tvMoney = null;
    target.tvMoneyLabel = null;
    target.tvSubmit = null;
    target.tvEmpty = null;
  }
}
