/*
 * Binds eleven views of the lock-screen activity to its fields and later releases them. bind finds
 * each id in source through the Finder and casts it to the field's type. findRequiredView fails
 * when a view is missing, and the quoted field name appears in the error. unbind nulls the same
 * eleven fields so the activity stops holding its views.
 */
package com.dravovel.xlyt.components.screenLock;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

/**
 * Binds ScreenLockActivity's annotated views; written in the form of the ButterKnife 7 binders around it.
 */
public class ScreenLockActivity$$ViewBinder<T extends com.dravovel.xlyt.components.screenLock.ScreenLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for all eleven lookups: each id is found first, then castView turns
    // it into the type of the matching field.
    View view;
    // The quoted string only labels the error raised if this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.pic_img, "field 'picImg'");
    target.picImg = finder.castView(view, R.id.pic_img, "field 'picImg'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.date_txt, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.subtitle_txt, "field 'subtitleTxt'");
    target.subtitleTxt = finder.castView(view, R.id.subtitle_txt, "field 'subtitleTxt'");
    view = finder.findRequiredView(source, R.id.prev_img, "field 'prevImg'");
    target.prevImg = finder.castView(view, R.id.prev_img, "field 'prevImg'");
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'nextImg'");
    target.nextImg = finder.castView(view, R.id.next_img, "field 'nextImg'");
    // Adding, removing or renaming a bound field means editing both bind and unbind, and keeping
    // the quoted name in step with the field.
    view = finder.findRequiredView(source, R.id.placeholder_img, "field 'placeHolderImg'");
    target.placeHolderImg = finder.castView(view, R.id.placeholder_img, "field 'placeHolderImg'");
    view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
    target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
    view = finder.findRequiredView(source, R.id.placeholder_bg_img, "field 'placeHolderBgImg'");
    target.placeHolderBgImg = finder.castView(view, R.id.placeholder_bg_img, "field 'placeHolderBgImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set. A field added to bind but not here would keep its view
    // after unbind.
    target.picImg = null;
    target.timeTxt = null;
    target.dateTxt = null;
    target.titleTxt = null;
    target.subtitleTxt = null;
    target.prevImg = null;
    target.playImg = null;
    target.nextImg = null;
    target.placeHolderImg = null;
    target.bgImg = null;
    target.placeHolderBgImg = null;
  }
}
