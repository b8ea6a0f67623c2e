/*
 * Binds the eight views of the address-editing screen onto the activity's fields and sends clicks
 * on the region-pick row, the default row and the save button to its OnClickView handler. bind
 * must run before the activity touches those fields, and unbind clears the same eight fields
 * afterwards.
 */
package com.dravovel.xlyt.module.mall.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class CreateAddressActivity$$ViewBinder<T extends CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.et_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.et_phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.ll_address_pick, "field 'addressPickLl' and method 'OnClickView'");
    target.addressPickLl = finder.castView(view, R.id.ll_address_pick, "field 'addressPickLl'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // fast double tap reaches OnClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.tv_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'detailEt'");
    target.detailEt = finder.castView(view, R.id.et_address_detail, "field 'detailEt'");
    // This row shares the OnClickView handler with the pick row and the save button; the handler
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_default, "field 'defaultLl' and method 'OnClickView'");
    target.defaultLl = finder.castView(view, R.id.ll_default, "field 'defaultLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default, "field 'defaultIv'");
    target.defaultIv = finder.castView(view, R.id.iv_default, "field 'defaultIv'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'OnClickView'");
    target.saveBtn = finder.castView(view, R.id.btn_save, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is set back to null so the activity keeps no view references;
    // the click listeners on the views are not removed here.
    target.nameEt = null;
    target.phoneEt = null;
    target.addressPickLl = null;
    target.addressTv = null;
    target.detailEt = null;
    target.defaultLl = null;
    target.defaultIv = null;
    target.saveBtn = null;
  }
}
