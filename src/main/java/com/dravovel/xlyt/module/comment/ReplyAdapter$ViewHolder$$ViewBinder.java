/*
 * Finds the three view fields of ReplyAdapter.ViewHolder by id, casts them to their field types,
 * and clears them in unbind.
 */
package com.dravovel.xlyt.module.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binds ViewHolder's annotated views; written in the form of the ButterKnife 7 binders around it.
 */
public class ReplyAdapter$ViewHolder$$ViewBinder<T extends ReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.reply_txt, "field 'replyTxt'");
    target.replyTxt = finder.castView(view, R.id.reply_txt, "field 'replyTxt'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.delete_txt, "field 'deleteTxt'");
    target.deleteTxt = finder.castView(view, R.id.delete_txt, "field 'deleteTxt'");
  }

  @Override
  public void unbind(T target) {
    // The three fields set in bind are nulled here, so the holder drops its views.
    target.replyTxt = null;
    target.llReply = null;
    target.deleteTxt = null;
  }
}
