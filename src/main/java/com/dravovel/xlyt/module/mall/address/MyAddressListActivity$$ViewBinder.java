/*
 * Copies the four layout views a MyAddressListActivity needs into its annotated fields on bind and
 * clears them on unbind. findRequiredView fails when an id is absent from the source, and castView
 * converts each view to the field's declared type.
 */
package com.dravovel.xlyt.module.mall.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class MyAddressListActivity$$ViewBinder<T extends MyAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_address_null, "field 'nullAddressLl'");
    target.nullAddressLl = finder.castView(view, R.id.ll_address_null, "field 'nullAddressLl'");
    view = finder.findRequiredView(source, R.id.btn_address_create, "field 'createAddressBtn'");
    target.createAddressBtn = finder.castView(view, R.id.btn_address_create, "field 'createAddressBtn'");
    view = finder.findRequiredView(source, R.id.iv_no_address, "field 'noAddressIv'");
    target.noAddressIv = finder.castView(view, R.id.iv_no_address, "field 'noAddressIv'");
  }

  /**
   * Nulls exactly the four fields bind set, so the activity no longer holds references to the view
   * hierarchy after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.nullAddressLl = null;
    target.createAddressBtn = null;
    target.noAddressIv = null;
  }
}
