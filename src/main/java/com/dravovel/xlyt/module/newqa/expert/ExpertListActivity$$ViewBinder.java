/*
 * Connects ExpertListActivity's listView field to the view with id list_expert when the activity
 * is bound, and sets the field back to null on unbind.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class ExpertListActivity$$ViewBinder<T extends ExpertListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the layout has no list_expert view, rather than
    // returning null.
    view = finder.findRequiredView(source, R.id.list_expert, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_expert, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
