/*
 * Binds the picture, round progress bar and play icon of a ShortAudioPicFragment by id. Taps on
 * the picture go through a debouncing listener to the fragment's onClick, and unbind clears all
 * three fields.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class ShortAudioPicFragment$$ViewBinder<T extends ShortAudioPicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg' and method 'onClick'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar and play icon are display-only here; only the picture is clickable.
    view = finder.findRequiredView(source, R.id.pb_round, "field 'pbRound'");
    target.pbRound = finder.castView(view, R.id.pb_round, "field 'pbRound'");
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
  }

  @Override
  public void unbind(T target) {
    target.picImg = null;
    target.pbRound = null;
    target.playImg = null;
  }
}
