/*
 * Fills a LotteryHistoryAdapter.ViewHolder from one row view. bind looks up the content, time,
 * arrow and state views by id and casts each into its field, and unbind sets all four fields to
 * null. LotteryHistoryAdapter triggers bind through ButterKnife.bind in the holder's constructor.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotteryHistoryAdapter$ViewHolder$$ViewBinder<T extends LotteryHistoryAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of the four ids fails and names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
  }

  @Override public void unbind(T target) {
    target.contentTxt = null;
    target.timeTxt = null;
    target.ivArrow = null;
    target.stateTxt = null;
  }
}
