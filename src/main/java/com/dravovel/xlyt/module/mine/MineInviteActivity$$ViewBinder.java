/*
 * Wires MineInviteActivity's code and rule text views and its button to the inflated layout, and
 * sends button clicks to the activity's onClick. unbind clears the same three fields so the
 * activity keeps no views after unbinding.
 */
package com.dravovel.xlyt.module.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravovel.xlyt.R;

/**
 * Binds MineInviteActivity's annotated views and click handlers; written in the form of the ButterKnife 7 binders around it.
 */
public class MineInviteActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mine.MineInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_txt, "field 'codeTxt'");
    target.codeTxt = finder.castView(view, R.id.code_txt, "field 'codeTxt'");
    view = finder.findRequiredView(source, R.id.rule_txt, "field 'ruleTxt'");
    target.ruleTxt = finder.castView(view, R.id.rule_txt, "field 'ruleTxt'");
    // The button lookup's description names both the field and the click method, so the failure
    // for a missing view mentions both.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // Clicks go through ButterKnife's debouncing listener, so several rapid taps do not all reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.codeTxt = null;
    target.ruleTxt = null;
    target.button = null;
  }
}
