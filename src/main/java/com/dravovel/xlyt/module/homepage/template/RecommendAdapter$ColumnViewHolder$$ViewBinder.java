/*
 * Binds nine fields of the column-row holder to views found under the source, and releases them
 * again. bind repeats one find-then-cast step per field and reuses a single local variable for
 * each lookup. unbind nulls exactly the fields that bind set.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class RecommendAdapter$ColumnViewHolder$$ViewBinder<T extends RecommendAdapter.ColumnViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. A missing ID makes bind throw with the quoted field name. A
    // view whose class does not match the field's declared type fails in castView, so renaming or
    // retyping a widget in the layout breaks binding at once.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.img_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.lly_click_num, "field 'numLL'");
    target.numLL = finder.castView(view, R.id.lly_click_num, "field 'numLL'");
    view = finder.findRequiredView(source, R.id.tv_click_num, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.tv_click_num, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.tv_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.tv_resource_name, "field 'columnName'");
    target.columnName = finder.castView(view, R.id.tv_resource_name, "field 'columnName'");
    view = finder.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.layoutStatus = finder.castView(view, R.id.layout_status, "field 'layoutStatus'");
    view = finder.findRequiredView(source, R.id.ugc_tag_txt, "field 'ugcTagTv'");
    target.ugcTagTv = finder.castView(view, R.id.ugc_tag_txt, "field 'ugcTagTv'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind must be cleared here too. Otherwise the holder would keep a view
    // reference after unbind; the order of clearing has no effect.
    target.coverImg = null;
    target.titleTv = null;
    target.statusTv = null;
    target.numLL = null;
    target.numTv = null;
    target.timeTv = null;
    target.columnName = null;
    target.layoutStatus = null;
    target.ugcTagTv = null;
  }
}
