/*
 * Copies the views of the question-and-answer main screen into the target fragment's fields and
 * clears those fields again on unbind.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

/**
 * One find-and-cast pair runs for each of the eight annotated fields of NewQAMainFragment, so this
 * class and the fragment's fields must name the same view ids and types.
 */
public class NewQAMainFragment$$ViewBinder<T extends NewQAMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; findRequiredView fails with the quoted field description if the id
    // is missing from the layout, and castView reports the same description if the view has the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (InnerViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.empty_txt, "field 'emptyTxt'");
    target.emptyTxt = (TextView) finder.castView(view, R.id.empty_txt, "field 'emptyTxt'");
    view = finder.findRequiredView(source, R.id.txt_header_expert, "field 'txtHeaderExpert'");
    target.txtHeaderExpert = (TextView) finder.castView(view, R.id.txt_header_expert, "field 'txtHeaderExpert'");
    view = finder.findRequiredView(source, R.id.txt_header_ask, "field 'txtHeaderAsk'");
    target.txtHeaderAsk = (TextView) finder.castView(view, R.id.txt_header_ask, "field 'txtHeaderAsk'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = (RelativeLayout) finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.ask_btn, "field 'tvAsk'");
    target.tvAsk = (TextView) finder.castView(view, R.id.ask_btn, "field 'tvAsk'");
  }

  /**
   * Sets every bound field back to null. The fragment's network callbacks test viewPager for null
   * to know whether the view still exists.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyTxt = null;
    target.txtHeaderExpert = null;
    target.txtHeaderAsk = null;
    target.rlHeader = null;
    target.titleTxt = null;
    target.tvAsk = null;
  }
}
