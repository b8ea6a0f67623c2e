/*
 * Fills the fields of ShortAudioCommentAdapter.ViewHolder from a comment row's view, and clears
 * them again. ButterKnife finds this binder by the holder class's name when ViewHolder calls
 * ButterKnife.bind, then calls bind with the row view as the source. unbind sets the same fields
 * back to null. Both methods must cover the same fields, so a new @Bind field in ViewHolder needs
 * matching lines in each.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.RichText;

public class ShortAudioCommentAdapter$ViewHolder$$ViewBinder<T extends ShortAudioCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The view variable is reused for every lookup. Each pair of lines first finds the view by id,
    // then casts it to the field's declared type. The quoted field name appears only in the
    // exception text, when the id is missing from the layout or the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.prise_ll, "field 'priseLL'");
    target.priseLL = finder.castView(view, R.id.prise_ll, "field 'priseLL'");
    view = finder.findRequiredView(source, R.id.prise_iv, "field 'priseIv'");
    target.priseIv = finder.castView(view, R.id.prise_iv, "field 'priseIv'");
    view = finder.findRequiredView(source, R.id.prise_num_tv, "field 'priseNumTv'");
    target.priseNumTv = finder.castView(view, R.id.prise_num_tv, "field 'priseNumTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'photoGridView'");
    target.photoGridView = finder.castView(view, R.id.photo_gridview, "field 'photoGridView'");
    view = finder.findRequiredView(source, R.id.voice_txt, "field 'voiceTxt'");
    target.voiceTxt = finder.castView(view, R.id.voice_txt, "field 'voiceTxt'");
    view = finder.findRequiredView(source, R.id.voice_img, "field 'voiceImg'");
    target.voiceImg = finder.castView(view, R.id.voice_img, "field 'voiceImg'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.reply_ll, "field 'replyLL'");
    target.replyLL = finder.castView(view, R.id.reply_ll, "field 'replyLL'");
    view = finder.findRequiredView(source, R.id.reply_tv, "field 'replyTv'");
    target.replyTv = finder.castView(view, R.id.reply_tv, "field 'replyTv'");
    view = finder.findRequiredView(source, R.id.reply_num_tv, "field 'replyNumTv'");
    target.replyNumTv = finder.castView(view, R.id.reply_num_tv, "field 'replyNumTv'");
    // The row's root layout goes into bgLayout, which the adapter recolors for hot comments.
    view = finder.findRequiredView(source, R.id.comment_item_rl, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.comment_item_rl, "field 'bgLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fifteen fields that bind sets, so the holder no longer refers to the
    // row's views.
    target.headImg = null;
    target.nameTv = null;
    target.priseLL = null;
    target.priseIv = null;
    target.priseNumTv = null;
    target.contentTv = null;
    target.photoGridView = null;
    target.voiceTxt = null;
    target.voiceImg = null;
    target.voiceLayout = null;
    target.timeTv = null;
    target.replyLL = null;
    target.replyTv = null;
    target.replyNumTv = null;
    target.bgLayout = null;
  }
}
