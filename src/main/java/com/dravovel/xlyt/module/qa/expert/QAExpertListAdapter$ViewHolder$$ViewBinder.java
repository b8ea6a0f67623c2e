/*
 * Looks up the five views of an expert row by id, casts each to its field type and stores it in a
 * QAExpertListAdapter.ViewHolder, then clears them on unbind. ButterKnife.bind in the holder's
 * constructor resolves to this binder by its class name.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertListAdapter$ViewHolder$$ViewBinder<T extends QAExpertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the row
    // layout.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.expert_name_txt, "field 'expertNameTxt'");
    target.expertNameTxt = finder.castView(view, R.id.expert_name_txt, "field 'expertNameTxt'");
    view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
    target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
    view = finder.findRequiredView(source, R.id.expert_info_txt, "field 'expertInfoTxt'");
    target.expertInfoTxt = finder.castView(view, R.id.expert_info_txt, "field 'expertInfoTxt'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.headImg = null;
    target.expertNameTxt = null;
    target.rvTag = null;
    target.expertInfoTxt = null;
    target.checkBox = null;
  }
}
