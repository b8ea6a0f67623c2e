/*
 * Attaches the six views of the expert edit activity to its fields. bind finds each id under
 * source and casts the view into the field, and unbind nulls all six. If any id is missing from
 * the layout, or a view has the wrong type, bind fails with an error that names the field.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.view.View;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertEditActivity$$ViewBinder<T extends QAExpertEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_txt, "field 'saveTxt'");
    target.saveTxt = finder.castView(view, R.id.save_txt, "field 'saveTxt'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.intro_edt, "field 'introEdt'");
    target.introEdt = finder.castView(view, R.id.intro_edt, "field 'introEdt'");
    view = finder.findRequiredView(source, R.id.info_edt, "field 'infoEdt'");
    target.infoEdt = finder.castView(view, R.id.info_edt, "field 'infoEdt'");
    view = finder.findRequiredView(source, R.id.num_txt, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.num_txt, "field 'numTxt'");
  }

  /**
   * After this runs, the activity's view fields are null, so any code that runs later must not
   * read them.
   */
  @Override public void unbind(T target) {
    target.saveTxt = null;
    target.nameTxt = null;
    target.headImg = null;
    target.introEdt = null;
    target.infoEdt = null;
    target.numTxt = null;
  }
}
