/*
 * Connects each ShoppingCarAdapter.ViewHolder field to its view inside a row. bind looks up every
 * id in the source row through findRequiredView, casts the view to the field's type with castView
 * and stores it. unbind sets the same seven fields back to null.
 */
package com.dravovel.xlyt.module.mine.shoppingCar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a findRequiredView and castView pair; the quoted text names the target field so
   * that a missing or mistyped view is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.host_txt, "field 'hostTxt'");
    target.hostTxt = finder.castView(view, R.id.host_txt, "field 'hostTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.date_txt, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
    target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
    view = finder.findRequiredView(source, R.id.unit_txt, "field 'unitTxt'");
    target.unitTxt = finder.castView(view, R.id.unit_txt, "field 'unitTxt'");
  }

  /**
   * Clears exactly the fields that bind sets, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.nameTxt = null;
    target.hostTxt = null;
    target.dateTxt = null;
    target.btn = null;
    target.moneyTxt = null;
    target.unitTxt = null;
  }
}
