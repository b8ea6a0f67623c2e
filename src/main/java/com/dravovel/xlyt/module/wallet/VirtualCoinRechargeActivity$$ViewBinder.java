/*
 * Connects the recharge activity's ten view fields to views found by resource id, and clears them
 * again. ButterKnife.bind in the activity runs bind after the layout is set, with the finder
 * resolving ids against the given source. unbind drops the same fields, so the activity keeps no
 * references to its views afterwards.
 */
package com.dravovel.xlyt.module.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.RichText;

public class VirtualCoinRechargeActivity$$ViewBinder<T extends com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps with the same id. findRequiredView looks the view up and fails with
   * the quoted field description when it is missing, then castView converts it to the field's
   * declared type. A layout lacking any of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_virtual_protocol, "field 'protocolTv'");
    target.protocolTv = finder.castView(view, R.id.tv_virtual_protocol, "field 'protocolTv'");
    view = finder.findRequiredView(source, R.id.btn_virtual_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_virtual_submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.tv_virtual_count, "field 'virtualCountTv'");
    target.virtualCountTv = finder.castView(view, R.id.tv_virtual_count, "field 'virtualCountTv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.tv_user_name, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.recyclerview_virtual, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_virtual, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'alipayLL'");
    target.alipayLL = finder.castView(view, R.id.ll_alipay, "field 'alipayLL'");
    view = finder.findRequiredView(source, R.id.iv_alipay_check, "field 'alipayCheckIv'");
    target.alipayCheckIv = finder.castView(view, R.id.iv_alipay_check, "field 'alipayCheckIv'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'wechatLL'");
    target.wechatLL = finder.castView(view, R.id.ll_wechat, "field 'wechatLL'");
    view = finder.findRequiredView(source, R.id.iv_wechat_check, "field 'wechatCheckIv'");
    target.wechatCheckIv = finder.castView(view, R.id.iv_wechat_check, "field 'wechatCheckIv'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.ll_top, "field 'topLl'");
  }

  /**
   * Sets back to null exactly the fields that bind assigned, so a field added to bind needs a
   * matching line here to be released as well.
   */
  @Override public void unbind(T target) {
    target.protocolTv = null;
    target.submitBtn = null;
    target.virtualCountTv = null;
    target.userNameTv = null;
    target.recyclerView = null;
    target.alipayLL = null;
    target.alipayCheckIv = null;
    target.wechatLL = null;
    target.wechatCheckIv = null;
    target.topLl = null;
  }
}
