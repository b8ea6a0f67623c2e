/*
 * Bottom sheet that lets an anchor choose to start a topic or a vote. The constructor builds a
 * Dialog once and wires its three buttons. Topic and vote each dismiss the sheet and then call the
 * matching InteractListener method. Cancel, or a touch outside, only dismisses it. open shows the
 * same dialog each time.
 */
package com.dravovel.xlyt.module.play.topic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravovel.xlyt.R;

/**
 * Lets an anchor choose what to set up for the programme: a topic or a vote.
 */
public class InteractDialog {

    /**
     * Only one of these methods runs per tap, and it runs after the sheet is already dismissed.
     */
    public interface InteractListener {
        void onChoseTopic();

        void onChoseVote();
    }

    private final Dialog dialog;

    public InteractDialog(Context context, final InteractListener listener) {
        dialog = new Dialog(context, R.style.BottomDialog);
        // Android requires window features to be requested before content is set, so this line
        // must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_topic_interact);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.topic_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the sheet is already closed when the listener goes on,
                // for example to open another screen.
                dialog.dismiss();
                listener.onChoseTopic();
            }
        });
        dialog.findViewById(R.id.vote_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onChoseVote();
            }
        });
        dialog.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // getWindow can be null, so it is checked first. The sheet is then pinned to the bottom
        // edge at full width, with its height taken from its content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The dialog built in the constructor is reused, so it can be opened again after being
     * dismissed.
     */
    public void open() {
        dialog.show();
    }
}
