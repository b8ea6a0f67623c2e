/*
 * Connects SendRedpaperActivity's @Bind fields to views in its layout through ButterKnife. bind
 * looks up each id in the source and casts the found view to the field type where needed. unbind
 * sets the same seven fields back to null. The fields are package-private in the activity so that
 * this class, in the same package, can assign them.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class SendRedpaperActivity$$ViewBinder<T extends com.dravovel.xlyt.module.anchor.redpager.SendRedpaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.virtualmoney_tab_txt, "field 'virtualmoneyTabTxt'");
    target.virtualmoneyTabTxt = finder.castView(view, R.id.virtualmoney_tab_txt, "field 'virtualmoneyTabTxt'");
    view = finder.findRequiredView(source, R.id.virtualmoney_line_view, "field 'virtualmoneyLineView'");
    // The line views are plain View fields, so no cast is needed.
    target.virtualmoneyLineView = view;
    view = finder.findRequiredView(source, R.id.score_tab_txt, "field 'scoreTabTxt'");
    target.scoreTabTxt = finder.castView(view, R.id.score_tab_txt, "field 'scoreTabTxt'");
    view = finder.findRequiredView(source, R.id.money_tab_txt, "field 'moneyTabTxt'");
    target.moneyTabTxt = finder.castView(view, R.id.money_tab_txt, "field 'moneyTabTxt'");
    view = finder.findRequiredView(source, R.id.score_line_view, "field 'scoreLineView'");
    target.scoreLineView = view;
    view = finder.findRequiredView(source, R.id.money_line_view, "field 'moneyLineView'");
    target.moneyLineView = view;
    view = finder.findRequiredView(source, R.id.fragment_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_layout, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.virtualmoneyTabTxt = null;
    target.virtualmoneyLineView = null;
    target.scoreTabTxt = null;
    target.moneyTabTxt = null;
    target.scoreLineView = null;
    target.moneyLineView = null;
    target.frameLayout = null;
  }
}
