/*
 * Shows the red packet button of the three-button set. The image depends on the isXLRoom flag
 * passed through setData, which must be called before onCreateView. A tap disables the image and
 * reports type "1" with that image to the host, and onAttach requires the host to implement
 * TripleOnClickListener.
 */
package com.dravovel.xlyt.module.lottery.triple;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity;

public class RedPackFragment extends AppFragment {

    private Context context;
    private View view;
    private BaseChatRoomActivity baseChatRoomActivity;
    //三景图点击事件接口
    private TripleOnClickListener tripleListener;
    //红包图片
    @Bind(R.id.img_red_paper)
    ImageView redPaperIv;
    //true-XL直播间，false-其他直播间
    private boolean isXLRoom = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_red, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException.
        if (context instanceof TripleOnClickListener) {
            tripleListener = (TripleOnClickListener) context;
        } else {
            throw new RuntimeException(context.toString());
        }
    }

    public void setData(BaseChatRoomActivity baseActivity, boolean isXLRoom) {
        baseChatRoomActivity = baseActivity;
        this.isXLRoom = isXLRoom;
    }

    private void initView() {
        if (isXLRoom) {
            redPaperIv.setImageResource(R.drawable.icon_red_papger_xl);
        } else {
            redPaperIv.setImageResource(R.drawable.icon_new_chat_room_get_red_paper);
        }
        redPaperIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image is disabled first so further taps are ignored; the host receives it
                // and is left to enable it again.
                redPaperIv.setEnabled(false);
                tripleListener.tripleOnClick("1", null, redPaperIv);
            }
        });
    }
}
