/*
 * Looks up each view that ReplyFragment's @Bind fields name inside a source view and stores it in
 * the matching field, and clears those fields again on unbind. bind runs each lookup in turn
 * through the ButterKnife Finder, which also casts the view to the field's type. unbind sets each
 * field that bind filled back to null, so the fragment must not touch these views after unbind.
 */
package com.dravovel.xlyt.module.play.reply;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binder for ReplyFragment or a subclass. It writes the fields directly, so they have to stay
 * non-private and in this package.
 */
public class ReplyFragment$$ViewBinder<T extends ReplyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Pairs each resource id with one field. findRequiredView fetches the view from source, and
   * castView converts it to the field's type. The quoted text names the field in the error either
   * call raises when the view is missing or has another type. Every view is required, so if the
   * layout lacks any of these ids, binding stops at that lookup and the fields after it are never
   * assigned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup. Each value is used by the next line before the
    // following lookup overwrites it.
    View view;
    // The lookups follow the order of the field declarations. Each pair is independent of the
    // others, so the order does not change the result.
    view = finder.findRequiredView(source, R.id.reply_record_length, "field 'replyRecordLength'");
      target.replyRecordLength = finder.castView(view, R.id.reply_record_length, "field 'replyRecordLength'");
      view = finder.findRequiredView(source, R.id.tip_left_txt, "field 'tipLeftTxt'");
    target.tipLeftTxt = finder.castView(view, R.id.tip_left_txt, "field 'tipLeftTxt'");
    view = finder.findRequiredView(source, R.id.tip_right_txt, "field 'tipRightTxt'");
    target.tipRightTxt = finder.castView(view, R.id.tip_right_txt, "field 'tipRightTxt'");
    view = finder.findRequiredView(source, R.id.reply_record, "field 'replyRecord'");
    target.replyRecord = finder.castView(view, R.id.reply_record, "field 'replyRecord'");
    view = finder.findRequiredView(source, R.id.voice_txt, "field 'voiceTxt'");
    target.voiceTxt = finder.castView(view, R.id.voice_txt, "field 'voiceTxt'");
    view = finder.findRequiredView(source, R.id.voice_img, "field 'voiceImg'");
    target.voiceImg = finder.castView(view, R.id.voice_img, "field 'voiceImg'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
    target.voiceLayout = finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
    view = finder.findRequiredView(source, R.id.reply_record_delete, "field 'replyRecordDelete'");
    target.replyRecordDelete = finder.castView(view, R.id.reply_record_delete, "field 'replyRecordDelete'");
    view = finder.findRequiredView(source, R.id.reply_layout_record, "field 'replyLayoutRecord'");
    target.replyLayoutRecord = finder.castView(view, R.id.reply_layout_record, "field 'replyLayoutRecord'");
    view = finder.findRequiredView(source, R.id.reply_image_preview, "field 'replyImagePreview'");
    target.replyImagePreview = finder.castView(view, R.id.reply_image_preview, "field 'replyImagePreview'");
    view = finder.findRequiredView(source, R.id.reply_image_camera, "field 'replyImageCamera'");
    target.replyImageCamera = finder.castView(view, R.id.reply_image_camera, "field 'replyImageCamera'");
    view = finder.findRequiredView(source, R.id.reply_image_gallery, "field 'replyImageGallery'");
    target.replyImageGallery = finder.castView(view, R.id.reply_image_gallery, "field 'replyImageGallery'");
    view = finder.findRequiredView(source, R.id.reply_image_above, "field 'replyImageAbove'");
    target.replyImageAbove = finder.castView(view, R.id.reply_image_above, "field 'replyImageAbove'");
    view = finder.findRequiredView(source, R.id.reply_layout_image, "field 'replyLayoutImage'");
    target.replyLayoutImage = finder.castView(view, R.id.reply_layout_image, "field 'replyLayoutImage'");
    view = finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'");
    target.vpContains = finder.castView(view, R.id.vp_contains, "field 'vpContains'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // Here the field name differs from the id: R.id.ll_facechoose is stored in emojiLayout. The
    // quoted description uses the field name, so that is what an error message shows.
    view = finder.findRequiredView(source, R.id.ll_facechoose, "field 'emojiLayout'");
    target.emojiLayout = finder.castView(view, R.id.ll_facechoose, "field 'emojiLayout'");
    view = finder.findRequiredView(source, R.id.reply_layout_buttom, "field 'replyLayoutButtom'");
    target.replyLayoutButtom = finder.castView(view, R.id.reply_layout_buttom, "field 'replyLayoutButtom'");
    // There is no cast because the field is declared as plain View, so the found view is assigned
    // as is.
    view = finder.findRequiredView(source, R.id.reply_layout_divideline1, "field 'replyLayoutDivideline1'");
    target.replyLayoutDivideline1 = view;
    view = finder.findRequiredView(source, R.id.reply_emoji_image, "field 'replyEmojiImage'");
    target.replyEmojiImage = finder.castView(view, R.id.reply_emoji_image, "field 'replyEmojiImage'");
    view = finder.findRequiredView(source, R.id.reply_choose_record, "field 'replyChooseRecord'");
    target.replyChooseRecord = finder.castView(view, R.id.reply_choose_record, "field 'replyChooseRecord'");
    view = finder.findRequiredView(source, R.id.reply_record_count, "field 'replyRecordCount'");
    target.replyRecordCount = finder.castView(view, R.id.reply_record_count, "field 'replyRecordCount'");
    view = finder.findRequiredView(source, R.id.reply_choose_image, "field 'replyChooseImage'");
    target.replyChooseImage = finder.castView(view, R.id.reply_choose_image, "field 'replyChooseImage'");
    view = finder.findRequiredView(source, R.id.reply_photo_count, "field 'replyPhotoCount'");
    target.replyPhotoCount = finder.castView(view, R.id.reply_photo_count, "field 'replyPhotoCount'");
    view = finder.findRequiredView(source, R.id.reply_record_or_image, "field 'replyRecordOrImage'");
    target.replyRecordOrImage = finder.castView(view, R.id.reply_record_or_image, "field 'replyRecordOrImage'");
    // ReplyFragment tests replyEdittext for null before using the views in getIsEmpty and
    // sendComment. Those checks depend on this binding and on its clearing in unbind.
    view = finder.findRequiredView(source, R.id.reply_edittext, "field 'replyEdittext'");
    target.replyEdittext = finder.castView(view, R.id.reply_edittext, "field 'replyEdittext'");
    view = finder.findRequiredView(source, R.id.reply_text_remains, "field 'replyTextRemains'");
    target.replyTextRemains = finder.castView(view, R.id.reply_text_remains, "field 'replyTextRemains'");
    view = finder.findRequiredView(source, R.id.reply_layout_edittext, "field 'replyLayoutEdittext'");
    target.replyLayoutEdittext = finder.castView(view, R.id.reply_layout_edittext, "field 'replyLayoutEdittext'");
    view = finder.findRequiredView(source, R.id.reply_publish, "field 'replyPublish'");
    target.replyPublish = finder.castView(view, R.id.reply_publish, "field 'replyPublish'");
    view = finder.findRequiredView(source, R.id.speak_img, "field 'speakImg'");
    target.speakImg = finder.castView(view, R.id.speak_img, "field 'speakImg'");
    view = finder.findRequiredView(source, R.id.record_volume_img, "field 'recordVolumeImg'");
    target.recordVolumeImg = finder.castView(view, R.id.record_volume_img, "field 'recordVolumeImg'");
    view = finder.findRequiredView(source, R.id.volume_img_layout, "field 'volumeImgLayout'");
    target.volumeImgLayout = finder.castView(view, R.id.volume_img_layout, "field 'volumeImgLayout'");
    view = finder.findRequiredView(source, R.id.record_cancel_img, "field 'recordCancelImg'");
    target.recordCancelImg = finder.castView(view, R.id.record_cancel_img, "field 'recordCancelImg'");
    view = finder.findRequiredView(source, R.id.record_cancel_txt, "field 'recordCancelTxt'");
    target.recordCancelTxt = finder.castView(view, R.id.record_cancel_txt, "field 'recordCancelTxt'");
    view = finder.findRequiredView(source, R.id.volume_up_cancel_txt, "field 'volumeUpCancelTxt'");
    target.volumeUpCancelTxt = finder.castView(view, R.id.volume_up_cancel_txt, "field 'volumeUpCancelTxt'");
    view = finder.findRequiredView(source, R.id.record_volume_layout, "field 'recordVolumeLayout'");
    target.recordVolumeLayout = finder.castView(view, R.id.record_volume_layout, "field 'recordVolumeLayout'");
    // This is the last binding. If any earlier required view were missing, this line would not be
    // reached and cancelLayout would keep its prior value.
    view = finder.findRequiredView(source, R.id.cancel_layout, "field 'cancelLayout'");
    target.cancelLayout = finder.castView(view, R.id.cancel_layout, "field 'cancelLayout'");
  }

  /**
   * Clears each field that bind set, in the same order, which drops the fragment's references to
   * the view tree. ReplyFragment calls ButterKnife.unbind in onDestroyView, and after that these
   * fields read null.
   */
  @Override
  public void unbind(T target) {
    // Setting null does not change the views themselves. It only breaks the fragment's hold on
    // them.
    target.replyRecordLength = null;
    target.tipLeftTxt = null;
    target.tipRightTxt = null;
    target.replyRecord = null;
    target.voiceTxt = null;
    target.voiceImg = null;
    target.voiceLayout = null;
    target.replyRecordDelete = null;
    target.replyLayoutRecord = null;
    target.replyImagePreview = null;
    target.replyImageCamera = null;
    target.replyImageGallery = null;
    target.replyImageAbove = null;
    target.replyLayoutImage = null;
    target.vpContains = null;
    target.ivImage = null;
    target.emojiLayout = null;
    target.replyLayoutButtom = null;
    target.replyLayoutDivideline1 = null;
    target.replyEmojiImage = null;
    target.replyChooseRecord = null;
    target.replyRecordCount = null;
    target.replyChooseImage = null;
    target.replyPhotoCount = null;
    target.replyRecordOrImage = null;
    target.replyEdittext = null;
    target.replyTextRemains = null;
    target.replyLayoutEdittext = null;
    target.replyPublish = null;
    target.speakImg = null;
    target.recordVolumeImg = null;
    target.volumeImgLayout = null;
    target.recordCancelImg = null;
    target.recordCancelTxt = null;
    target.volumeUpCancelTxt = null;
    target.recordVolumeLayout = null;
    // Any field added to bind needs a matching line here, or the fragment keeps that view
    // referenced after unbind.
    target.cancelLayout = null;
  }
}
