/*
 * Custom FrameLayout that shows one account's welcome banner and flies it across the screen. After
 * inflation the banner content is added and hidden; setMsgData fills the views according to the
 * Constants switches, then startAnimation slides the banner in from the right, to the center, and
 * out to the left. When the exit ends the view is hidden, and after a short pause isEnd is reset
 * and the OnAnimationEndListener is called.
 */
package com.dravovel.xlyt.module.nim.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;

public class WelcomeLayout extends FrameLayout {

    /**
     * Total flight time, split evenly: 2500 ms entry and 2500 ms exit.
     */
    private static final int DURATION = 5000;       //文字飞行动画时长
    /**
     * Delay after the exit before isEnd resets and the listener fires, keeping a gap between
     * banners.
     */
    private static final int INTERVAL = 500;        //两个文字间飞行间隔时长

    private LayoutInflater mInflater;
    private Context mContext;
    private Handler mHandler = new Handler();
    /**
     * True when no banner is flying or pausing; WelcomeControl only starts a new item while it is
     * true.
     */
    private boolean isEnd = true;

    private TextView tvMsg;         //显示信息的TextView
    private View rootView;
    private LinearLayout infoLayout;
    private ImageView imgLevelLogo;
    private ImageView imgGuardHead;
    private RelativeLayout rlIntimacy;
    private ImageView imgIntimacyIcon;
    private TextView tvIntimacyName;
    private TextView tvIntimacyLevel;
    private ImageView imgStar;

    private NimAccount mMsgData;
    private OnAnimationEndListener mOnAnimationEndListener;

    public WelcomeLayout(Context context) {
        this(context, null);
    }

    public WelcomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added, so the inflated root's XML layout params are not
        // applied.
        View view = mInflater.inflate(R.layout.welcome_layout, null);
        rootView = view.findViewById(R.id.root_view);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        imgLevelLogo = (ImageView) view.findViewById(R.id.img_level_logo);
        imgGuardHead = (ImageView) view.findViewById(R.id.img_guard_head);
        rlIntimacy = (RelativeLayout) view.findViewById(R.id.rl_intimacy);
        imgIntimacyIcon = (ImageView) view.findViewById(R.id.img_intimacy_icon);
        tvIntimacyName = (TextView) view.findViewById(R.id.tv_intimacy_name);
        tvIntimacyLevel = (TextView) view.findViewById(R.id.tv_intimacy_level);
        imgStar = (ImageView) view.findViewById(R.id.img_star);
        addView(view);
        // INVISIBLE rather than GONE keeps the banner measured, so rootView.getWidth() gives its
        // real width when startAnimation computes positions.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the account to the child views and returns true; a null account leaves the views
     * untouched and returns false, so nothing is animated.
     */
    public boolean setMsgData(NimAccount msgData) {
        boolean hasData = false;
        if (msgData != null) {
            mMsgData = msgData;
            // An empty nickname leaves the text from the previous account in place.
            if (!TextUtils.isEmpty(msgData.getNickName())){
                tvMsg.setText(msgData.getNickName());
            }
            // The intimacy badge shows only when the fans switch is on and the account has an
            // icon; otherwise it is removed from layout.
            if (Constants.switchFansOpen) {
                if (!TextUtils.isEmpty(msgData.getIntimacyIcon())) {
                    rlIntimacy.setVisibility(View.VISIBLE);
                    tvIntimacyName.setText(msgData.getIntimacyName());
                    tvIntimacyLevel.setText(msgData.getIntimacyLevel());
                    if (!TextUtils.isEmpty(msgData.getIntimacyIcon())){
                        YPic.with(mContext).into(imgIntimacyIcon).resize(50,15).placeHolder(R.drawable.icon_badge_pic)
                                .load(msgData.getIntimacyIcon());
                    }
                } else {
                    rlIntimacy.setVisibility(View.GONE);
                }
            } else {
                rlIntimacy.setVisibility(View.GONE);
            }
            // The level logo follows the same rule with the level switch and the logo URL.
            if (Constants.switchLevelOpen) {
                if (!TextUtils.isEmpty(msgData.getLevelLogo())){
                    imgLevelLogo.setVisibility(View.VISIBLE);
                    YPic.with(mContext).into(imgLevelLogo).resize(15,15).load(msgData.getLevelLogo());
                }else {
                    imgLevelLogo.setVisibility(View.GONE);
                }
            } else {
                imgLevelLogo.setVisibility(View.GONE);
            }
            if ("sc".equals("xl")) {
                infoLayout.setBackgroundResource(R.drawable.welcome_anim_bg);
                imgGuardHead.setVisibility(View.INVISIBLE);
                imgStar.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.star).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imgStar);
            } else {
                infoLayout.setBackgroundResource(R.drawable.welcome_anim_bg_other);
                imgStar.setVisibility(View.GONE);
                // The head icon is loaded as a 14x14 circle, or hidden when the account has none.
                if (!TextUtils.isEmpty(msgData.getIcon())){
                    imgGuardHead.setVisibility(View.VISIBLE);
                    YPic.with(mContext).into(imgGuardHead).resize(14,14).shape(YPic.Shape.CIRCLE)
                            .placeHolder(R.drawable.default_no).load(msgData.getIcon());
                } else {
                    imgGuardHead.setVisibility(View.GONE);
                }
            }
            hasData = true;
        }
        return hasData;
    }

    public NimAccount getMsgData() {
        return mMsgData;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.mOnAnimationEndListener = onAnimationEndListener;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Removes any pending end callback and drops handler and listener; the exit animator then
     * skips posting, so isEnd stays false and no listener is called.
     */
    public void clearHandler(){
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mOnAnimationEndListener = null;
    }

    public void startAnimation() {
        // Entry goes from Screen.width to the centered offset, decelerating: with a 1080 screen
        // and a 400-wide banner it runs 1080 to 340 in 2500 ms.
        ObjectAnimator animator1 = WelcomeAnimUtil.createFlyFromRtoL(rootView, Screen.width, (Screen.width - rootView.getWidth()) / 2, DURATION / 2, new DecelerateInterpolator());
        // Exit goes from center to minus the banner width, accelerating, so 340 to -400 leaves it
        // just past the left edge.
        ObjectAnimator animator2 = WelcomeAnimUtil.createFlyFromRtoL(rootView, (Screen.width - rootView.getWidth()) / 2, -rootView.getWidth(), DURATION / 2, new AccelerateInterpolator());

        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Marking busy at entry start stops WelcomeControl from starting an overlapping
                // banner.
                isEnd = false;
                setVisibility(View.VISIBLE);
            }
        });
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
                // mHandler is null after clearHandler, so a torn-down layout posts no callback.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isEnd must turn true before the listener runs, since WelcomeControl
                            // checks it before starting the next item.
                            isEnd = true;
                            if (mOnAnimationEndListener != null) {
                                mOnAnimationEndListener.onAnimationEnd();
                            }
                        }
                    }, INTERVAL);
                }
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        // Chains the exit right after the entry, so the banner does not pause at center.
        animSet.play(animator1).before(animator2);
        animSet.start();
    }
}
