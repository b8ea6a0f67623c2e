/*
 * Binds ten views from the inflated home layout into HomeFragment's package-visible fields, then
 * nulls them again. ButterKnife calls bind when HomeFragment.onCreateView binds the fragment, and
 * unbind when HomeFragment.onDestroy unbinds it.
 */
package com.dravovel.xlyt.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is filled in two steps: findRequiredView looks up the id under the source view
     * and fails if it is absent, and castView converts the result to the field's declared type.
     * The quoted text names the field in the failure message. Every field here is required, so a
     * layout missing any of these ids cannot be bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.layout_search_root, "field 'layoutSearchRoot'");
        target.layoutSearchRoot = finder.castView(view, R.id.layout_search_root, "field 'layoutSearchRoot'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
        target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
        view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory'");
        target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.iv_more_classify_menu, "field 'ivMoreClassifyMenu'");
        target.ivMoreClassifyMenu = finder.castView(view, R.id.iv_more_classify_menu, "field 'ivMoreClassifyMenu'");
        view = finder.findRequiredView(source, R.id.rl_tabs, "field 'rlTabs'");
        target.rlTabs = finder.castView(view, R.id.rl_tabs, "field 'rlTabs'");
    }

    /**
     * Clears all ten fields so the fragment holds no views after unbinding; HomeFragment's menu
     * callback checks viewPager for null to detect this.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
        target.layoutSearchRoot = null;
        target.layoutSearch = null;
        target.ivDownload = null;
        target.ivHistory = null;
        target.tvSearch = null;
        target.ivSearch = null;
        target.ivMoreClassifyMenu = null;
        target.rlTabs = null;
    }
}
