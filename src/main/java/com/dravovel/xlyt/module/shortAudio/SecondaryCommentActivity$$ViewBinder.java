/*
 * Binds the six views of a SecondaryCommentActivity's comment screen to its fields by id and
 * clears them again in unbind; only the bottom input bar gets a click handler, and it calls the
 * activity's onClick.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class SecondaryCommentActivity$$ViewBinder<T extends SecondaryCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_comment_input_bottom, "field 'inputBottom' and method 'onClick'");
    target.inputBottom = finder.castView(view, R.id.ll_comment_input_bottom, "field 'inputBottom'");
    // A debouncing listener, so a rapid second tap on the input bar reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The write icon, input box, send text, list and empty-state text are bound without click
    // handlers.
    view = finder.findRequiredView(source, R.id.iv_write_comment, "field 'writeIv'");
    target.writeIv = finder.castView(view, R.id.iv_write_comment, "field 'writeIv'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'inputEt'");
    target.inputEt = finder.castView(view, R.id.et_input, "field 'inputEt'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendTv'");
    target.sendTv = finder.castView(view, R.id.tv_send, "field 'sendTv'");
    view = finder.findRequiredView(source, R.id.secondary_comment_activity_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.secondary_comment_activity_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_comment_tv, "field 'noCommentTv'");
    target.noCommentTv = finder.castView(view, R.id.no_comment_tv, "field 'noCommentTv'");
  }

  /**
   * Drops every view reference set in bind, so the activity does not hold its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.inputBottom = null;
    target.writeIv = null;
    target.inputEt = null;
    target.sendTv = null;
    target.listView = null;
    target.noCommentTv = null;
  }
}
