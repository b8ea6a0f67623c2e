/*
 * Connects RTCFragment's six @Bind fields to views found by id in its inflated layout, and clears
 * them again. bind() runs from ButterKnife.bind(this, view) in onCreateView, and unbind() runs
 * from ButterKnife.unbind(this) in onDestroyView.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.tablayout.TabLayout;

public class RTCFragment$$ViewBinder<T extends RTCFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids fails at bind time; castView
     * then gives each view the type of its field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.vp_rtc, "field 'vpRtc'");
        target.vpRtc = finder.castView(view, R.id.vp_rtc, "field 'vpRtc'");
        view = finder.findRequiredView(source, R.id.tv_queue_order, "field 'tvQueueOrder'");
        target.tvQueueOrder = finder.castView(view, R.id.tv_queue_order, "field 'tvQueueOrder'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.ll_queue, "field 'llQueue'");
        target.llQueue = finder.castView(view, R.id.ll_queue, "field 'llQueue'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    }

    /**
     * Because the fields are nulled once the view is destroyed, callbacks in RTCFragment that may
     * arrive later check llQueue for null.
     */
    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.vpRtc = null;
        target.tvQueueOrder = null;
        target.btnCancel = null;
        target.llQueue = null;
        target.ivClose = null;
    }
}
