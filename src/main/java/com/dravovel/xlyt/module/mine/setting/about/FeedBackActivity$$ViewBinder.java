/*
 * Connects FeedBackActivity's five annotated view fields to the views found by id in source,
 * casting each to its field's type, and unbind clears the same five fields. Every lookup goes
 * through findRequiredView, so a missing view stops binding. The quoted field name is used in the
 * error message for a missing view or a wrong type.
 */
package com.dravovel.xlyt.module.mine.setting.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

public class FeedBackActivity$$ViewBinder<T extends com.dravovel.xlyt.module.mine.setting.about.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup before it is cast into its target field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (AtMostGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.feedbackcontentet1, "field 'msg'");
    target.msg = (EditText) finder.castView(view, R.id.feedbackcontentet1, "field 'msg'");
    view = (View) finder.findRequiredView(source, R.id.tv_remains, "field 'tvRemains'");
    target.tvRemains = (TextView) finder.castView(view, R.id.tv_remains, "field 'tvRemains'");
    view = (View) finder.findRequiredView(source, R.id.send_message_btn, "field 'summit'");
    target.summit = (TextView) finder.castView(view, R.id.send_message_btn, "field 'summit'");
    view = (View) finder.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'");
    target.phoneEdt = (EditText) finder.castView(view, R.id.phone_edt, "field 'phoneEdt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the target stop holding views after unbinding.
    target.gridView = null;
    target.msg = null;
    target.tvRemains = null;
    target.summit = null;
    target.phoneEdt = null;
  }
}
