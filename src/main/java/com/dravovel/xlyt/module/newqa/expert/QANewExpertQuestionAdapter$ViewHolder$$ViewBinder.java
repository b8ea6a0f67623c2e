/*
 * Copies ten views out of an inflated row into the question adapter's holder, and clears them
 * again. bind looks up each id with findRequiredView and casts the result to the field's type, in
 * declaration order, and unbind sets all ten fields back to null.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.RichText;

/**
 * ButterKnife.bind in QANewExpertQuestionAdapter.ViewHolder reaches this class through its
 * generated name. Both adapters build that holder over the same row layout, so that layout must
 * hold all ten ids.
 */
public class QANewExpertQuestionAdapter$ViewHolder$$ViewBinder<T extends QANewExpertQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws an exception that names the field, so no holder is left partly filled.
    view = finder.findRequiredView(source, R.id.iv_chase, "field 'ivChase'");
    target.ivChase = finder.castView(view, R.id.iv_chase, "field 'ivChase'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'tvImgNum'");
    target.tvImgNum = finder.castView(view, R.id.tv_img_num, "field 'tvImgNum'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    view = finder.findRequiredView(source, R.id.rt_content, "field 'rtContent'");
    target.rtContent = finder.castView(view, R.id.rt_content, "field 'rtContent'");
    view = finder.findRequiredView(source, R.id.tv_bubble, "field 'tvBubble'");
    target.tvBubble = finder.castView(view, R.id.tv_bubble, "field 'tvBubble'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_aging, "field 'tvAging'");
    target.tvAging = finder.castView(view, R.id.tv_aging, "field 'tvAging'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tvLookNum'");
    target.tvLookNum = finder.castView(view, R.id.tv_look_num, "field 'tvLookNum'");
    // txt_qa_answer is the one id beyond the nine that the answer adapter's own holder binds; it
    // carries the answer button's label.
    view = finder.findRequiredView(source, R.id.txt_qa_answer, "field 'txtQAAnswer'");
    target.txtQAAnswer = finder.castView(view, R.id.txt_qa_answer, "field 'txtQAAnswer'");
  }

  @Override
  public void unbind(T target) {
    // Releases every bound view, so the holder must be bound again before it is used.
    target.ivChase = null;
    target.ivImg = null;
    target.tvImgNum = null;
    target.rlImg = null;
    target.rtContent = null;
    target.tvBubble = null;
    target.tvStatus = null;
    target.tvAging = null;
    target.tvLookNum = null;
    target.txtQAAnswer = null;
  }
}
