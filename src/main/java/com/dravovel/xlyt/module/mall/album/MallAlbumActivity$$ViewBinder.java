/*
 * Connects each view field of MallAlbumActivity to the view with the matching resource id in the
 * source, and clears those fields again. bind finds each id with findRequiredView, which fails
 * with a message naming the field when the id is absent. castView then converts the view to the
 * field's declared type. unbind sets the same fields back to null so the activity stops holding
 * the views. bind must run before any field is read, and the id-to-field pairs here must match the
 * @Bind annotations on the activity.
 */
package com.dravovel.xlyt.module.mall.album;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * T is bounded by MallAlbumActivity so every assignment reaches that activity's package-private
 * fields directly.
 */
public class MallAlbumActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mall.album.MallAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is read from it right after being found.
    View view;
    // The banner comes first, but nothing depends on the order, since each pair touches only its
    // own field.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_expire, "field 'layoutExpire'");
    target.layoutExpire = finder.castView(view, R.id.layout_expire, "field 'layoutExpire'");
    view = finder.findRequiredView(source, R.id.layout_limit, "field 'layoutLimit'");
    target.layoutLimit = finder.castView(view, R.id.layout_limit, "field 'layoutLimit'");
    view = finder.findRequiredView(source, R.id.album_activity_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.album_activity_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'tvInstruction'");
    target.tvInstruction = finder.castView(view, R.id.tv_instruction, "field 'tvInstruction'");
    // lineInstruction is declared as a plain View, so it is assigned without castView; the other
    // line views below follow the same pattern.
    view = finder.findRequiredView(source, R.id.line_instruction, "field 'lineInstruction'");
    target.lineInstruction = view;
    view = finder.findRequiredView(source, R.id.tv_instruction2, "field 'tvInstruction2'");
    target.tvInstruction2 = finder.castView(view, R.id.tv_instruction2, "field 'tvInstruction2'");
    view = finder.findRequiredView(source, R.id.line_instruction2, "field 'lineInstruction2'");
    target.lineInstruction2 = view;
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tvSong'");
    target.tvSong = finder.castView(view, R.id.tv_song, "field 'tvSong'");
    view = finder.findRequiredView(source, R.id.line_song, "field 'lineSong'");
    target.lineSong = view;
    view = finder.findRequiredView(source, R.id.tv_song2, "field 'tvSong2'");
    target.tvSong2 = finder.castView(view, R.id.tv_song2, "field 'tvSong2'");
    view = finder.findRequiredView(source, R.id.line_song2, "field 'lineSong2'");
    target.lineSong2 = view;
    view = finder.findRequiredView(source, R.id.ll_hide_head, "field 'llHideHead'");
    target.llHideHead = finder.castView(view, R.id.ll_hide_head, "field 'llHideHead'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.tv_expire, "field 'tvExpire'");
    target.tvExpire = finder.castView(view, R.id.tv_expire, "field 'tvExpire'");
    view = finder.findRequiredView(source, R.id.tv_left_num, "field 'tvLeftNum'");
    target.tvLeftNum = finder.castView(view, R.id.tv_left_num, "field 'tvLeftNum'");
    view = finder.findRequiredView(source, R.id.tv_score_name, "field 'tvScoreName'");
    target.tvScoreName = finder.castView(view, R.id.tv_score_name, "field 'tvScoreName'");
    view = finder.findRequiredView(source, R.id.tv_goods_new_price, "field 'tvGoodsNewPrice'");
    target.tvGoodsNewPrice = finder.castView(view, R.id.tv_goods_new_price, "field 'tvGoodsNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'");
    target.tvGoodsOldPrice = finder.castView(view, R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'");
    // The field name tvsubmit does not follow the id tv_add_car, so a rename on either side must
    // update this pair and the annotation together.
    view = finder.findRequiredView(source, R.id.tv_add_car, "field 'tvsubmit'");
    target.tvsubmit = finder.castView(view, R.id.tv_add_car, "field 'tvsubmit'");
    view = finder.findRequiredView(source, R.id.tv_virtual_tag, "field 'tvVirtualTag'");
    target.tvVirtualTag = finder.castView(view, R.id.tv_virtual_tag, "field 'tvVirtualTag'");
    // swipeLayout is bound last; the activity uses it only after bind returns, to stop the refresh
    // spinner.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same 27 fields that bind set, so a later read before rebinding gets null instead
    // of a view from the discarded layout.
    target.banner = null;
    target.tvIndicator = null;
    target.tvScore = null;
    target.tvName = null;
    target.layoutExpire = null;
    target.layoutLimit = null;
    target.listView = null;
    target.scrollView = null;
    target.tvInstruction = null;
    target.lineInstruction = null;
    target.tvInstruction2 = null;
    target.lineInstruction2 = null;
    target.tvSong = null;
    target.lineSong = null;
    target.tvSong2 = null;
    target.lineSong2 = null;
    target.llHideHead = null;
    target.tvContent = null;
    target.tvLimit = null;
    target.tvExpire = null;
    target.tvLeftNum = null;
    target.tvScoreName = null;
    target.tvGoodsNewPrice = null;
    target.tvGoodsOldPrice = null;
    target.tvsubmit = null;
    target.tvVirtualTag = null;
    target.swipeLayout = null;
  }
}
