/*
 * Connects each view field of a goods row's holder to the matching child of the row layout, and
 * later drops those references. bind looks up every id in source with the finder, casts the view
 * to the field's declared type and stores it on the holder. unbind sets the same eleven fields
 * back to null. ButterKnife finds this class from the holder's class name when the holder
 * constructor calls ButterKnife.bind.
 */
package com.dravovel.xlyt.module.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class OrderDetailRecyclerAdapter$ContentViewHolder$$ViewBinder<T extends OrderDetailRecyclerAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view only carries each lookup result to its cast; only the cast result is kept on the
        // target.
        View view;
        // findRequiredView throws with the quoted field name if the id is absent from source, so a
        // row layout missing any of these ids fails at holder creation instead of leaving a null
        // field. castView likewise throws if the found view is not the field's type, for example
        // if iv_goods were not an ImageView.
        view = finder.findRequiredView(source, R.id.iv_goods, "field 'goodsIv'");
        target.goodsIv = finder.castView(view, R.id.iv_goods, "field 'goodsIv'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsNameTv'");
        target.goodsNameTv = finder.castView(view, R.id.tv_goods_name, "field 'goodsNameTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'goodsSizeTv'");
        target.goodsSizeTv = finder.castView(view, R.id.tv_goods_size, "field 'goodsSizeTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_integral_num, "field 'goodsIntegralNumTv'");
        target.goodsIntegralNumTv = finder.castView(view, R.id.tv_goods_integral_num, "field 'goodsIntegralNumTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_integral, "field 'goodsIntegralTv'");
        target.goodsIntegralTv = finder.castView(view, R.id.tv_goods_integral, "field 'goodsIntegralTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_first_add, "field 'goodsFirstAddTv'");
        target.goodsFirstAddTv = finder.castView(view, R.id.tv_goods_first_add, "field 'goodsFirstAddTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_virtual_num, "field 'goodsVirtualNumTv'");
        target.goodsVirtualNumTv = finder.castView(view, R.id.tv_goods_virtual_num, "field 'goodsVirtualNumTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_virtual, "field 'goodsVirtualTv'");
        target.goodsVirtualTv = finder.castView(view, R.id.tv_goods_virtual, "field 'goodsVirtualTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_second_add, "field 'goodsSecondAddTv'");
        target.goodsSecondAddTv = finder.castView(view, R.id.tv_goods_second_add, "field 'goodsSecondAddTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'goodsPriceTv'");
        target.goodsPriceTv = finder.castView(view, R.id.tv_goods_price, "field 'goodsPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'goodsNumTv'");
        target.goodsNumTv = finder.castView(view, R.id.tv_goods_num, "field 'goodsNumTv'");
    }

    /**
     * Sets every field that bind filled back to null, so the holder no longer refers to the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.goodsIv = null;
        target.goodsNameTv = null;
        target.goodsSizeTv = null;
        target.goodsIntegralNumTv = null;
        target.goodsIntegralTv = null;
        target.goodsFirstAddTv = null;
        target.goodsVirtualNumTv = null;
        target.goodsVirtualTv = null;
        target.goodsSecondAddTv = null;
        target.goodsPriceTv = null;
        target.goodsNumTv = null;
    }
}
