/*
 * Shows the lottery button of the three-button set reported through TripleOnClickListener. It has
 * a label and image whose content depends on the lottery's type and status strings, plus a
 * clickable layout reported to the host. The host must call setData before the view is created,
 * because onCreateView runs initData, which reads lotteryInfoBean. onAttach requires the host to
 * implement the listener, and onDestroy cancels any countdown that initData started.
 */
package com.dravovel.xlyt.module.lottery.triple;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dravovel.xlyt.Api.topic.bean.LotteryInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity;
import com.dravovel.xlyt.util.TimerUtils;

public class LotteryFragment extends AppFragment {

    private Context context;
    private View view;
    private CountDownTimer timer;
    private BaseChatRoomActivity baseChatRoomActivity;
    //倒计时标签
    @Bind(R.id.tv_time_left)
    TextView timeLeftTv;
    //抽奖图片
    @Bind(R.id.iv_lottery)
    SimpleDraweeView lotteryIv;
    //三景图点击事件接口
    private TripleOnClickListener tripleListener;
    //抽奖和打开宝箱
    @Bind(R.id.rl_lottery)
    RelativeLayout lotteryRl;

    private String status;
    private String lotteryType;
    private LotteryInfoBean lotteryInfoBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_lottery, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // If the host does not implement the listener, attachment fails with a RuntimeException
        // carrying the context's string.
        if (context instanceof TripleOnClickListener) {
            tripleListener = (TripleOnClickListener) context;
        } else {
            throw new RuntimeException(context.toString());
        }
    }

    public void setData(BaseChatRoomActivity baseActivity, LotteryInfoBean lotteryBean) {
        baseChatRoomActivity = baseActivity;
        lotteryInfoBean = lotteryBean;
    }

    private void initData() {
        status = lotteryInfoBean.getStatus();
        lotteryType = lotteryInfoBean.getLotteryType();
        lotteryIv.setImageResource(R.drawable.icon_lottery);
        // Type and status combinations not matched below keep the default lottery image and leave
        // the label as the layout set it.
        if ("0".equals(lotteryType)) {//计时
            if ("3".equals(status)) {//抽奖中
                // getTimeLeft is scaled from seconds to milliseconds with a long multiply, and
                // ticks arrive once per second. onTick converts the remaining milliseconds back to
                // whole seconds: 65000 ms, for example, gives 65 for TimerUtils.intToTime.
                timer = new CountDownTimer(lotteryInfoBean.getTimeLeft() * 1000L, 1000L) {
                    @Override
                    public void onTick(long l) {
                        timeLeftTv.setText(TimerUtils.intToTime((int) (l / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        timeLeftTv.setText("00:00");
                    }
                }.start();
            } else if ("0".equals(status)) {//开奖啦
                timeLeftTv.setText("开奖啦");
                setGif();
            }
        } else if ("1".equals(lotteryType)) {//冲顶
            if ("3".equals(status)) {//抽奖中
                timeLeftTv.setText("进行中");
            } else if ("0".equals(status)) {//开奖啦
                timeLeftTv.setText("开奖啦");
                setGif();
            } else if ("2".equals(status)) {//冲顶失败
                timeLeftTv.setText("冲顶失败");
                lotteryIv.setImageResource(R.drawable.icon_lottery_fail);
            }
        }
        lotteryRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is disabled before the callback so repeated taps do nothing. It is
                // passed to the host as the lottery layout with type "0" and no image, and nothing
                // in this fragment enables it again.
                lotteryRl.setEnabled(false);
                tripleListener.tripleOnClick("0", lotteryRl, null);
            }
        });
    }

    //开奖啦，设置成gif图片
    private void setGif() {
        // The res scheme with the drawable's numeric ID as the path lets Fresco load the bundled
        // animated image, and auto-play starts the animation once it has loaded.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.gif_open_lottery))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        lotteryIv.setController(controller);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only for a timed lottery that is in progress, so it may be null here.
        if (timer != null) {
            timer.cancel();
        }
    }
}
