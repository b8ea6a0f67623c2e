/*
 * Binds the voice fragment's wave view, action text and mute-state icon by id, failing with the
 * quoted field name when one is missing. unbind clears the three fields, so callbacks arriving
 * after onDestroyView must check them for null.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.WaveView;

public class RTCVoiceFragment$$ViewBinder<T extends RTCVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.iv_voice_circle, "field 'ivVoiceCircle'");
    target.ivVoiceCircle = finder.castView(view, R.id.iv_voice_circle, "field 'ivVoiceCircle'");
  }

  @Override
  public void unbind(T target) {
    target.ivVoice = null;
    target.tvAction = null;
    target.ivVoiceCircle = null;
  }
}
