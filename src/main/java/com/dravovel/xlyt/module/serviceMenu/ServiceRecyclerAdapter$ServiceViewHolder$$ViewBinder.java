/*
 * Wires the three views of a ServiceRecyclerAdapter.ServiceViewHolder to their layout ids for
 * ButterKnife. bind looks up each required view under the source, casts it to the field's widget
 * type and stores it on the target. unbind clears the same three fields. ButterKnife.bind, called
 * from the holder's constructor, is what runs bind.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ServiceRecyclerAdapter$ServiceViewHolder$$ViewBinder<T extends ServiceRecyclerAdapter.ServiceViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing under the
    // source, so a layout without tv_title, iv_service or rl_root stops binding instead of leaving
    // a null field.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.iv_service, "field 'serviceIv'");
    target.serviceIv = (ImageView) finder.castView(view, R.id.iv_service, "field 'serviceIv'");
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rootRl'");
    target.rootRl = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rootRl'");
  }

  /**
   * Clears exactly the fields bind filled; any field added to bind needs a matching null
   * assignment here.
   */
  public void unbind(T target) {
    target.titleTv = null;
    target.serviceIv = null;
    target.rootRl = null;
  }
}
