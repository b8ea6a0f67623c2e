/*
 * Binds the tv_content view to InteractionViewHolder.contentTv, failing with the quoted field name
 * if a row lacks that id, and sets contentTv to null on unbind.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotteryRevokeInteractionAdapter$InteractionViewHolder$$ViewBinder<T extends LotteryRevokeInteractionAdapter.InteractionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.tv_content, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
  }
}
