/*
 * Connects a SongBaseActivity to its layout. bind looks up each required view by resource id and
 * casts it into the matching field of the target. For the clickable ids it also installs a
 * listener that forwards to the target's single onClick(View). unbind clears the same sixteen
 * fields. The target's content view must already be set, since every lookup is required and
 * binding stops with an error at the first id the layout lacks.
 */
package com.dravovel.xlyt.module.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.radio.ZoomViewPager;

/**
 * The type parameter lets one binder serve SongBaseActivity and every subclass, because the fields
 * and onClick it touches are declared on the base class.
 */
public class SongBaseActivity$$ViewBinder<T extends com.dravovel.xlyt.module.play.SongBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's content view is set. The source is what the finder searches, and
   * ButterKnife.bind(this) passes the activity itself.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each step overwrites it, so a listener has to be
    // attached right after its own lookup and before the next one.
    View view;
    // The third argument only describes the target in the error raised when the id is missing from
    // the layout; castView uses it the same way if the found view has the wrong type.
    view = finder.findRequiredView(source, R.id.song_bg_img, "field 'songBgImg'");
    target.songBgImg = finder.castView(view, R.id.song_bg_img, "field 'songBgImg'");
    view = finder.findRequiredView(source, R.id.play_song_name, "field 'songNameTxt'");
    target.songNameTxt = finder.castView(view, R.id.play_song_name, "field 'songNameTxt'");
    view = finder.findRequiredView(source, R.id.play_song_anchor, "field 'songAnchorTxt'");
    target.songAnchorTxt = finder.castView(view, R.id.play_song_anchor, "field 'songAnchorTxt'");
    view = finder.findRequiredView(source, R.id.play_song_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.play_song_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.play_song_container, "field 'playSongContainer'");
    target.playSongContainer = finder.castView(view, R.id.play_song_container, "field 'playSongContainer'");
    // remind_txt is both kept in a field and clickable, so the same view reference serves the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.remind_txt, "field 'remindTxt' and method 'onClick'");
    target.remindTxt = finder.castView(view, R.id.remind_txt, "field 'remindTxt'");
    // ButterKnife's debouncing listener ignores clicks that arrive while it is disabled after a
    // previous click, so a fast double tap reaches onClick once. Every listener here calls the
    // same onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_currenttime, "field 'songCurrentTimeTxt'");
    target.songCurrentTimeTxt = finder.castView(view, R.id.play_song_currenttime, "field 'songCurrentTimeTxt'");
    view = finder.findRequiredView(source, R.id.play_song_duration, "field 'songDurationTxt'");
    target.songDurationTxt = finder.castView(view, R.id.play_song_duration, "field 'songDurationTxt'");
    view = finder.findRequiredView(source, R.id.play_song_seekbar, "field 'playSongSeekbar'");
    target.playSongSeekbar = finder.castView(view, R.id.play_song_seekbar, "field 'playSongSeekbar'");
    view = finder.findRequiredView(source, R.id.play_song_parse, "field 'songPraiseImg'");
    target.songPraiseImg = finder.castView(view, R.id.play_song_parse, "field 'songPraiseImg'");
    view = finder.findRequiredView(source, R.id.play_song_parsecount, "field 'praiseCountTxt'");
    target.praiseCountTxt = finder.castView(view, R.id.play_song_parsecount, "field 'praiseCountTxt'");
    // The play, favourite and download buttons are bound like remind_txt: the field is cast first,
    // then the listener goes on the same view.
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onClick'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_favourite, "field 'favouriteImg' and method 'onClick'");
    target.favouriteImg = finder.castView(view, R.id.play_song_favourite, "field 'favouriteImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_download, "field 'downloadImg' and method 'onClick'");
    target.downloadImg = finder.castView(view, R.id.play_song_download, "field 'downloadImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_download_progress, "field 'downloadProgressBar'");
    target.downloadProgressBar = finder.castView(view, R.id.play_song_download_progress, "field 'downloadProgressBar'");
    view = finder.findRequiredView(source, R.id.play_song_commentcount, "field 'commentCountTxt'");
    target.commentCountTxt = finder.castView(view, R.id.play_song_commentcount, "field 'commentCountTxt'");
    // From here on the views are bound only for clicks. The activity keeps no field for them, so
    // only a listener is set.
    view = finder.findRequiredView(source, R.id.play_song_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_parselayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_previous, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_list, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_song_comment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the sixteen field references are cleared, while the views keep the click listeners set in
   * bind. The activity must not read these fields afterwards.
   */
  @Override
  public void unbind(T target) {
    target.songBgImg = null;
    target.songNameTxt = null;
    target.songAnchorTxt = null;
    target.viewpager = null;
    target.playSongContainer = null;
    target.remindTxt = null;
    target.songCurrentTimeTxt = null;
    target.songDurationTxt = null;
    target.playSongSeekbar = null;
    target.songPraiseImg = null;
    target.praiseCountTxt = null;
    target.playImg = null;
    target.favouriteImg = null;
    target.downloadImg = null;
    target.downloadProgressBar = null;
    target.commentCountTxt = null;
  }
}
