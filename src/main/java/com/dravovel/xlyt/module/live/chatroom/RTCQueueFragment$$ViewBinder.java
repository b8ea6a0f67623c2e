/*
 * Binds the queue fragment's list, apply button and empty-state text by id after its layout is
 * inflated, failing with the quoted field name if one is missing. unbind nulls all three fields,
 * which is why the fragment's network callbacks check btnApply for null.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RTCQueueFragment$$ViewBinder<T extends RTCQueueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.btnApply = null;
    target.tvEmpty = null;
  }
}
