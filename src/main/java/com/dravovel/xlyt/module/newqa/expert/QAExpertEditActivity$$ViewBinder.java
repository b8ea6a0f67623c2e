/*
 * Binds the six view fields of QAExpertEditActivity by looking each up by id in the activity's
 * layout and casting it to the field's type. The fields are the name text, the intro and info edit
 * boxes, the count text, the save text and the avatar image. Each lookup is required, so a layout
 * missing any id makes binding fail. unbind sets every field back to null, so the activity no
 * longer holds its views.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;

public class QAExpertEditActivity$$ViewBinder<T extends QAExpertEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = (TextView) finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.intro_edt, "field 'introEdt'");
    target.introEdt = (EditText) finder.castView(view, R.id.intro_edt, "field 'introEdt'");
    view = finder.findRequiredView(source, R.id.info_edt, "field 'infoEdt'");
    target.infoEdt = (EditText) finder.castView(view, R.id.info_edt, "field 'infoEdt'");
    // numTxt is the counter that QAExpertEditActivity ties to infoEdt through
    // StringUtils.showRemainsLength.
    view = finder.findRequiredView(source, R.id.num_txt, "field 'numTxt'");
    target.numTxt = (TextView) finder.castView(view, R.id.num_txt, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.save_txt, "field 'saveTxt'");
    target.saveTxt = (TextView) finder.castView(view, R.id.save_txt, "field 'saveTxt'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
  }

  @Override
  public void unbind(T target) {
    target.nameTxt = null;
    target.introEdt = null;
    target.infoEdt = null;
    target.numTxt = null;
    target.saveTxt = null;
    target.headImg = null;
  }
}
