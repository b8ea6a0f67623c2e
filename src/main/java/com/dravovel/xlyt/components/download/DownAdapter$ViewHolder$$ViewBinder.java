/*
 * Fills the eight view fields of a DownAdapter.ViewHolder from a row with ButterKnife, and clears
 * them again. bind looks up each id in source with findRequiredView, casts the view to the field's
 * type with castView and assigns it to the holder. unbind sets the same eight fields back to null,
 * so the holder drops its views until bind runs again.
 */
package com.dravovel.xlyt.components.download;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class DownAdapter$ViewHolder$$ViewBinder<T extends DownAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is not in source. The quoted
    // text names the field in that error, and castView fails the same way when the view's type
    // does not fit the field.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.album_txt, "field 'albumTxt'");
    target.albumTxt = finder.castView(view, R.id.album_txt, "field 'albumTxt'");
    view = finder.findRequiredView(source, R.id.size_txt, "field 'sizeTxt'");
    target.sizeTxt = finder.castView(view, R.id.size_txt, "field 'sizeTxt'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
    view = finder.findRequiredView(source, R.id.size_progress_txt, "field 'sizeProgressTxt'");
    target.sizeProgressTxt = finder.castView(view, R.id.size_progress_txt, "field 'sizeProgressTxt'");
  }

  @Override
  public void unbind(T target) {
    // After this every field is null, so the holder must be bound again before its views are used.
    target.img = null;
    target.nameTxt = null;
    target.albumTxt = null;
    target.sizeTxt = null;
    target.deleteImg = null;
    target.progressBar = null;
    target.stateTxt = null;
    target.sizeProgressTxt = null;
  }
}
