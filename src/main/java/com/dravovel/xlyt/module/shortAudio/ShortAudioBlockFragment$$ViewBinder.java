/*
 * Binds the thirteen views of one short-audio page in the home block to a ShortAudioBlockFragment
 * and clears them in unbind. Seven of them send their taps to the fragment's single onClick: the
 * cover, the author picture and name, like, unlike, share and the whole layout. That method must
 * therefore branch on the view it gets. bind fails on the first id that is missing from the
 * layout.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

public class ShortAudioBlockFragment$$ViewBinder<T extends ShortAudioBlockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own debouncing listener, so a quick repeated tap on one view
    // reaches onClick once.
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nameTxt is display-only; the author's picture and name, bound next, are clickable.
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg' and method 'onClick'");
    target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.author_txt, "field 'authorTxt' and method 'onClick'");
    target.authorTxt = finder.castView(view, R.id.author_txt, "field 'authorTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qaImg is bound without a handler, so this binder passes no taps from it to onClick.
    view = finder.findRequiredView(source, R.id.qa_img, "field 'qaImg'");
    target.qaImg = finder.castView(view, R.id.qa_img, "field 'qaImg'");
    // Like and unlike are separate views with separate listeners, but they share the same target
    // method.
    view = finder.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onClick'");
    target.likeImg = finder.castView(view, R.id.like_img, "field 'likeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    // The whole page layout is also clickable and sends its taps to the same onClick as the
    // buttons inside it.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The disc images and the comment icon are stored without click handlers.
    view = finder.findRequiredView(source, R.id.cd_img, "field 'cdImg'");
    target.cdImg = finder.castView(view, R.id.cd_img, "field 'cdImg'");
    view = finder.findRequiredView(source, R.id.cd_index_img, "field 'cdIndexImg'");
    target.cdIndexImg = finder.castView(view, R.id.cd_index_img, "field 'cdIndexImg'");
    view = finder.findRequiredView(source, R.id.comment_img, "field 'commentImg'");
    target.commentImg = finder.castView(view, R.id.comment_img, "field 'commentImg'");
  }

  /**
   * Clears each of the thirteen fields that bind set; the views keep their listeners, but the
   * fragment stops referencing them.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.nameTxt = null;
    target.authorImg = null;
    target.authorTxt = null;
    target.qaImg = null;
    target.likeImg = null;
    target.unlikeImg = null;
    target.shareImg = null;
    target.playImg = null;
    target.layout = null;
    target.cdImg = null;
    target.cdIndexImg = null;
    target.commentImg = null;
  }
}
