/*
 * Looks up each of the eleven views of a cart row by its resource id, casts it to its declared
 * widget type and stores it in the matching field of a ShoppingCartAdapter.ViewHolder. The
 * ViewHolder constructor's ButterKnife.bind call reaches bind here, which fills every field from
 * the row view. unbind clears the same fields so the holder no longer refers to the views. Both
 * methods must list the same fields, and each field must keep its id and type in step with the
 * ViewHolder's annotations.
 */
package com.dravovel.xlyt.module.mall.shoppingCart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ShoppingCartAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error naming the quoted field when the id is
   * missing from the source view, and castView fails when the view is not of the field's type, so
   * a layout change surfaces here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = (ImageView) finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = (TextView) finder.castView(view, R.id.tv_option, "field 'tvOption'");
    view = finder.findRequiredView(source, R.id.min_txt, "field 'minTxt'");
    target.minTxt = (ImageView) finder.castView(view, R.id.min_txt, "field 'minTxt'");
    view = finder.findRequiredView(source, R.id.num_edt, "field 'numEdt'");
    target.numEdt = (EditText) finder.castView(view, R.id.num_edt, "field 'numEdt'");
    view = finder.findRequiredView(source, R.id.plus_txt, "field 'plusTxt'");
    target.plusTxt = (ImageView) finder.castView(view, R.id.plus_txt, "field 'plusTxt'");
    view = finder.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    target.numLayout = (LinearLayout) finder.castView(view, R.id.num_layout, "field 'numLayout'");
    view = finder.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
    target.itemRoot = (RelativeLayout) finder.castView(view, R.id.item_root, "field 'itemRoot'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_not_enough, "field 'tvNotEnough'");
    target.tvNotEnough = (TextView) finder.castView(view, R.id.tv_not_enough, "field 'tvNotEnough'");
  }

  /**
   * Nulls exactly the fields set in bind; a field added to bind but not here would keep its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCheck = null;
    target.ivCover = null;
    target.tvGoodsName = null;
    target.tvOption = null;
    target.minTxt = null;
    target.numEdt = null;
    target.plusTxt = null;
    target.numLayout = null;
    target.itemRoot = null;
    target.tvMoney = null;
    target.tvNotEnough = null;
  }
}
