/*
 * Generated binder that ButterKnife uses for ChoicenessVideoAdapter.ViewHolder: bind looks up each
 * of the eleven row views by id in the source and stores it in the matching holder field, and
 * unbind clears those same fields. The fields it writes are the ones the holder marks with @Bind,
 * so a field added there needs its lookup here and its reset in unbind.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YImageView;
import com.dravovel.xlyt.R;

public class ChoicenessVideoAdapter$ViewHolder$$ViewBinder<T extends ChoicenessVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is cast and stored before the next
        // lookup overwrites it.
        View view;
        // A required lookup raises an error when the id is absent from the row layout. The quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
        // castView casts the found view to the field's type, such as YImageView for videoImg, and
        // reuses the same text if the cast fails.
        target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
        view = finder.findRequiredView(source, R.id.state_txt, "field 'stateTxt'");
        target.stateTxt = finder.castView(view, R.id.state_txt, "field 'stateTxt'");
        view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.num_txt, "field 'numTxt'");
        target.numTxt = finder.castView(view, R.id.num_txt, "field 'numTxt'");
        view = finder.findRequiredView(source, R.id.timeleft_layout, "field 'timeLeftLayout'");
        target.timeLeftLayout = finder.castView(view, R.id.timeleft_layout, "field 'timeLeftLayout'");
        view = finder.findRequiredView(source, R.id.timeleft_txt, "field 'timeLeftTxt'");
        target.timeLeftTxt = finder.castView(view, R.id.timeleft_txt, "field 'timeLeftTxt'");
        view = finder.findRequiredView(source, R.id.video_host_img, "field 'videoHostImg'");
        target.videoHostImg = finder.castView(view, R.id.video_host_img, "field 'videoHostImg'");
        view = finder.findRequiredView(source, R.id.play_logo_img, "field 'playLogoImg'");
        target.playLogoImg = finder.castView(view, R.id.play_logo_img, "field 'playLogoImg'");
        view = finder.findRequiredView(source, R.id.video_tag_txt, "field 'videoTagTxt'");
        target.videoTagTxt = finder.castView(view, R.id.video_tag_txt, "field 'videoTagTxt'");
        view = finder.findRequiredView(source, R.id.anim_img, "field 'animImg'");
        target.animImg = finder.castView(view, R.id.anim_img, "field 'animImg'");
        view = finder.findRequiredView(source, R.id.iv_mask, "field 'maskIv'");
        target.maskIv = finder.castView(view, R.id.iv_mask, "field 'maskIv'");
    }

    @Override
    public void unbind(T target) {
        target.videoImg = null;
        target.stateTxt = null;
        target.titleTxt = null;
        target.numTxt = null;
        target.timeLeftLayout = null;
        target.timeLeftTxt = null;
        target.videoHostImg = null;
        target.playLogoImg = null;
        target.videoTagTxt = null;
        target.animImg = null;
        target.maskIv = null;
    }
}
