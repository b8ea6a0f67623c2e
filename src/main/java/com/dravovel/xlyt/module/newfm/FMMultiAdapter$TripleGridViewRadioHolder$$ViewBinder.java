/*
 * Fills a TripleGridViewRadioHolder's view fields from a row view and clears them again. bind
 * finds each id, casts it to the field's type and stores it. unbind sets each stored field to
 * null.
 */
package com.dravovel.xlyt.module.newfm;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class FMMultiAdapter$TripleGridViewRadioHolder$$ViewBinder<T extends FMMultiAdapter.TripleGridViewRadioHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The ids match the FourGridViewRadioHolder binder, so both holders can share one inflated
     * layout. A missing id makes findRequiredView throw an exception naming the quoted field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        view = finder.findRequiredView(source, R.id.three_gridView, "field 'threeGridView'");
        target.threeGridView = finder.castView(view, R.id.three_gridView, "field 'threeGridView'");
        view = finder.findRequiredView(source, R.id.choice_title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.choice_title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.choice_more, "field 'moreClickLayout'");
        target.moreClickLayout = finder.castView(view, R.id.choice_more, "field 'moreClickLayout'");
    }

    /**
     * Releases the same four references that bind stored.
     */
    @Override public void unbind(T target) {
        target.moreLayout = null;
        target.threeGridView = null;
        target.titleTxt = null;
        target.moreClickLayout = null;
    }
}
