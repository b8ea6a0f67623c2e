/*
 * Fills the view fields of a QANewMainListAdapter.ViewHolder from one row view, and clears them
 * again. ButterKnife.bind(holder, view) in the holder's constructor reaches bind, which looks up
 * each of thirteen ids under source and casts the result to the field's declared type. unbind sets
 * the same thirteen fields to null, so the holder keeps no references to the row's views.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.RichText;

public class QANewMainListAdapter$ViewHolder$$ViewBinder<T extends QANewMainListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup. Each find and cast pair passes the same id
    // together with a field description, which ButterKnife puts in its error when a required view
    // is missing or has the wrong type.
    View view;
    // findRequiredView fails rather than returning null, so the row layout must contain every id
    // listed here; a layout without one of them cannot be bound.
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

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set that bind assigns. A field added to bind but not here
    // would keep pointing at a view from the old row.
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
  }
}
