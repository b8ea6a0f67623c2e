/*
 * Fills and clears the six view fields of an address row holder for ButterKnife. bind looks up
 * each required view by its resource id in the source and casts it into the matching holder field.
 * unbind sets those same fields to null so the holder keeps no references to the row's views.
 */
package com.dravovel.xlyt.module.mall.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class AddressRecyclerViewAdapter$AddressViewHolder$$ViewBinder<T extends AddressRecyclerViewAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife puts in its error if the id is missing from
    // the row layout, so a missing view fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'editIv'");
    target.editIv = finder.castView(view, R.id.iv_edit, "field 'editIv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.tv_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'addressLl'");
    target.addressLl = finder.castView(view, R.id.ll_address, "field 'addressLl'");
    view = finder.findRequiredView(source, R.id.tv_default_tag, "field 'defaultTagTv'");
    target.defaultTagTv = finder.castView(view, R.id.tv_default_tag, "field 'defaultTagTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind; a field added to one method needs the same
    // change in the other.
    target.nameTv = null;
    target.phoneTv = null;
    target.editIv = null;
    target.addressTv = null;
    target.addressLl = null;
    target.defaultTagTv = null;
  }
}
