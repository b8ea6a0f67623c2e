/*
 * Binds the grid item holder's single text view. bind looks up the required view with ID tv in the
 * item view and casts it into the holder's field, and unbind clears that field to null.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class LotterySendGridAdapter$ViewHolder$$ViewBinder<T extends LotterySendGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
  }
}
