/*
 * Binds the eight view fields of the order header holder to its layout and clears them again. bind
 * looks up each required id in source, casts it to the field's type and stores it. unbind sets
 * each of those fields to null.
 */
package com.dravovel.xlyt.module.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class OrderDetailRecyclerAdapter$HeaderViewHolder$$ViewBinder<T extends OrderDetailRecyclerAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is missing or its view has another type, findRequiredView or castView throws
        // with the quoted field name, so the header layout must supply all eight.
        view = finder.findRequiredView(source, R.id.iv_state, "field 'stateIv'");
        target.stateIv = finder.castView(view, R.id.iv_state, "field 'stateIv'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'stateTv'");
        target.stateTv = finder.castView(view, R.id.tv_state, "field 'stateTv'");
        // timerLl is the container that the adapter shows only in states "10" and "30". timerTv
        // receives the running countdown text, and timeTitleTv its caption.
        view = finder.findRequiredView(source, R.id.ll_timer, "field 'timerLl'");
        target.timerLl = finder.castView(view, R.id.ll_timer, "field 'timerLl'");
        view = finder.findRequiredView(source, R.id.tv_timer, "field 'timerTv'");
        target.timerTv = finder.castView(view, R.id.tv_timer, "field 'timerTv'");
        view = finder.findRequiredView(source, R.id.tv_real_name, "field 'realNameTv'");
        target.realNameTv = finder.castView(view, R.id.tv_real_name, "field 'realNameTv'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
        target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTv'");
        target.addressTv = finder.castView(view, R.id.tv_address, "field 'addressTv'");
        view = finder.findRequiredView(source, R.id.tv_time_title, "field 'timeTitleTv'");
        target.timeTitleTv = finder.castView(view, R.id.tv_time_title, "field 'timeTitleTv'");
    }

    /**
     * Drops the holder's references to the header views; their contents and visibility are left as
     * they are.
     */
    @Override
    public void unbind(T target) {
        target.stateIv = null;
        target.stateTv = null;
        target.timerLl = null;
        target.timerTv = null;
        target.realNameTv = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.timeTitleTv = null;
    }
}
