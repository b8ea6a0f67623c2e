/*
 * Binds the eight views of a gift grid cell into a GiftGridViewAdapter.ViewHolder, which the
 * ButterKnife.bind call in the holder's constructor relies on. bind looks up each ID in the source
 * view and casts it to its field's type, and unbind clears the same fields.
 */
package com.dravovel.xlyt.components.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GiftGridViewAdapter$ViewHolder$$ViewBinder<T extends GiftGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing ID makes ButterKnife fail with the quoted field name.
    // The item layout must therefore contain every one of these views.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.JF_layout, "field 'JFLayout'");
    target.JFLayout = finder.castView(view, R.id.JF_layout, "field 'JFLayout'");
    view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
    target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.iv_fans_ticket, "field 'fansTicketIv'");
    target.fansTicketIv = finder.castView(view, R.id.iv_fans_ticket, "field 'fansTicketIv'");
  }

  @Override public void unbind(T target) {
    // Drops the view references so the holder no longer keeps the cell's views.
    target.img = null;
    target.nameTxt = null;
    target.text = null;
    target.JFLayout = null;
    target.moneyTxt = null;
    target.moneyLayout = null;
    target.itemLayout = null;
    target.fansTicketIv = null;
  }
}
