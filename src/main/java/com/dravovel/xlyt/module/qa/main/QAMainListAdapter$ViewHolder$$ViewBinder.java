/*
 * Connects each view field of the question-list row holder to its view inside a row and later
 * clears those links. bind looks up every id through the supplied ButterKnife finder, checks its
 * type with castView and stores it on the target holder, while unbind sets the same nineteen
 * fields back to null. The holder's constructor triggers bind when a row view is first inflated,
 * so every id listed here must exist in that row layout with a matching view type. These are the
 * fields the adapter's bindData reads each time a row is reused.
 */
package com.dravovel.xlyt.module.qa.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.EllipseTextView;

/**
 * The type bound T lets the same binder fill the holder or any subclass of it; ButterKnife.bind
 * finds this class at run time by the holder's class name followed by $$ViewBinder.
 */
public class QAMainListAdapter$ViewHolder$$ViewBinder<T extends QAMainListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup runs in two steps: findRequiredView fetches the view by id from source, and
     * castView narrows it to the field's type. The quoted field description is what ButterKnife
     * puts in its error when the id is absent or the view has another type, so a mismatched layout
     * fails here at bind time instead of later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the following
        // castView call.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tag_txt, "field 'tagTxt'");
        target.tagTxt = (TextView) finder.castView(view, R.id.tag_txt, "field 'tagTxt'");
        view = (View) finder.findRequiredView(source, R.id.voice_layout, "field 'voiceLayout'");
        target.voiceLayout = (LinearLayout) finder.castView(view, R.id.voice_layout, "field 'voiceLayout'");
        view = (View) finder.findRequiredView(source, R.id.question_time_txt, "field 'questionTimeTxt'");
        target.questionTimeTxt = (TextView) finder.castView(view, R.id.question_time_txt, "field 'questionTimeTxt'");
        view = (View) finder.findRequiredView(source, R.id.question_price_txt, "field 'questionPriceTxt'");
        target.questionPriceTxt = (TextView) finder.castView(view, R.id.question_price_txt, "field 'questionPriceTxt'");
        view = (View) finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
        target.picGrid = (GridView) finder.castView(view, R.id.pic_grid, "field 'picGrid'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        // listView is typed as the app's AtMostListView, so the R.id.listView view in the row
        // layout must be that class and not a plain ListView.
        target.listView = (AtMostListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.expand_text_view, "field 'contentTxt'");
        // The id here is expand_text_view while the field is contentTxt; the description string
        // carries the field name, which is what a failure message will show.
        target.contentTxt = (EllipseTextView) finder.castView(view, R.id.expand_text_view, "field 'contentTxt'");
        view = (View) finder.findRequiredView(source, R.id.watch_num_txt, "field 'watchNumTxt'");
        target.watchNumTxt = (TextView) finder.castView(view, R.id.watch_num_txt, "field 'watchNumTxt'");
        view = (View) finder.findRequiredView(source, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
        target.voiceDurationTxt = (TextView) finder.castView(view, R.id.voice_duration_txt, "field 'voiceDurationTxt'");
        view = (View) finder.findRequiredView(source, R.id.voice_price_txt, "field 'voicePriceTxt'");
        target.voicePriceTxt = (TextView) finder.castView(view, R.id.voice_price_txt, "field 'voicePriceTxt'");
        view = (View) finder.findRequiredView(source, R.id.see_answer_voice_layout, "field 'seeAnswerVoiceLayout'");
        target.seeAnswerVoiceLayout = (LinearLayout) finder.castView(view, R.id.see_answer_voice_layout, "field 'seeAnswerVoiceLayout'");
        view = (View) finder.findRequiredView(source, R.id.see_answer_layout, "field 'seeAnswerLayout'");
        target.seeAnswerLayout = (LinearLayout) finder.castView(view, R.id.see_answer_layout, "field 'seeAnswerLayout'");
        view = (View) finder.findRequiredView(source, R.id.expert_name_txt, "field 'expertNameTxt'");
        target.expertNameTxt = (TextView) finder.castView(view, R.id.expert_name_txt, "field 'expertNameTxt'");
        view = (View) finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'");
        target.rvTag = (RecyclerView) finder.castView(view, R.id.rv_tag, "field 'rvTag'");
        view = (View) finder.findRequiredView(source, R.id.expert_info_txt, "field 'expertInfoTxt'");
        target.expertInfoTxt = (TextView) finder.castView(view, R.id.expert_info_txt, "field 'expertInfoTxt'");
        view = (View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
        view = (View) finder.findRequiredView(source, R.id.rating_tag_txt, "field 'ratingTagTxt'");
        target.ratingTagTxt = (TextView) finder.castView(view, R.id.rating_tag_txt, "field 'ratingTagTxt'");
        view = (View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = (View) finder.findRequiredView(source, R.id.ll_rating, "field 'ratingLL'");
        target.ratingLL = (LinearLayout) finder.castView(view, R.id.ll_rating, "field 'ratingLL'");
    }

    /**
     * Clears every view reference that bind set, field for field, so the holder stops pointing at
     * the row's views; any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.tagTxt = null;
        target.voiceLayout = null;
        target.questionTimeTxt = null;
        target.questionPriceTxt = null;
        target.picGrid = null;
        target.listView = null;
        target.contentTxt = null;
        target.watchNumTxt = null;
        target.voiceDurationTxt = null;
        target.voicePriceTxt = null;
        target.seeAnswerVoiceLayout = null;
        target.seeAnswerLayout = null;
        target.expertNameTxt = null;
        target.rvTag = null;
        target.expertInfoTxt = null;
        target.headImg = null;
        target.ratingTagTxt = null;
        target.ratingBar = null;
        target.ratingLL = null;
    }
}
