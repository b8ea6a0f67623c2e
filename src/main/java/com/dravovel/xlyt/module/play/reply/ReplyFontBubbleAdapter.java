/*
 * Lists the comment bubbles a user can choose from. Each row shows the bubble's name on its own
 * background picture in its own text colour. A check mark appears on the row whose name matches
 * the bubble UserInfo reports for the given isGuard value. The list is built once in the
 * constructor, from Constants.BUBBLE_NAMES in that order and looked up in Constants.bubbleMap.
 */
package com.dravovel.xlyt.module.play.reply;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment bubbles of Constants.BUBBLE_NAMES, the user's current one marked.
 */
public class ReplyFontBubbleAdapter extends YAdapter<GuardBubble> {

    /**
     * isGuard is not stored in a field; the bind closure captures it and passes it to
     * UserInfo.getUserBubble on each bind.
     */
    public ReplyFontBubbleAdapter(final Context context, final String isGuard) {
        super(context, bubbles(), R.layout.item_reply_font_bubble, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                GuardBubble bubble = getList().get(position);
                TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
                ImageView checkImg = (ImageView) view.findViewById(R.id.check_img);
                nameTxt.setText(bubble.getGuardBubbleName());
                nameTxt.setBackgroundResource(bubble.getBubblePic());
                // Color.parseColor throws on a string it cannot read; this catch makes such a row
                // show black text.
                try {
                    nameTxt.setTextColor(Color.parseColor(bubble.getGuardColor()));
                } catch (Exception e) {
                    nameTxt.setTextColor(Color.BLACK);
                }
                // The user's bubble is read again on every bind, so after a refresh the check mark
                // follows a newly chosen bubble.
                GuardBubble current = UserInfo.getUserBubble(isGuard);
                boolean selected = current != null && bubble.getGuardBubbleName().equals(current.getGuardBubbleName());
                // INVISIBLE keeps the icon's space in the row, so names stay aligned whether a row
                // is checked or not.
                checkImg.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * A name that has no entry in bubbleMap is skipped, so the list can be shorter than
     * BUBBLE_NAMES but keeps its order.
     */
    private static List<GuardBubble> bubbles() {
        List<GuardBubble> list = new ArrayList<>();
        for (String name : Constants.BUBBLE_NAMES) {
            GuardBubble bubble = Constants.bubbleMap.get(name);
            if (bubble != null) {
                list.add(bubble);
            }
        }
        return list;
    }
}
