/*
 * Fills the five view fields of an ExpertListAdapter.ViewHolder from one row view, looking each up
 * by id and casting it to the field's type. unbind sets every field back to null. Every lookup is
 * required, so a row layout missing any of these ids makes binding fail instead of leaving a field
 * null.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ExpertListAdapter$ViewHolder$$ViewBinder<T extends ExpertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.iv_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'expertNameTv'");
    target.expertNameTv = (TextView) finder.castView(view, R.id.tv_expert_name, "field 'expertNameTv'");
    view = finder.findRequiredView(source, R.id.tv_expert_info, "field 'expertInfoTv'");
    target.expertInfoTv = (TextView) finder.castView(view, R.id.tv_expert_info, "field 'expertInfoTv'");
    // rootView is the row's outer layout; ExpertListAdapter attaches the row's click listener to
    // it.
    view = finder.findRequiredView(source, R.id.root_view_expert, "field 'rootView'");
    target.rootView = (RelativeLayout) finder.castView(view, R.id.root_view_expert, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = (RecyclerView) finder.castView(view, R.id.rv_tag, "field 'rvTag'");
  }

  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.expertNameTv = null;
    target.expertInfoTv = null;
    target.rootView = null;
    target.rvTag = null;
  }
}
