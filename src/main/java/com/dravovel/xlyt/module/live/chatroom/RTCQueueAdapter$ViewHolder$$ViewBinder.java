/*
 * Wires the three views of one queue row into a RTCQueueAdapter.ViewHolder and releases them
 * again. bind looks up the avatar, position and name views by id inside the row and casts each to
 * its field type. unbind clears the fields so the holder no longer references the row.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RTCQueueAdapter$ViewHolder$$ViewBinder<T extends RTCQueueAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override public void unbind(T target) {
        target.ivHead = null;
        target.tvNum = null;
        target.tvName = null;
    }
}
