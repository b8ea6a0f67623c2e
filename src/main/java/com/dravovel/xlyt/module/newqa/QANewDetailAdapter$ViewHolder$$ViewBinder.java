/*
 * Butter Knife binder for the detail-row holder: bind looks up each annotated id in the source
 * view, casts it to the field's declared type and stores it, and unbind clears the same fields.
 * Each lookup is required, so a row layout that lacks one of these ids, or holds one under a
 * different view type, fails while binding rather than leaving a null field. The quoted
 * description in each call names the target field for that failure's message.
 */
package com.dravovel.xlyt.module.newqa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.RichText;

public class QANewDetailAdapter$ViewHolder$$ViewBinder<T extends QANewDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused across all lookups; the pairs follow the field order in
   * QANewDetailAdapter.ViewHolder, and no pair depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_chase, "field 'ivChase'");
    target.ivChase = finder.castView(view, R.id.iv_chase, "field 'ivChase'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'tvImgNum'");
    target.tvImgNum = finder.castView(view, R.id.tv_img_num, "field 'tvImgNum'");
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
    // The cast target here is the custom RichText type, so the layout must declare that view class
    // at rt_content.
    view = finder.findRequiredView(source, R.id.rt_content, "field 'rtContent'");
    target.rtContent = finder.castView(view, R.id.rt_content, "field 'rtContent'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // rv_tag must be a RecyclerView; the adapter later attaches a horizontal layout manager and a
    // tag adapter to it.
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
    // gridview_photo must be an AtMostGridView, the type the adapter gives a picture grid adapter
    // to.
    view = finder.findRequiredView(source, R.id.gridview_photo, "field 'gridviewPhoto'");
    target.gridviewPhoto = finder.castView(view, R.id.gridview_photo, "field 'gridviewPhoto'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tvLookNum'");
    target.tvLookNum = finder.castView(view, R.id.tv_look_num, "field 'tvLookNum'");
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    // From here on, field and id names differ: expertLayout comes from layout_expert_info and
    // infoLayout from rl_info, and the description strings follow the field names.
    view = finder.findRequiredView(source, R.id.layout_expert_info, "field 'expertLayout'");
    target.expertLayout = finder.castView(view, R.id.layout_expert_info, "field 'expertLayout'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.rl_info, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_expired, "field 'tvExpired'");
    target.tvExpired = finder.castView(view, R.id.tv_expired, "field 'tvExpired'");
    // item_qa_c and item_qa_a map to itemC (LinearLayout) and itemA (RelativeLayout); itemA is the
    // block the adapter hides for an empty answer.
    view = finder.findRequiredView(source, R.id.item_qa_c, "field 'itemC'");
    target.itemC = finder.castView(view, R.id.item_qa_c, "field 'itemC'");
    view = finder.findRequiredView(source, R.id.item_qa_a, "field 'itemA'");
    target.itemA = finder.castView(view, R.id.item_qa_a, "field 'itemA'");
  }

  /**
   * Clears all 24 fields set in bind, in the same order, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.ivChase = null;
    target.ivImg = null;
    target.tvImgNum = null;
    target.rlImg = null;
    target.rtContent = null;
    target.ivHead = null;
    target.tvName = null;
    target.rvTag = null;
    target.rlUserInfo = null;
    target.tvBubble = null;
    target.tvFillet = null;
    target.rlBubble = null;
    target.tvContent = null;
    target.gridviewPhoto = null;
    target.tvDate = null;
    target.tvValue = null;
    target.tvLookNum = null;
    target.voiceTv = null;
    target.expertLayout = null;
    target.infoLayout = null;
    target.llContent = null;
    target.tvExpired = null;
    target.itemC = null;
    target.itemA = null;
  }
}
