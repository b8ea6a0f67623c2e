/*
 * Binds the five views of one expert row (head image, name text, tag RecyclerView, info text and
 * root layout) into a ViewHolder, and nulls all of them on unbind. Every lookup goes through
 * findRequiredView, so a row layout missing any of these ids fails as soon as the holder is
 * created.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QANewExpertListAdapter$ViewHolder$$ViewBinder<T extends QANewExpertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the id up and then casts it to the field's type, and the quoted field
        // name is used in the error if either step fails.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.iv_head, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'expertNameTv'");
        target.expertNameTv = finder.castView(view, R.id.tv_expert_name, "field 'expertNameTv'");
        view = finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
        target.rvTag = finder.castView(view, R.id.rv_tag, "field 'rvTag'");
        view = finder.findRequiredView(source, R.id.tv_expert_info, "field 'expertInfoTv'");
        target.expertInfoTv = finder.castView(view, R.id.tv_expert_info, "field 'expertInfoTv'");
        view = finder.findRequiredView(source, R.id.root_view_expert, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.root_view_expert, "field 'rootView'");
    }

    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.expertNameTv = null;
        target.rvTag = null;
        target.expertInfoTv = null;
        target.rootView = null;
    }
}
