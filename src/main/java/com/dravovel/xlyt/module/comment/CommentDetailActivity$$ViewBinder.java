/*
 * Connects each view field of the comment detail screen to the view with the matching resource id,
 * and later clears those references. bind looks every id up in the given source through the
 * finder, casts the view to the field's declared type and assigns it to the target. unbind sets
 * the same 22 fields back to null. The two methods cover the same fields, so a field added to one
 * also belongs in the other.
 */
package com.dravovel.xlyt.module.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.RichText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches. findRequiredView is a required lookup: a layout
   * that lacks any of these ids makes binding fail instead of leaving a field null. The quoted
   * string names the field for that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    // castView converts the found view to the field's declared type, so a view of an unrelated
    // class at this id fails here rather than later in the activity.
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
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
    view = finder.findRequiredView(source, R.id.delete_txt, "field 'deleteTxt'");
    target.deleteTxt = finder.castView(view, R.id.delete_txt, "field 'deleteTxt'");
    view = finder.findRequiredView(source, R.id.comment_listView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.comment_listView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.more_txt, "field 'moreTxt'");
    target.moreTxt = finder.castView(view, R.id.more_txt, "field 'moreTxt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    // The id et_input and the field replyEdt have different names; the description string uses the
    // field name, so a lookup error points at the Java field.
    view = finder.findRequiredView(source, R.id.et_input, "field 'replyEdt'");
    target.replyEdt = finder.castView(view, R.id.et_input, "field 'replyEdt'");
    view = finder.findRequiredView(source, R.id.comment_txt, "field 'thisCommentTxt'");
    target.thisCommentTxt = finder.castView(view, R.id.comment_txt, "field 'thisCommentTxt'");
    view = finder.findRequiredView(source, R.id.good_txt, "field 'thisGoodTxt'");
    target.thisGoodTxt = finder.castView(view, R.id.good_txt, "field 'thisGoodTxt'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendTxt'");
    target.sendTxt = finder.castView(view, R.id.tv_send, "field 'sendTxt'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
    // replyLayout and commentDividerLine are declared as plain View, so the found view is assigned
    // directly without a cast.
    target.replyLayout = view;
    view = finder.findRequiredView(source, R.id.comment_divider_line, "field 'commentDividerLine'");
    target.commentDividerLine = view;
  }

  /**
   * Clears exactly the fields bind set, in the same order. After this, any code that still touches
   * one of these fields on the target will throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameTxt = null;
    target.logoImg = null;
    target.contentTxt = null;
    target.photoGridview = null;
    target.voiceTxt = null;
    target.voiceImg = null;
    target.voiceLayout = null;
    target.timeTxt = null;
    target.deleteTxt = null;
    target.commentListView = null;
    target.moreTxt = null;
    target.listView = null;
    target.scrollView = null;
    target.ptrFrameLayout = null;
    target.replyEdt = null;
    target.thisCommentTxt = null;
    target.thisGoodTxt = null;
    target.sendTxt = null;
    target.contentLayout = null;
    target.replyLayout = null;
    target.commentDividerLine = null;
  }
}
