/*
 * Connects the eight view fields of a lottery history detail row holder to the views of a row
 * layout, and clears them again. bind looks up each view by its resource id in the source, casts
 * it to the field's type and stores it on the target. unbind sets the same eight fields back to
 * null.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotteryHistoryDetailAdapter$ViewHolder$$ViewBinder<T extends LotteryHistoryDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout has no view with
        // this id, so a renamed or removed id breaks binding at once rather than leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
        // castView converts the found view to the declared field type; the field name string is
        // used only for the error message if the view has the wrong type.
        target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
        view = (View) finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
        target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
        target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = (View) finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    }

    @Override
    public void unbind(T target) {
        target.contentTxt = null;
        target.timeTxt = null;
        target.tvContent = null;
        target.stateTxt = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddr = null;
        target.llDetail = null;
    }
}
