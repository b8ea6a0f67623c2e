/*
 * Binds the end-of-live screen's views to the activity's fields and sends taps on the close icon
 * and the follow area to its OnClickView handler. bind must run before those fields are used, and
 * unbind clears them.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class UgcEndLiveActivity$$ViewBinder<T extends com.dravovel.xlyt.module.live.chatroom.UgcEndLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // each of these four views must exist in it.
    view = finder.findRequiredView(source, R.id.iv_close_end_live, "field 'closeIv' and method 'OnClickView'");
    target.closeIv = finder.castView(view, R.id.iv_close_end_live, "field 'closeIv'");
    // DebouncingOnClickListener drops clicks that arrive right after one has been dispatched, so a
    // double tap does not close twice or send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_anchor_head, "field 'anchorHeadIv'");
    target.anchorHeadIv = finder.castView(view, R.id.iv_anchor_head, "field 'anchorHeadIv'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'followRl' and method 'OnClickView'");
    target.followRl = finder.castView(view, R.id.rl_follow, "field 'followRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'followIv'");
    target.followIv = finder.castView(view, R.id.iv_follow, "field 'followIv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is unbound.
    target.closeIv = null;
    target.anchorHeadIv = null;
    target.followRl = null;
    target.followIv = null;
  }
}
