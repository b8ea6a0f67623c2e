/*
 * Shows a short audio's round cover with a progress ring and a play icon, and toggles playback
 * when the cover is tapped. setData must be called before onCreateView, because the cover is
 * loaded only there. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroyView. PlayUpdateEvent type 1 hides the play icon and type 2 shows it. A tap pauses
 * MyPlayer when the player service reports state 1, and otherwise starts the stored audio with the
 * list and enter type held in Constants.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.view.RoundProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortAudioPicFragment extends AppFragment {
    private View view;
    @Bind(R.id.pic_img)
    ImageView picImg;

    @Bind(R.id.pb_round)
    RoundProgressBar pbRound;

    @Bind(R.id.play_img)
    ImageView playImg;

    private ShortAudioBean shortAudioBean;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so the layout params of the XML root are not
        // applied.
        view = inflater.inflate(R.layout.page_short_audio_detail,null);
        ButterKnife.bind(this, view);
        // Registration happens on every view creation and is undone in onDestroyView. EventBus
        // rejects a second registration of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        initView();
        // If state 1 is already reported, a type 1 event is posted after 500 ms on this thread's
        // looper. This fragment receives it too and hides its play icon.
        if(XlPlayerService.instance!=null && XlPlayerService.instance.getState()== 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayUpdateEvent event = new PlayUpdateEvent();
                    event.setType(1);
                    EventBus.getDefault().post(event);
                }
            }, 500);
        }
        return view;
    }

    private void initView(){
        if (shortAudioBean != null){
            YPic.with(getActivity()).into(picImg).shape(YPic.Shape.CIRCLE)
                    .resize(210,210).load(shortAudioBean.getShortAudioLogo());
        }
    }

    public void setData(ShortAudioBean shortAudioBean) {
        this.shortAudioBean = shortAudioBean;
    }

    /**
     * pbRound exists only between binding and unbinding, so calls outside that window do nothing.
     * The value is set before the maximum.
     */
    public void setProgress(int progress, int max) {
        if (pbRound != null) {
            pbRound.setValue(progress);
            pbRound.setMax(max);
        }
    }

    @Subscribe
    public void onEvent(PlayUpdateEvent event) {
        if(event.getType() == 2){
            playImg.setVisibility(View.VISIBLE);
        }else if(event.getType() == 1){
            playImg.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.pic_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_img:
                if (XlPlayerService.instance!=null && XlPlayerService.instance.getState()== 1) {
                    MyPlayer.getInstance().mPause();
                }else {
                    MyPlayer.getInstance().playShortAudio(shortAudioBean, Constants.shortAudioBeanList, Constants.shortAudioEnterType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why setProgress checks pbRound for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
