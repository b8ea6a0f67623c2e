/*
 * Binds the four QAMainFragment fields that carry @Bind to their views by id, and clears them
 * again. findRequiredView fails when an id is absent from the layout, naming the field in its
 * message, and castView converts each view to the field's type. unbind sets every field to null so
 * that the fragment stops holding its views once ButterKnife.unbind runs in onDestroyView.
 */
package com.dravovel.xlyt.module.qa.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

public class QAMainFragment$$ViewBinder<T extends QAMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (InnerViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.ask_btn, "field 'askBtn'");
        target.askBtn = (TextView) finder.castView(view, R.id.ask_btn, "field 'askBtn'");
        view = (View) finder.findRequiredView(source, R.id.empty_txt, "field 'emptyTxt'");
        target.emptyTxt = (TextView) finder.castView(view, R.id.empty_txt, "field 'emptyTxt'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
        target.askBtn = null;
        target.emptyTxt = null;
    }
}
