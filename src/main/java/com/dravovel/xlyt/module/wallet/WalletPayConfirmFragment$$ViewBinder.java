package com.dravovel.xlyt.module.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class WalletPayConfirmFragment$$ViewBinder<T extends WalletPayConfirmFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_img, "field 'closeImg'");
        target.closeImg = finder.castView(view, R.id.close_img, "field 'closeImg'");
        view = finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
        target.tagTxt = finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
        view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
        target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
        view = finder.findRequiredView(source, R.id.alipay_rad, "field 'alipayRad'");
        target.alipayRad = finder.castView(view, R.id.alipay_rad, "field 'alipayRad'");
        view = finder.findRequiredView(source, R.id.weixin_rad, "field 'weixinRad'");
        target.weixinRad = finder.castView(view, R.id.weixin_rad, "field 'weixinRad'");
        view = finder.findRequiredView(source, R.id.balance_rad, "field 'balanceRad'");
        target.balanceRad = finder.castView(view, R.id.balance_rad, "field 'balanceRad'");
        view = finder.findRequiredView(source, R.id.balance_tag_txt, "field 'balanceTagTxt'");
        target.balanceTagTxt = finder.castView(view, R.id.balance_tag_txt, "field 'balanceTagTxt'");
        view = finder.findRequiredView(source, R.id.balance_txt, "field 'balanceTxt'");
        target.balanceTxt = finder.castView(view, R.id.balance_txt, "field 'balanceTxt'");
        view = finder.findRequiredView(source, R.id.balance_img, "field 'balanceImg'");
        target.balanceImg = finder.castView(view, R.id.balance_img, "field 'balanceImg'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    }

    @Override public void unbind(T target) {
        target.closeImg = null;
        target.tagTxt = null;
        target.moneyTxt = null;
        target.alipayRad = null;
        target.weixinRad = null;
        target.balanceRad = null;
        target.balanceTagTxt = null;
        target.balanceTxt = null;
        target.balanceImg = null;
        target.submitBtn = null;
    }
}
