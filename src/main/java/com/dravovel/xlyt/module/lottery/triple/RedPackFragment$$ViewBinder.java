/*
 * Binds the red packet fragment's image. bind finds the required view with ID img_red_paper in the
 * inflated layout and casts it into redPaperIv, and unbind sets that field back to null.
 */
package com.dravovel.xlyt.module.lottery.triple;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RedPackFragment$$ViewBinder<T extends RedPackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_red_paper, "field 'redPaperIv'");
    target.redPaperIv = finder.castView(view, R.id.img_red_paper, "field 'redPaperIv'");
  }

  @Override
  public void unbind(T target) {
    target.redPaperIv = null;
  }
}
