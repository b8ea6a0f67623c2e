/*
 * Connects the adapter-level ivAnchorHead and tvAnchorName fields of RTCOnlineAdapter to views
 * with those ids, and clears them in unbind. Each lookup is required, so a missing id fails the
 * bind. Rows themselves are filled through RTCOnlineAdapter.ViewHolder, which has its own binder
 * that also covers the mic icon.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RTCOnlineAdapter$$ViewBinder<T extends RTCOnlineAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_anchor_head, "field 'ivAnchorHead'");
        target.ivAnchorHead = finder.castView(view, R.id.iv_anchor_head, "field 'ivAnchorHead'");
        view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'");
        target.tvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'tvAnchorName'");
    }

    @Override
    public void unbind(T target) {
        target.ivAnchorHead = null;
        target.tvAnchorName = null;
    }
}
