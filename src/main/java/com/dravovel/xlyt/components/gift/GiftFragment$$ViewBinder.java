/*
 * Binds the thirteen view fields of a GiftFragment and later clears them. bind looks up each view
 * by resource id in the given source, casts it to the field's type and stores it on the target.
 * GiftFragment passes its dialog as the source in onCreateDialog, so every id must exist in the
 * dialog's content layout. Lookups are required, so a missing view makes findRequiredView throw
 * instead of leaving a null field.
 */
package com.dravovel.xlyt.components.gift;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class GiftFragment$$ViewBinder<T extends GiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each pair of lines looks up the view and then assigns
    // its cast.
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.dot_layout, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.dot_layout, "field 'dotLayout'");
    view = finder.findRequiredView(source, R.id.score_txt, "field 'scoreTxt'");
    target.scoreTxt = finder.castView(view, R.id.score_txt, "field 'scoreTxt'");
    view = finder.findRequiredView(source, R.id.num_edt, "field 'numEdt'");
    target.numEdt = finder.castView(view, R.id.num_edt, "field 'numEdt'");
    view = finder.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    target.numLayout = finder.castView(view, R.id.num_layout, "field 'numLayout'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
    target.llAnchor = finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
    view = finder.findRequiredView(source, R.id.tv_select_anchor, "field 'tvSelectAnchor'");
    target.tvSelectAnchor = finder.castView(view, R.id.tv_select_anchor, "field 'tvSelectAnchor'");
    view = finder.findRequiredView(source, R.id.iv_coin_icon, "field 'coinIcon'");
    target.coinIcon = finder.castView(view, R.id.iv_coin_icon, "field 'coinIcon'");
    view = finder.findRequiredView(source, R.id.iv_score_icon, "field 'scoreIcon'");
    target.scoreIcon = finder.castView(view, R.id.iv_score_icon, "field 'scoreIcon'");
    view = finder.findRequiredView(source, R.id.iv_recharge, "field 'rechargeIv'");
    target.rechargeIv = finder.castView(view, R.id.iv_recharge, "field 'rechargeIv'");
    view = finder.findRequiredView(source, R.id.iv_select_num, "field 'selectNumIv'");
    target.selectNumIv = finder.castView(view, R.id.iv_select_num, "field 'selectNumIv'");
    view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'coinNumTv'");
    target.coinNumTv = finder.castView(view, R.id.tv_coin_num, "field 'coinNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.dotLayout = null;
    target.scoreTxt = null;
    target.numEdt = null;
    target.numLayout = null;
    target.sendBtn = null;
    target.llAnchor = null;
    target.tvSelectAnchor = null;
    target.coinIcon = null;
    target.scoreIcon = null;
    target.rechargeIv = null;
    target.selectNumIv = null;
    target.coinNumTv = null;
  }
}
