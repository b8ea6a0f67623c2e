/*
 * Connects the detail screen's view fields to the views in its inflated layout, and disconnects
 * them again. bind must run before any field is read; the activity's onCreate does this through
 * ButterKnife.bind after setContentView. unbind sets the same thirteen fields back to null, so the
 * activity no longer holds those views.
 */
package com.dravovel.xlyt.module.newqa;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewDetailActivity$$ViewBinder<T extends com.dravovel.xlyt.module.newqa.QANewDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's declared type.
   * findRequiredView fails with the quoted field description when an id is absent, so a layout
   * that drops any of these ids fails here rather than leaving a null field for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.btn_qa_bottom, "field 'btnQABottom'");
    target.btnQABottom = finder.castView(view, R.id.btn_qa_bottom, "field 'btnQABottom'");
    view = finder.findRequiredView(source, R.id.ll_qa_bottom, "field 'llQABottom'");
    target.llQABottom = finder.castView(view, R.id.ll_qa_bottom, "field 'llQABottom'");
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_bubble, "field 'tvBubble'");
    target.tvBubble = finder.castView(view, R.id.tv_bubble, "field 'tvBubble'");
    view = finder.findRequiredView(source, R.id.tv_fillet, "field 'tvFillet'");
    target.tvFillet = finder.castView(view, R.id.tv_fillet, "field 'tvFillet'");
    view = finder.findRequiredView(source, R.id.rl_bubble, "field 'rlBubble'");
    target.rlBubble = finder.castView(view, R.id.rl_bubble, "field 'rlBubble'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Clears exactly the fields that bind assigns. Any field added to bind needs a matching line
   * here, or its view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
    target.btnQABottom = null;
    target.llQABottom = null;
    target.llBuy = null;
    target.ivHead = null;
    target.tvName = null;
    target.rvTag = null;
    target.rlUserInfo = null;
    target.tvBubble = null;
    target.tvFillet = null;
    target.rlBubble = null;
    target.tvContent = null;
  }
}
