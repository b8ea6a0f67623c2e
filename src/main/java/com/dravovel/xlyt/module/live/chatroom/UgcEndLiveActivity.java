/*
 * Shows the end-of-broadcast screen for a column: the anchor's round avatar, a close button and a
 * follow toggle. onCreate reads the column id and room type from the intent and then fetches
 * anchor info. The first anchor in the reply drives the avatar, the follow icon and the isFollow
 * flag. When a logged-in user taps the follow area, a follow or unfollow request is built from
 * isFollow, and on success isFollow, the cached anchor and the user's global follow count change
 * together. Logged-out users are sent to the login screen instead.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorFollowBean;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class UgcEndLiveActivity extends AppActivity {

    @Bind(R.id.iv_close_end_live)
    ImageView closeIv;
    @Bind(R.id.iv_anchor_head)
    ImageView anchorHeadIv;
    @Bind(R.id.rl_follow)
    RelativeLayout followRl;
    @Bind(R.id.iv_follow)
    ImageView followIv;

    /**
     * Filled only by getAnchorInfo, and only element 0 is ever read. If the reply has no anchors
     * the list stays empty, and follow taps then do nothing.
     */
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<ColumnAnchorInfo.ColumnAnchorBean>();
    /**
     * Overwritten from the intent in initView, and the only value it is compared against is 11.
     */
    private int roomType = 11;
    private String columnId;
    private ImmersionBar immersionBar;

    /**
     * 0 means the viewer does not follow the anchor and any other value means they do. It is kept
     * equal to the isFollow of the first entry in anchorList.
     */
    private int isFollow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        setContentView(R.layout.activity_ugc_live_end);
        // Binding must happen after setContentView so the views exist, and before initView, which
        // uses closeIv.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the request needs the columnId read from the intent.
        getAnchorInfo();
    }


    private void initView() {
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        // A missing extra falls back to 11. Room type 11 shows the tinted close icon, and any
        // other room type shows the tinted exit icon.
        roomType = intent.getIntExtra("roomType", 11);
        if (11 == roomType) {
            closeIv.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.icon_close_black)));
        } else {
            closeIv.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.icon_exit)));
        }
    }

    @OnClick({R.id.iv_close_end_live, R.id.rl_follow})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_close_end_live:
                finish();
                break;
            case R.id.rl_follow:
                // All three globals are required because followAnchor reads userMode's id and its
                // success handler updates userBean's follow count.
                if (Constants.userMode != null && Constants.isLogin && Constants.userBean != null) {
                    String type;
                    // The request type is the opposite of the current state: isFollow 0 sends "1"
                    // (follow), and isFollow 1 sends "0" (unfollow).
                    if (isFollow == 0) {
                        type = "1";
                    } else {
                        type = "0";
                    }
                    // Taps made before the anchor info arrives, or after a reply with no anchors,
                    // are ignored.
                    if (anchorList != null && anchorList.size() > 0)
                        followAnchor(type, anchorList.get(0).getAnchorpersonId());
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    private void getAnchorInfo() {
        new LiveInteractiveApi().getColumnAnchorInfo(this, columnId, UserInfo.getUser().getId(), new CallBack<ColumnAnchorInfo>(this) {
            @Override
            public void onResultOk(ColumnAnchorInfo result) {
                super.onResultOk(result);
                // A null or empty anchor list in the reply leaves anchorList, isFollow and all
                // views unchanged.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    // Clearing first keeps element 0 equal to the anchor from the latest reply.
                    anchorList.clear();
                    anchorList.addAll(result.getCon());
                    isFollow = anchorList.get(0).getIsFollow();
                    YPic.with(UgcEndLiveActivity.this).shape(YPic.Shape.CIRCLE).into(anchorHeadIv).resize(108, 108).placeHolder(R.drawable.default_no).load(anchorList.get(0).getAnchorpersonPic());

                    // The follow area is hidden when the first anchor's id equals the viewer's own
                    // anchor id.
                    if (anchorList.get(0).getAnchorpersonId().equals(UserInfo.getAnchorId())) {
                        followRl.setVisibility(View.GONE);
                    } else {
                        followRl.setVisibility(View.VISIBLE);
                        if (isFollow == 0) {
                            // A server-supplied icon URL is used first. Only when it is empty does
                            // the bundled icon_follow drawable appear, and the view is then set to
                            // 36 by 36 dp to match the size used for downloaded icons.
                            if (!TextUtils.isEmpty(anchorList.get(0).getUnfocusIcon())) {
                                YPic.with(UgcEndLiveActivity.this).into(followIv).resize(36, 36).scaleType(YPic.Scale.FIT).load(anchorList.get(0).getUnfocusIcon());
                            } else {
                                if ("xl".equals("sc")) {
                                    followIv.setImageResource(R.drawable.icon_follow);
                                } else {
                                    RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) followIv.getLayoutParams();
                                    ivParams.width = Util.dip2px(UgcEndLiveActivity.this, 36);
                                    ivParams.height = Util.dip2px(UgcEndLiveActivity.this, 36);
                                    followIv.setLayoutParams(ivParams);
                                    followIv.setImageResource(R.drawable.icon_follow);
                                }
                            }
                        } else {
                            // The followed state makes the same choice, using the focus icon URL
                            // or else icon_followed.
                            if (!TextUtils.isEmpty(anchorList.get(0).getFocusIcon())) {
                                YPic.with(UgcEndLiveActivity.this).into(followIv).resize(36, 36).scaleType(YPic.Scale.FIT).load(anchorList.get(0).getFocusIcon());
                            } else {
                                if ("xl".equals("sc")) {
                                    followIv.setImageResource(R.drawable.icon_followed);
                                } else {
                                    RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) followIv.getLayoutParams();
                                    ivParams.width = Util.dip2px(UgcEndLiveActivity.this, 36);
                                    ivParams.height = Util.dip2px(UgcEndLiveActivity.this, 36);
                                    followIv.setLayoutParams(ivParams);
                                    followIv.setImageResource(R.drawable.icon_followed);
                                }
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * type is "1" to follow or "0" to unfollow, as chosen in OnClickView. The user id comes from
     * Constants.userMode, so a logged-in user is required.
     */
    public void followAnchor(String type, String anchorId) {
        new AnchorListApi().followAnchor(this, anchorId, type, Constants.userMode.getId(), new CallBack<AnchorFollowBean>(UgcEndLiveActivity.this, true) {
            @Override
            public void onResultOk(AnchorFollowBean result) {
                super.onResultOk(result);
                // Any type other than "1" is handled as an unfollow.
                if (type.equals("1")) {
                    YToast.shortToast(UgcEndLiveActivity.this, "关注成功");
                    // Keeps the user's global follow count in step with the server without
                    // refetching the profile. For example, a count of 5 becomes 6 here and returns
                    // to 5 after an unfollow.
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum() + 1);

                    // Both the cached anchor and isFollow are updated so that the next tap sends
                    // "0".
                    anchorList.get(0).setIsFollow(1);
                    isFollow = 1;
                    if (!TextUtils.isEmpty(anchorList.get(0).getFocusIcon())) {
                        YPic.with(UgcEndLiveActivity.this).into(followIv).resize(36, 36).scaleType(YPic.Scale.FIT).load(anchorList.get(0).getFocusIcon());
                    } else {
                        if ("xl".equals("sc")) {
                            followIv.setImageResource(R.drawable.icon_followed);
                        } else {
                            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) followIv.getLayoutParams();
                            ivParams.width = Util.dip2px(UgcEndLiveActivity.this, 36);
                            ivParams.height = Util.dip2px(UgcEndLiveActivity.this, 36);
                            followIv.setLayoutParams(ivParams);
                            followIv.setImageResource(R.drawable.icon_followed);
                        }
                    }
                } else {
                    YToast.shortToast(UgcEndLiveActivity.this, "已取消关注");
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum() - 1);

                    // Resetting to 0 makes the next tap send "1" again.
                    isFollow = 0;
                    anchorList.get(0).setIsFollow(0);
                    if (!TextUtils.isEmpty(anchorList.get(0).getUnfocusIcon())) {
                        YPic.with(UgcEndLiveActivity.this).into(followIv).resize(36, 36).scaleType(YPic.Scale.FIT).load(anchorList.get(0).getUnfocusIcon());
                    } else {
                        if ("xl".equals("sc")) {
                            followIv.setImageResource(R.drawable.icon_follow);
                        } else {
                            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) followIv.getLayoutParams();
                            ivParams.width = Util.dip2px(UgcEndLiveActivity.this, 36);
                            ivParams.height = Util.dip2px(UgcEndLiveActivity.this, 36);
                            followIv.setLayoutParams(ivParams);
                            followIv.setImageResource(R.drawable.icon_follow);
                        }
                    }
                }

            }

            @Override
            public void onResultError(AnchorFollowBean result) {
                super.onResultError(result);
                // The server's description text is shown as the error message.
                YToast.shortToast(UgcEndLiveActivity.this, result.getDes());
            }
        });
    }


    private void gotoLogin() {
        // Opens login without finishing this screen, so pressing back returns here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
