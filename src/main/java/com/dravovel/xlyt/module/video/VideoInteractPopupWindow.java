/*
 * A drop-down menu whose two entries, topic and vote, each close the popup and call the matching
 * OnOptionSelectListener method.
 */
package com.dravovel.xlyt.module.video;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dravovel.xlyt.R;

/**
 * The anchor's menu on a live video: set up a topic or a vote.
 */
public class VideoInteractPopupWindow extends PopupWindow {

    public interface OnOptionSelectListener {
        void onTopicSelected();

        void onVoteSeleted();
    }

    public VideoInteractPopupWindow(Context context, final OnOptionSelectListener listener) {
        // The last argument makes the popup focusable, so it takes key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.popup_video_interact, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so touches outside and the back key can dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.topic_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the menu is gone before whatever the
                // listener opens; listener must not be null.
                dismiss();
                listener.onTopicSelected();
            }
        });
        getContentView().findViewById(R.id.vote_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onVoteSeleted();
            }
        });
    }

    /**
     * Opens the menu under the given view.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
