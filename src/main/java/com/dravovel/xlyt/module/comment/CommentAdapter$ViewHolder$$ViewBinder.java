/*
 * Fills the view fields of CommentAdapter.ViewHolder from one comment row view, and clears them
 * again. bind looks up each of the fourteen ids in source through the finder and casts each result
 * to the field's declared type. unbind sets the same fields to null. ButterKnife.bind in the
 * ViewHolder constructor reaches this binder, so every field is set before the adapter uses the
 * holder.
 */
package com.dravovel.xlyt.module.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.RichText;

/**
 * The type bound lets one binder serve ViewHolder and any subclass of it.
 */
public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; it only carries each found view into the cast
    // that follows.
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted string
    // names the field in that error. So every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    // castView needs the found view to match the field type, for example a RichText for
    // content_txt, or binding fails for that field.
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.comment_txt, "field 'commentTxt'");
    target.commentTxt = finder.castView(view, R.id.comment_txt, "field 'commentTxt'");
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.photo_gridview, "field 'photoGridview'");
    target.photoGridview = finder.castView(view, R.id.photo_gridview, "field 'photoGridview'");
    view = finder.findRequiredView(source, R.id.voice_txt, "field 'voiceTxt'");
    target.voiceTxt = finder.castView(view, R.id.voice_txt, "field 'voiceTxt'");
    view = finder.findRequiredView(source, R.id.voice_img, "field 'voiceImg'");
    target.voiceImg = finder.castView(view, R.id.voice_img, "field 'voiceImg'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.comment_listView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.comment_listView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.more_txt, "field 'moreTxt'");
    target.moreTxt = finder.castView(view, R.id.more_txt, "field 'moreTxt'");
    view = finder.findRequiredView(source, R.id.good_txt, "field 'goodTxt'");
    target.goodTxt = finder.castView(view, R.id.good_txt, "field 'goodTxt'");
    view = finder.findRequiredView(source, R.id.comment_top_text, "field 'commentTopText'");
    target.commentTopText = finder.castView(view, R.id.comment_top_text, "field 'commentTopText'");
  }

  /**
   * After this runs, every view field is null, so the holder must be bound again before the
   * adapter reads it.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameTxt = null;
    target.logoImg = null;
    target.commentTxt = null;
    target.contentTxt = null;
    target.photoGridview = null;
    target.voiceTxt = null;
    target.voiceImg = null;
    target.voiceLayout = null;
    target.timeTxt = null;
    target.commentListView = null;
    target.moreTxt = null;
    target.goodTxt = null;
    target.commentTopText = null;
  }
}
