/*
 * Wires the nine wallet-screen views into WalletMainActivity's fields by resource id, and clears
 * them again. bind looks up each id in the given source, casts the view to the field's declared
 * type and assigns it. unbind sets the same nine fields back to null. The two methods must cover
 * the same fields, so adding a bound view means editing both.
 */
package com.dravovel.xlyt.module.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class WalletMainActivity$$ViewBinder<T extends WalletMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source. castView fails the same way if the found view is not the declared type. Either way,
    // a layout mismatch surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.rl_virtual_coin, "field 'virtualCoinRl'");
    target.virtualCoinRl = (RelativeLayout) finder.castView(view, R.id.rl_virtual_coin, "field 'virtualCoinRl'");
    view = finder.findRequiredView(source, R.id.rl_red_pack, "field 'redPackRl'");
    target.redPackRl = (RelativeLayout) finder.castView(view, R.id.rl_red_pack, "field 'redPackRl'");
    view = finder.findRequiredView(source, R.id.rl_point, "field 'pointRl'");
    target.pointRl = (RelativeLayout) finder.castView(view, R.id.rl_point, "field 'pointRl'");
    view = finder.findRequiredView(source, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    target.virtualCoinNumTv = (TextView) finder.castView(view, R.id.tv_virtual_coin_num, "field 'virtualCoinNumTv'");
    view = finder.findRequiredView(source, R.id.tv_virtual_coin, "field 'virtualCoinTv'");
    target.virtualCoinTv = (TextView) finder.castView(view, R.id.tv_virtual_coin, "field 'virtualCoinTv'");
    view = finder.findRequiredView(source, R.id.tv_red_pack_num, "field 'redPackNumTv'");
    target.redPackNumTv = (TextView) finder.castView(view, R.id.tv_red_pack_num, "field 'redPackNumTv'");
    view = finder.findRequiredView(source, R.id.tv_red_pack, "field 'redPackTv'");
    target.redPackTv = (TextView) finder.castView(view, R.id.tv_red_pack, "field 'redPackTv'");
    view = finder.findRequiredView(source, R.id.tv_point_num, "field 'pointNumTv'");
    target.pointNumTv = (TextView) finder.castView(view, R.id.tv_point_num, "field 'pointNumTv'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'pointTv'");
    target.pointTv = (TextView) finder.castView(view, R.id.tv_point, "field 'pointTv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the activity no longer holds its views; reading any of these
    // fields after this call yields null.
    target.virtualCoinRl = null;
    target.redPackRl = null;
    target.pointRl = null;
    target.virtualCoinNumTv = null;
    target.virtualCoinTv = null;
    target.redPackNumTv = null;
    target.redPackTv = null;
    target.pointNumTv = null;
    target.pointTv = null;
  }
}
