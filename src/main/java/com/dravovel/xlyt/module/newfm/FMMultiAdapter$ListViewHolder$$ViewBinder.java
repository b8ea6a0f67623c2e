/*
 * Fills a ListViewHolder's four view fields from a row view, including the AtMostListView, and can
 * clear them again. bind looks up each id and casts it to the field's type. unbind nulls every
 * field it set.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostListView;

public class FMMultiAdapter$ListViewHolder$$ViewBinder<T extends FMMultiAdapter.ListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the quoted field when the id is missing, so the
     * list row layout must contain more_layout, listView, choice_title_txt and choice_more.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.choice_title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.choice_more, "field 'moreClickLayout'");
        target.moreClickLayout = finder.castView(view, R.id.choice_more, "field 'moreClickLayout'");
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.moreLayout = null;
        target.listView = null;
        target.titleTxt = null;
        target.moreClickLayout = null;
    }
}
