/*
 * Binds the seven views of a GoodsScoreGridAdapter.ViewHolder by id and clears them again;
 * ButterKnife.bind in the holder's constructor reaches bind here, and each lookup goes through
 * findRequiredView, so a layout missing any of these ids fails at bind time with the quoted field
 * name in the message rather than leaving a null field.
 */
package com.dravovel.xlyt.module.mall.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GoodsScoreGridAdapter$ViewHolder$$ViewBinder<T extends GoodsScoreGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast to the field's declared type, so item_root must be a
   * RelativeLayout in the inflated layout to match the holder's field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_score_name, "field 'tvScoreName'");
    target.tvScoreName = (TextView) finder.castView(view, R.id.tv_score_name, "field 'tvScoreName'");
    view = finder.findRequiredView(source, R.id.tv_goods_new_price, "field 'tvGoodsNewPrice'");
    target.tvGoodsNewPrice = (TextView) finder.castView(view, R.id.tv_goods_new_price, "field 'tvGoodsNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_virtual_tag, "field 'tvVirtualTag'");
    target.tvVirtualTag = (TextView) finder.castView(view, R.id.tv_virtual_tag, "field 'tvVirtualTag'");
    view = finder.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
    target.itemRoot = (RelativeLayout) finder.castView(view, R.id.item_root, "field 'itemRoot'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvGoodsName = null;
    target.tvScore = null;
    target.tvScoreName = null;
    target.tvGoodsNewPrice = null;
    target.tvVirtualTag = null;
    target.itemRoot = null;
  }
}
