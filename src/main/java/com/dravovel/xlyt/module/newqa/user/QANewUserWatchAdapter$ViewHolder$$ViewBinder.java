/*
 * Connects each view field of the adapter's row holder to its view inside an inflated row, and
 * releases them again. bind finds each id in the source through the ButterKnife finder and casts
 * the view to the field's declared type. unbind clears the same thirteen fields, so the holder no
 * longer references the row's views.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.RichText;

public class QANewUserWatchAdapter$ViewHolder$$ViewBinder<T extends QANewUserWatchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the id is absent from the row,
   * so the layout must contain every id listed here; castView then checks that the view matches
   * the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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

  /**
   * Nulls every field that bind assigned; after this, any use of the holder's views throws a
   * NullPointerException.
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
  }
}
