/*
 * Fills the three view fields of RTCOnlineAdapter.ViewHolder from a row view and clears them in
 * unbind. It runs from ButterKnife.bind in the ViewHolder constructor, once per freshly inflated
 * row; reused rows get their holder back from the view tag instead. Each lookup is required, so a
 * row layout missing iv_anchor_head, tv_anchor_name or iv_mic fails when bound.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RTCOnlineAdapter$ViewHolder$$ViewBinder<T extends RTCOnlineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_anchor_head, "field 'ivAnchorHead'");
        target.ivAnchorHead = finder.castView(view, R.id.iv_anchor_head, "field 'ivAnchorHead'");
        view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'");
        target.tvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'tvAnchorName'");
        view = finder.findRequiredView(source, R.id.iv_mic, "field 'ivMic'");
        target.ivMic = finder.castView(view, R.id.iv_mic, "field 'ivMic'");
    }

    @Override
    public void unbind(T target) {
        target.ivAnchorHead = null;
        target.tvAnchorName = null;
        target.ivMic = null;
    }
}
