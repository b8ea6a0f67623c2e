/*
 * Builds the "mine" tab. refreshView draws the header, level, points, skin row and event red dot
 * from the login state; it runs when the view is created, on every resume and on each
 * RedPointEvent, LoginEvent or PensonInfoEvent. The fragment registers on EventBus when its view
 * is built and unregisters when the view is destroyed. Clicks on feedback, about and skins always
 * open their page; every other entry opens the login page unless the user is logged in. Opening
 * the events entry resets the shared new-event count to zero and posts it before the page opens.
 */
package com.dravovel.xlyt.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.module.mine.favorite.MyFavouriteActivity;
import com.dravovel.xlyt.module.mine.interactive.MyInteractiveActivity;
import com.dravovel.xlyt.module.mine.myevent.MyEventActivity;
import com.dravovel.xlyt.module.mine.mymsg.MyMsgActivity;
import com.dravovel.xlyt.module.mine.setting.about.AboutMeActivity;
import com.dravovel.xlyt.module.mine.setting.about.FeedBackActivity;
import com.dravovel.xlyt.module.mine.skins.SkinsCenterActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.user.login.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "我的"标签：头像昵称（未登录时点击登录，登录后编辑资料），积分、等级、邀请好友、收藏、互动、
 * 活动、皮肤、意见反馈、关于。需要登录的入口在未登录时打开登录页。
 */
public class MineFragment extends AppFragment implements View.OnClickListener {
    private Context context;
    private ImageView headImg;
    private TextView nameTxt;
    private TextView levelTxt;
    private TextView scoreTxt;
    private View eventPoint;
    private View skinRow;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Kept from onAttach for image loading and intents.
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        headImg = (ImageView) view.findViewById(R.id.mine_head_img);
        nameTxt = (TextView) view.findViewById(R.id.mine_name_txt);
        levelTxt = (TextView) view.findViewById(R.id.mine_level_txt);
        scoreTxt = (TextView) view.findViewById(R.id.mine_score_txt);
        eventPoint = view.findViewById(R.id.mine_event_point);
        skinRow = view.findViewById(R.id.mine_skin_rl);

        view.findViewById(R.id.mine_head_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_score_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_level_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_invite_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_favourite_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_interactive_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_event_rl).setOnClickListener(this);
        skinRow.setOnClickListener(this);
        view.findViewById(R.id.mine_feedback_rl).setOnClickListener(this);
        view.findViewById(R.id.mine_about_rl).setOnClickListener(this);

        // The check avoids registering twice when the view is built again after an earlier
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按登录状态显示头像、昵称、等级、积分和红点
     */
    private void refreshView() {
        // nameTxt is null until onCreateView has run, so calls before that do nothing.
        if (nameTxt == null) {
            return;
        }
        if (UserInfo.isLogin()) {
            String nickName = UserInfo.getUser().getNickName();
            // A user without a nickname is shown by phone number.
            nameTxt.setText(TextUtils.isEmpty(nickName) ? UserInfo.getUser().getPhone() : nickName);
            // The avatar is loaded as a 60x60 circle, with the default image while it loads.
            YPic.with(context).into(headImg).resize(60, 60).placeHolder(R.drawable.default_no)
                    .shape(YPic.Shape.CIRCLE).load(UserInfo.getUser().getIcon());
            String level = UserInfo.getUserLevel();
            // An empty level hides the level text instead of showing "Lv." alone.
            levelTxt.setText(TextUtils.isEmpty(level) ? "" : "Lv." + level);
            levelTxt.setVisibility(TextUtils.isEmpty(level) ? View.GONE : View.VISIBLE);
            scoreTxt.setText(String.valueOf((int) UserInfo.getScore()));
        } else {
            // Logged out: the header becomes a login prompt and the level and points are cleared.
            nameTxt.setText("点击登录");
            headImg.setImageResource(R.drawable.default_no);
            levelTxt.setVisibility(View.GONE);
            scoreTxt.setText("");
        }
        // The skin row follows the global switch, whatever the login state.
        skinRow.setVisibility(Constants.switchSkinCenter ? View.VISIBLE : View.GONE);
        RedPointEvent redPoint = RedPointEvent.getInstance();
        // The red dot needs both a login and a new-event count above zero.
        eventPoint.setVisibility(UserInfo.isLogin() && redPoint.getEventNum() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Feedback, about and skins are handled before the login check, so they open without a
        // login.
        if (id == R.id.mine_feedback_rl) {
            startActivity(FeedBackActivity.class);
            return;
        }
        if (id == R.id.mine_about_rl) {
            startActivity(AboutMeActivity.class);
            return;
        }
        if (id == R.id.mine_skin_rl) {
            startActivity(SkinsCenterActivity.class);
            return;
        }
        // 其余入口需要登录
        if (!UserInfo.isLogin()) {
            // Any other entry opens the login page for a logged-out user.
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (id == R.id.mine_head_layout) {
            startActivity(MyMsgActivity.class);
        } else if (id == R.id.mine_score_rl) {
            startActivity(MyScoreActivity.class);
        } else if (id == R.id.mine_level_rl) {
            startActivity(UserLevelActivity.class);
        } else if (id == R.id.mine_invite_rl) {
            startActivity(MineInviteActivity.class);
        } else if (id == R.id.mine_favourite_rl) {
            startActivity(MyFavouriteActivity.class);
        } else if (id == R.id.mine_interactive_rl) {
            startActivity(MyInteractiveActivity.class);
        } else if (id == R.id.mine_event_rl) {
            // 进入我的活动后新活动数清零
            RedPointEvent.getInstance().setEventNum(0);
            // This fragment subscribes to RedPointEvent too, so the post also runs refreshView
            // here and hides the dot.
            EventBus.getDefault().post(RedPointEvent.getInstance());
            startActivity(MyEventActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointEvent event) {
        // Each of these events redraws the whole view through refreshView on the main thread.
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PensonInfoEvent event) {
        refreshView();
    }
}
