/*
 * Shows one radio station page: a header, an optional "ding" bar, and a child fragment in
 * R.id.ll_mode chosen by the global Constants.modelType ("1", "2" or "4"). onCreateView loads the
 * station either from the user's saved default in Constants.userMode or from the argument bundle,
 * and onRefresh swaps in the matching child. resetData swaps in new station data later. On resume,
 * checkDing sets the ding icon and its tag from the saved default; a ding click reads that tag
 * into optType, and dingRadio sends it to RadioApi. On success the icon, the tag and the saved
 * default in Constants.userMode are updated. One static instance is shared by getInstance and
 * cleared in onDestroy.
 */
package com.dravovel.xlyt.module.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.DingEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class RadioStationFragment extends AppFragment implements View.OnClickListener {
    public static final String TAG = "RadioStationFragment";

    private String radioStationId;
    private String radioName;
    private String broadcastId;

    private String playUrl;
    private String pic;
    private String programId;
    private boolean isNewRadio;


    private View view;
    /**
     * Shared fragment reused by every getInstance call; onDestroy clears it only when the
     * destroyed fragment is this same object.
     */
    private static RadioStationFragment instance;

    private RelativeLayout dingHead;
    private ImageView ivDingRadio;
    private ImageView ivPlayRadio;
    private LinearLayout llChangeRadio;
    private TextView tvRadioName;

    /**
     * Kept so songChange can forward to the child for the current mode; onRefresh reassigns only
     * the field for the mode it shows.
     */
    RadioMode1Fragment radioMode1Fragment;
    RadioMode2Fragment radioMode2Fragment;
    RadioMode4Fragment radioMode4Fragment;
    /**
     * Read from the arguments in each onCreateView; it sets the ding bar's visibility and whether
     * onRefresh takes children from their getInstance or newInstance factory.
     */
    private boolean showDing;

    /**
     * 1 asks the server to set this broadcast as the default, 2 asks it to remove it; the value is
     * taken from ivDingRadio's tag and sent as a string.
     */
    private int optType = 1;
    private Activity activity;
    private RelativeLayout headLayout;
    private ImageView backImg;
    private TextView titleTxt;

    /**
     * Reuses the shared fragment and overwrites its station arguments. When the fragment is
     * already added, the new values are merged into its existing bundle, because the support
     * library refuses setArguments on an active fragment.
     */
    public static final RadioStationFragment getInstance(boolean showDing, String radioStationId, String radioName, String broadcastId, String playUrl, String pic, String programId,boolean isNewRadio) {
        if (instance == null) {
            instance = new RadioStationFragment();
        }
        Bundle args = new Bundle();
        args.putBoolean("showDing", showDing);
        args.putString("radioStationId", radioStationId);
        args.putString("radioName", radioName);
        args.putString("broadcastId", broadcastId);
        args.putString("playUrl", playUrl);
        args.putString("pic", pic);
        args.putBoolean("isNewRadio",isNewRadio);
        args.putString("programId", programId);

        if (instance.isAdded()) {
            instance.getArguments().putAll(args);
        } else {
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Always builds a new fragment, so isAdded is false and setArguments is the branch taken. No
     * "isNewRadio" key is stored, so onCreateView reads false for it.
     */
    public static final RadioStationFragment newInstance(boolean showDing, String radioStationId, String radioName, String broadcastId, String playUrl, String pic, String programId) {
        RadioStationFragment radioStationFragment = new RadioStationFragment();
        Bundle args = new Bundle();
        args.putBoolean("showDing", showDing);
        args.putString("radioStationId", radioStationId);
        args.putString("radioName", radioName);
        args.putString("broadcastId", broadcastId);

        args.putString("playUrl", playUrl);
        args.putString("pic", pic);
        args.putString("programId", programId);
        if (radioStationFragment.isAdded()) {
            radioStationFragment.getArguments().putAll(args);
        } else {
            radioStationFragment.setArguments(args);
        }
        return radioStationFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for the login intent, the play call and the network callback, which use it instead
        // of getActivity().
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this check, destroying an older page could clear a newer shared instance that
        // getInstance still hands out.
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A logged-in user who came in through the tab and has a saved default station sees that
        // station instead of the arguments. programId is forced to "-1", and isNewRadio keeps its
        // previous value.
        if (Constants.clickTab && Constants.userMode != null && Constants.isLogin && Constants.userMode.getTackId() != null) {
            radioStationId = Constants.userMode.getTackRadio();
            radioName = Constants.userMode.getTackName();
            broadcastId = Constants.userMode.getTackId();
            playUrl = Constants.userMode.getTackAddress();
            pic = Constants.userMode.getTackLogo();
            programId = "-1";
            // The saved model takes priority. If none is saved, "1" is used only when no mode is
            // set yet, so a mode already chosen elsewhere is kept.
            if (Constants.userMode.getTackModel() != null) {
                Constants.modelType = Constants.userMode.getTackModel();
            } else {
                if (TextUtils.isEmpty(Constants.modelType)) {

                    Constants.modelType = "1";
                }

            }

        } else {
            radioStationId = getArguments().getString("radioStationId");
            radioName = getArguments().getString("radioName");
            broadcastId = getArguments().getString("broadcastId");
            playUrl = getArguments().getString("playUrl");
            pic = getArguments().getString("pic");
            isNewRadio = getArguments().getBoolean("isNewRadio");
            programId = getArguments().getString("programId");

        }

        // The inflated view is cached, so inflation and these lookups happen only once. Everything
        // after this block runs on every onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_radio_station1, null);
            dingHead = view.findViewById(R.id.rl_head);

            tvRadioName = view.findViewById(R.id.tv_radio_name);
            ivDingRadio = view.findViewById(R.id.iv_ding_radio);
            llChangeRadio = view.findViewById(R.id.ll_change_radio);
            ivPlayRadio = view.findViewById(R.id.iv_play_radio);
            ivPlayRadio.setOnClickListener(this);
        }
        showDing = getArguments().getBoolean("showDing");
        if (showDing) {
            dingHead.setVisibility(View.VISIBLE);
        } else {
            dingHead.setVisibility(View.GONE);
        }



        headLayout = view.findViewById(R.id.head_layout);
        backImg = view.findViewById(R.id.back_img);
        titleTxt = view.findViewById(R.id.title_txt);

        backImg.setOnClickListener(this);
        titleTxt.setText(radioName);
        // Must come after titleTxt is looked up, because onRefresh writes the title.
        onRefresh();
        tvRadioName.setText(radioName);

        llChangeRadio.setOnClickListener(this);
        ivDingRadio.setOnClickListener(this);

        // The white theme recolors the ding bar, the name and the ding icon.
        if (ViewUtil.isWhiteTheme()) {
            dingHead.setBackgroundColor(getResources().getColor(R.color.white));
            tvRadioName.setTextColor(getResources().getColor(R.color.font_brown));
            ivDingRadio.setBackground(ViewUtil.tintDrawable(getResources().getDrawable(R.drawable.radio_ding_normal), getResources().getColor(R.color.font_brown)));
        }

        return view;
    }


    /**
     * Makes setShowHead resize the header only on its first call, so the status-bar height is not
     * added again.
     */
    private boolean shouldSetPadding = true;
    private boolean showPadding = true;
    /**
     * Shows the header and makes it taller by the status-bar height, with matching top padding, so
     * its content sits below the status bar. For example, a 48px header with a 24px status bar
     * becomes 72px with 24px top padding. headLayout is set in onCreateView, so call this after
     * the view exists.
     */
    public void setShowHead() {
        headLayout.setVisibility(View.VISIBLE);
        if(shouldSetPadding){


            int  height = ImmersiveUtil.getViewHeight(headLayout);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersiveUtil.getWindowStateHeight(getActivity())+height);
            headLayout.setLayoutParams(p);
            headLayout.setPadding(0,ImmersiveUtil.getWindowStateHeight(getActivity()),0,0);


            shouldSetPadding = false;
        }
    }


    /**
     * Lets the host handle the header's back button.
     */
    public interface Listener {
        void onPressBack();
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * A null station id is stored as "", and the page always refreshes. Otherwise it refreshes
     * only when the station or broadcast id differs from the current one. For example, same
     * station "7" with broadcast "b2" instead of "b1" refreshes. broadcastId must be non-null in
     * that branch, because equals is called on it.
     */
    public void resetData(String radioStationId, String radioName, String broadcastId, String playUrl, String pic, String programId,boolean isNewRadio) {
        if (radioStationId == null) {
            this.radioStationId = "";
            this.radioName = radioName;
            this.broadcastId = broadcastId;
            this.playUrl = playUrl;
            this.pic = pic;
            this.programId = programId;
            this.isNewRadio = isNewRadio;
            onRefresh();
        } else if (!radioStationId.equals(this.radioStationId) || !broadcastId.equals(this.broadcastId)) {
            this.radioStationId = radioStationId;
            this.radioName = radioName;
            this.broadcastId = broadcastId;
            this.playUrl = playUrl;
            this.pic = pic;
            this.programId = programId;
            this.isNewRadio = isNewRadio;
            onRefresh();
        }


    }

    /**
     * Does nothing until a mode is set. A mode other than "1", "2" or "4" leaves the transaction
     * uncommitted and the current child in place. commitAllowingStateLoss lets the swap go through
     * even after the state has been saved.
     */
    public void onRefresh() {
        if (TextUtils.isEmpty(Constants.modelType)) {
            return;
        }
        titleTxt.setText(radioName);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Mode 4 receives only the broadcast id. Mode 1 receives isNewRadio but not the url,
        // picture or program id.
        if (showDing) {
            if(Constants.modelType.equals("1")) {
                radioMode1Fragment = RadioMode1Fragment.getInstance(radioStationId, radioName, broadcastId,isNewRadio);
                ft.replace(R.id.ll_mode, radioMode1Fragment).commitAllowingStateLoss();
            }else if(Constants.modelType.equals("2")) {
                radioMode2Fragment = RadioMode2Fragment.getInstance(radioStationId, radioName, broadcastId, playUrl, pic, programId);
                ft.replace(R.id.ll_mode, radioMode2Fragment).commitAllowingStateLoss();
            }else if(Constants.modelType.equals("4")) {
                radioMode4Fragment = RadioMode4Fragment.getInstance(broadcastId);
                ft.replace(R.id.ll_mode, radioMode4Fragment).commitAllowingStateLoss();
            }
        } else {
            if(Constants.modelType.equals("1")) {
                radioMode1Fragment = RadioMode1Fragment.newInstance(radioStationId, radioName, broadcastId,isNewRadio);
                ft.replace(R.id.ll_mode, radioMode1Fragment).commitAllowingStateLoss();
            }else if(Constants.modelType.equals("2")) {
                radioMode2Fragment = RadioMode2Fragment.newInstance(radioStationId, radioName, broadcastId, playUrl, pic, programId);
                ft.replace(R.id.ll_mode, radioMode2Fragment).commitAllowingStateLoss();
            }else if(Constants.modelType.equals("4")) {
                radioMode4Fragment = RadioMode4Fragment.newInstance(broadcastId);
                ft.replace(R.id.ll_mode, radioMode4Fragment).commitAllowingStateLoss();
            }
        }

    }

    /**
     * Forwards the song change to the child stored for the current mode; the null check skips it
     * when onRefresh has not created that child.
     */
    public void songChange() {
        if (TextUtils.isEmpty(Constants.modelType)) {
            return;
        }
        if (Constants.modelType.equals("1")) {
            if (radioMode1Fragment != null) {
                radioMode1Fragment.songChange();
            }
        } else if (Constants.modelType.equals("2")) {

            if (radioMode2Fragment != null) {
                radioMode2Fragment.songChange();
            }
        } else if (Constants.modelType.equals("4")) {
            if (radioMode4Fragment != null) {
                radioMode4Fragment.songChange();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the ding icon each time the page returns, for example after the user logs in or
        // the default changes elsewhere.
        checkDing();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_img:
                if (mListener != null) {
                    mListener.onPressBack();
                }
                break;

            case R.id.iv_play_radio:
                // Passes the current stream url and logo on to NoJumpUntil.
                NoJumpUntil.RadioNoJump(activity, playUrl, pic);
                break;
            case R.id.ll_change_radio:
                // Clearing clickTab makes the next onCreateView read the arguments instead of the
                // saved default station.
                DingEvent dingEvent = new DingEvent();
                dingEvent.setDing(false);
                EventBus.getDefault().post(dingEvent);
                Constants.clickTab = false;
                break;
            case R.id.iv_ding_radio:
                if (Constants.userMode != null && Constants.isLogin) {
                    // The tag is set by checkDing during onResume, so it holds 1 or 2 here.
                    // Unboxing a missing tag would throw.
                    optType = (int) ivDingRadio.getTag();
                    // Only setting a default is tracked, not removing one.
                    if (optType == 1) {
                        UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", "-", "-", "钉");
                    }
                    dingRadio();
                } else {
                    gotoLogin(); //登陆
                }
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    public void checkDing() {
        // The page counts as the default when its broadcastId equals the saved tack id. The tag
        // then becomes 2, so the next ding click asks the server to remove the default.
        if (Constants.userMode != null && Constants.isLogin && Constants.userMode.getTackId() != null && broadcastId.equals(Constants.userMode.getTackId())) {
            if (ViewUtil.isWhiteTheme()) {
                ivDingRadio.setImageDrawable(ViewUtil.tintDrawable(getResources().getDrawable(R.drawable.radio_ding_selected), getResources().getColor(R.color.icon_color)));
            } else {
                ivDingRadio.setImageResource(R.drawable.radio_ding_selected);
            }
            optType = 2;
            ivDingRadio.setTag(2);
        } else {
            if (ViewUtil.isWhiteTheme()) {
                ivDingRadio.setImageDrawable(ViewUtil.tintDrawable(getResources().getDrawable(R.drawable.radio_ding_normal), getResources().getColor(R.color.icon_color)));
            } else {
                ivDingRadio.setImageResource(R.drawable.radio_ding_normal);
            }
            optType = 1;
            ivDingRadio.setTag(1);
        }
    }

    private void dingRadio() {
        RadioApi radioApi = new RadioApi();
        // The server receives the device MAC, the broadcast, the operation as text and the user
        // id. optType itself is not changed in the callbacks, so the next click takes the new
        // value from the tag.
        radioApi.dingRadio(activity, Constants.MAC, broadcastId, "" + optType, Constants.userMode.getId(), new CallBack<BaseBean>(activity) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (optType == 1) {
                    YToast.shortToast(activity, "默认电台设置成功！");
                    if (ViewUtil.isWhiteTheme()) {
                        ivDingRadio.setImageDrawable(ViewUtil.tintDrawable(activity.getResources().getDrawable(R.drawable.radio_ding_selected), activity.getResources().getColor(R.color.icon_color)));
                    } else {
                        ivDingRadio.setImageResource(R.drawable.radio_ding_selected);
                    }
                    ivDingRadio.setTag(2);
                    // Copies this station into the saved default, so a later tab entry through
                    // onCreateView opens it with the current mode.
                    Constants.userMode.setTackId(broadcastId);
                    Constants.userMode.setTackName(radioName);
                    Constants.userMode.setTackRadio(radioStationId);
                    Constants.userMode.setTackAddress(playUrl);
                    Constants.userMode.setTackLogo(pic);
                    Constants.userMode.setTackModel(Constants.modelType);
                } else if (optType == 2) {
                    YToast.shortToast(activity, "解除默认电台成功！");
                    ivDingRadio.setTag(1);
                    if (ViewUtil.isWhiteTheme()) {
                        ivDingRadio.setImageDrawable(ViewUtil.tintDrawable(activity.getResources().getDrawable(R.drawable.radio_ding_normal), activity.getResources().getColor(R.color.icon_color)));
                    } else {
                        ivDingRadio.setImageResource(R.drawable.radio_ding_normal);
                    }
                    // A null tack id makes checkDing and onCreateView stop treating any station as
                    // the default. The saved model is left as it was.
                    Constants.userMode.setTackId(null);
                    Constants.userMode.setTackName("");
                    Constants.userMode.setTackRadio("");
                    Constants.userMode.setTackAddress("");
                    Constants.userMode.setTackLogo("");
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                // A failed request only shows a toast; the icon and tag keep their previous state.
                if (optType == 1) {
                    YToast.shortToast(activity, "默认电台设置失败！");
                } else if (optType == 2) {
                    YToast.shortToast(activity, "解除默认电台失败！");
                }
            }
        });
    }

}
