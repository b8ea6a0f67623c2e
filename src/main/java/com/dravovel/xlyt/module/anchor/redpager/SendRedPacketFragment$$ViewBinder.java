/*
 * Binds the sixteen views of the red-packet send screen onto the matching package-visible fields
 * of a SendRedPacketFragment, and clears them again. bind() runs once against an inflated layout.
 * unbind() nulls the same sixteen fields, so they must be bound again before the fragment uses any
 * of them.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class SendRedPacketFragment$$ViewBinder<T extends SendRedPacketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets its value in two steps. First findRequiredView looks up the id in source; with
   * ButterKnife this fails at bind time if the layout lacks the id, so the field is never left
   * null. Then castView converts the view to the field's declared type. The quoted description
   * only appears in error messages. The single local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Adding a bound field means adding a lookup-and-cast pair here and a matching null assignment
    // in unbind; otherwise the field stays null or keeps a stale view.
    view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
    target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
    view = finder.findRequiredView(source, R.id.moneyge_txt, "field 'moneygeTxt'");
    target.moneygeTxt = finder.castView(view, R.id.moneyge_txt, "field 'moneygeTxt'");
    view = finder.findRequiredView(source, R.id.money_edt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.money_edt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.tag_unit_txt, "field 'tagUnitTxt'");
    target.tagUnitTxt = finder.castView(view, R.id.tag_unit_txt, "field 'tagUnitTxt'");
    view = finder.findRequiredView(source, R.id.total_txt, "field 'totalTxt'");
    target.totalTxt = finder.castView(view, R.id.total_txt, "field 'totalTxt'");
    view = finder.findRequiredView(source, R.id.redpaper_txt, "field 'redpaperTxt'");
    target.redpaperTxt = finder.castView(view, R.id.redpaper_txt, "field 'redpaperTxt'");
    view = finder.findRequiredView(source, R.id.redpaperge_txt, "field 'redpapergeTxt'");
    target.redpapergeTxt = finder.castView(view, R.id.redpaperge_txt, "field 'redpapergeTxt'");
    view = finder.findRequiredView(source, R.id.redpaper_edt, "field 'redpaperEdt'");
    target.redpaperEdt = finder.castView(view, R.id.redpaper_edt, "field 'redpaperEdt'");
    view = finder.findRequiredView(source, R.id.alias_txt, "field 'aliasTxt'");
    target.aliasTxt = finder.castView(view, R.id.alias_txt, "field 'aliasTxt'");
    view = finder.findRequiredView(source, R.id.redpapername_edt, "field 'redpapernameEdt'");
    target.redpapernameEdt = finder.castView(view, R.id.redpapername_edt, "field 'redpapernameEdt'");
    view = finder.findRequiredView(source, R.id.link_edt, "field 'linkEdt'");
    target.linkEdt = finder.castView(view, R.id.link_edt, "field 'linkEdt'");
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.sendredpaper_send, "field 'sendredpaperSend'");
    target.sendredpaperSend = finder.castView(view, R.id.sendredpaper_send, "field 'sendredpaperSend'");
    view = finder.findRequiredView(source, R.id.switch_token, "field 'switchToken'");
    target.switchToken = finder.castView(view, R.id.switch_token, "field 'switchToken'");
    view = finder.findRequiredView(source, R.id.edt_token, "field 'edtToken'");
    target.edtToken = finder.castView(view, R.id.edt_token, "field 'edtToken'");
  }

  /**
   * Drops every view reference so the target no longer holds views from a destroyed layout. Any
   * bound field read after this sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.moneyTxt = null;
    target.moneygeTxt = null;
    target.moneyEdt = null;
    target.tagUnitTxt = null;
    target.totalTxt = null;
    target.redpaperTxt = null;
    target.redpapergeTxt = null;
    target.redpaperEdt = null;
    target.aliasTxt = null;
    target.redpapernameEdt = null;
    target.linkEdt = null;
    target.picImg = null;
    target.deleteImg = null;
    target.sendredpaperSend = null;
    target.switchToken = null;
    target.edtToken = null;
  }
}
