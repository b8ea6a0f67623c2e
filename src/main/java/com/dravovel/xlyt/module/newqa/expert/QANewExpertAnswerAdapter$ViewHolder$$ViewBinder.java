/*
 * Copies each view the holder needs out of an inflated row into the holder's fields, and clears
 * those fields again. bind looks up each of the nine ids in turn and casts the view it finds to
 * the field's type, and unbind sets the same nine fields back to null.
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
 * Typed on T so any subclass of the holder can be bound; ButterKnife.bind in the holder's
 * constructor reaches this class through its generated name.
 */
public class QANewExpertAnswerAdapter$ViewHolder$$ViewBinder<T extends QANewExpertAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the id is absent from the
    // row, so a layout missing any of these ids cannot leave a half-filled holder.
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
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's hold on the row's views; a later bind fills them
    // again.
    target.ivChase = null;
    target.ivImg = null;
    target.tvImgNum = null;
    target.rlImg = null;
    target.rtContent = null;
    target.tvBubble = null;
    target.tvStatus = null;
    target.tvAging = null;
    target.tvLookNum = null;
  }
}
