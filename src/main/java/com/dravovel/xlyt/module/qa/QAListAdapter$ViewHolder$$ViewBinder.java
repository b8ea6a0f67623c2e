/*
 * Connects each of the 11 ViewHolder fields of QAListAdapter to its view inside one inflated list
 * row, and releases them all again in unbind. ButterKnife calls bind once per new row, and the
 * resulting references are cached in the row's tag.
 */
package com.dravovel.xlyt.module.qa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.EllipseTextView;

public class QAListAdapter$ViewHolder$$ViewBinder<T extends QAListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two steps: find the view by id, then cast it to the field's
    // type. findRequiredView fails when the id is absent from the layout, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.expert_name_txt, "field 'expertNameTxt'");
    target.expertNameTxt = finder.castView(view, R.id.expert_name_txt, "field 'expertNameTxt'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
    view = finder.findRequiredView(source, R.id.expert_info_txt, "field 'expertInfoTxt'");
    target.expertInfoTxt = finder.castView(view, R.id.expert_info_txt, "field 'expertInfoTxt'");
    view = finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
    target.tagTxt = finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.expert_info_layout, "field 'expertInfoLayout'");
    target.expertInfoLayout = finder.castView(view, R.id.expert_info_layout, "field 'expertInfoLayout'");
    // The layout id expand_text_view is bound to the field contentTxt, so the id and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.expand_text_view, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
    target.voiceDurationTxt = finder.castView(view, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
  }

  /**
   * Clears all 11 references bound above so the holder no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.expertNameTxt = null;
    target.rvTag = null;
    target.expertInfoTxt = null;
    target.tagTxt = null;
    target.voiceLayout = null;
    target.picGrid = null;
    target.expertInfoLayout = null;
    target.contentTxt = null;
    target.headImg = null;
    target.contentLayout = null;
    target.voiceDurationTxt = null;
  }
}
