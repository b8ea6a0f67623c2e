/*
 * Wires the views of the short-audio detail layout into ShortAudioActivity's fields and sends
 * their clicks to the activity's single onClick handler. bind looks up each view by resource id in
 * the given source, casts it to the field's type and assigns it. For the clickable views it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind sets the same 24
 * fields back to null, so bind must run before any of them is read.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

/**
 * The type parameter is bounded by ShortAudioActivity so bind can assign the activity's
 * package-visible fields directly, which works only because the binder sits in the same package.
 */
public class ShortAudioActivity$$ViewBinder<T extends ShortAudioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup, because each view is needed only until
    // it is cast and, for the clickable ones, given its listener.
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted description
    // names the field in that failure. The layout must therefore contain every id listed here, or
    // bind stops at the first missing one.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // castView converts the found View to the field's declared type, and the same description
    // string identifies the field if the cast does not match.
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.author_txt, "field 'authorTxt'");
    target.authorTxt = finder.castView(view, R.id.author_txt, "field 'authorTxt'");
    // The description mentions both the field and onClick because this view is assigned and then
    // also receives a click listener from the same local variable.
    view = finder.findRequiredView(source, R.id.author_layout, "field 'authorLayout' and method 'onClick'");
    target.authorLayout = finder.castView(view, R.id.author_layout, "field 'authorLayout'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind forwards to the same target.onClick, which tells the views apart
        // by switching on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unlike_img, "field 'unlikeImg' and method 'onClick'");
    target.unlikeImg = finder.castView(view, R.id.unlike_img, "field 'unlikeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_txt, "field 'answerTxt' and method 'onClick'");
    target.answerTxt = finder.castView(view, R.id.answer_txt, "field 'answerTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fav_img, "field 'favImg' and method 'onClick'");
    target.favImg = finder.castView(view, R.id.fav_img, "field 'favImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment list view is only assigned and gets no listener here; the activity attaches its
    // adapter and pull-up loading itself.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The field name differs from the id et_input; only the id decides which view is found.
    view = finder.findRequiredView(source, R.id.et_input, "field 'commentEdt'");
    target.commentEdt = finder.castView(view, R.id.et_input, "field 'commentEdt'");
    view = finder.findRequiredView(source, R.id.head_play_img, "field 'headPlayImg'");
    target.headPlayImg = finder.castView(view, R.id.head_play_img, "field 'headPlayImg'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.tv_send, "field 'sendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = finder.castView(view, R.id.comment_layout, "field 'commentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shortHeader_dropdownIv, "field 'dropDownImg' and method 'onClick'");
    target.dropDownImg = finder.castView(view, R.id.shortHeader_dropdownIv, "field 'dropDownImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // playSamllImg is bound to the header play button, and the activity both loads the audio logo
    // into it and toggles playback when it is clicked.
    view = finder.findRequiredView(source, R.id.shortHeader_play_btn, "field 'playSamllImg' and method 'onClick'");
    target.playSamllImg = finder.castView(view, R.id.shortHeader_play_btn, "field 'playSamllImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_txt, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.num_txt, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.shortHeader_nextIv, "field 'shortHeaderNextIv' and method 'onClick'");
    target.shortHeaderNextIv = finder.castView(view, R.id.shortHeader_nextIv, "field 'shortHeaderNextIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shortHeader_collectIv, "field 'shortHeaderCollectIv' and method 'onClick'");
    target.shortHeaderCollectIv = finder.castView(view, R.id.shortHeader_collectIv, "field 'shortHeaderCollectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shortHeader_shareIv, "field 'shortHeaderShareIv' and method 'onClick'");
    target.shortHeaderShareIv = finder.castView(view, R.id.shortHeader_shareIv, "field 'shortHeaderShareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar gets no listener and only displays progress, which the activity sets as a
    // percentage in onPosChange.
    view = finder.findRequiredView(source, R.id.shortHeader_seekbar, "field 'shortHeaderSeekbar'");
    target.shortHeaderSeekbar = finder.castView(view, R.id.shortHeader_seekbar, "field 'shortHeaderSeekbar'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg' and method 'onClick'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commentNumTv shows the comment count, and the activity parses it back to an integer when a
    // new comment arrives.
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.tv_comment_num, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.mode_img, "field 'modeImg' and method 'onClick'");
    target.modeImg = finder.castView(view, R.id.mode_img, "field 'modeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's references to the view hierarchy. After this, any handler that still
   * reads one of these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.headLayout = null;
    target.viewpager = null;
    target.nameTxt = null;
    target.headImg = null;
    target.authorTxt = null;
    target.authorLayout = null;
    target.unlikeImg = null;
    target.answerTxt = null;
    target.favImg = null;
    target.listView = null;
    target.commentEdt = null;
    target.headPlayImg = null;
    target.sendBtn = null;
    target.commentBtn = null;
    target.dropDownImg = null;
    target.playSamllImg = null;
    target.numTxt = null;
    target.shortHeaderNextIv = null;
    target.shortHeaderCollectIv = null;
    target.shortHeaderShareIv = null;
    target.shortHeaderSeekbar = null;
    target.nextImg = null;
    target.commentNumTv = null;
    target.modeImg = null;
  }
}
