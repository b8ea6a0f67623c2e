/*
 * Shows an anchor's top three guards at the bottom of the screen, and sends the user on to the
 * ranking screen, the buy flow or login. intentRenewAnchor stores the anchor details and up to
 * three ranked names and icons. onCreateDialog builds a full-width, bottom-aligned window.
 * onCreateView binds the views, embeds the privilege fragment, and fills the rank slots from the
 * stored fields. onClickView dispatches by view id, and uses context both to start activities and
 * to pick which chat room activity receives the buy request.
 */
package com.dravovel.xlyt.module.guard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.rank.FansRankingActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet showing an anchor's top three guards and a privilege panel, with links to buy a
 * guard or open the full ranking. Call intentRenewAnchor before showing it: initData and the click
 * handlers read the fields it sets, and "context" falls back to the attached activity until then.
 */
public class MineGuardDialog extends DialogFragment{

    /**
     * Set by intentRenewAnchor, or by onAttach if it is still null then. Used for toasts, for
     * starting activities, and as the target of the buy hand-off.
     */
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * Set in onAttach. onCreateDialog and the image loads in initData use it.
     */
    private Activity activity;
    private String anchorId;
    private String anchorName;
    private String anchorIcon;
    /**
     * Copied from list positions 0, 1 and 2 in intentRenewAnchor. initData shows a slot only when
     * its name is non-empty.
     */
    private String firstName;
    private String secondName;
    private String thirdName;
    private String firstIcon;
    private String secondIcon;
    private String thirdIcon;
    /**
     * Replaced by the list passed to intentRenewAnchor, which may be null. It is read only inside
     * that method.
     */
    private List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList = new ArrayList<>();

    /**
     * These fields are package-private because the ViewBinder in this package assigns them
     * directly.
     */
    @Bind(R.id.iv_close)
    ImageView closeIv;
    @Bind(R.id.tv_anchor_name_first)
    TextView nameFirstTv;
    @Bind(R.id.tv_anchor_name_second)
    TextView nameSecondTv;
    @Bind(R.id.tv_anchor_name_third)
    TextView nameThirdTv;
    @Bind(R.id.tv_guard_ranking)
    TextView rankingTv;
    @Bind(R.id.tv_guard_name)
    TextView anchorNameTv;
    @Bind(R.id.rl_anchor_icon_first)
    RelativeLayout iconFirstRl;
    @Bind(R.id.rl_anchor_icon_second)
    RelativeLayout iconSecondRl;
    @Bind(R.id.rl_anchor_icon_third)
    RelativeLayout iconThirdRl;
    @Bind(R.id.iv_anchor_icon_first)
    ImageView iconFirstIv;
    @Bind(R.id.iv_anchor_icon_second)
    ImageView iconSecondIv;
    @Bind(R.id.iv_anchor_icon_third)
    ImageView iconThirdIv;
    @Bind(R.id.fl_privilege)
    FrameLayout privilegeFl;
    @Bind(R.id.btn_buy_guard)
    Button buyGuardBtn;
    private GuardPrivilegeFragment privilegeFragment;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested here, before DialogFragment puts the onCreateView content
        // into the dialog; Android requires window features to be requested before content is set.
        dialog = new Dialog(activity,R.style.BottomDialog);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        //取消键盘显示
        InputMethodUtils.hide(activity);
        Window window = dialog.getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges, so the
        // sheet sits flush at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_mine_guard,container);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // An explicit context from intentRenewAnchor takes precedence; the activity only fills
        // context when none was set.
        super.onAttach(activity);
        this.activity = activity;
        if (context == null) {
            context = activity;
        }
    }

    /**
     * Fills rank slots in list order. A list of two sets the first and second fields and leaves
     * the third fields as they were. A null or empty list sets none of them.
     */
    public void intentRenewAnchor(Context context, String anchorId, String anchorName, String anchorIcon, List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> list) {
        this.context = context;
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorIcon = anchorIcon;
        this.shRankList = list;
        if (shRankList != null && shRankList.size() > 0) {
            firstName = shRankList.get(0).getName();
            firstIcon = shRankList.get(0).getIcon();
            if (shRankList.size() > 1) {
                secondName = shRankList.get(1).getName();
                secondIcon = shRankList.get(1).getIcon();
                if (shRankList.size() > 2) {
                    thirdName = shRankList.get(2).getName();
                    thirdIcon = shRankList.get(2).getIcon();
                }
            }
        }
    }

    private void closeDialog() {
        // Dismissing only while showing avoids calling dismiss on a dialog that is not on screen.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void initView(){
        // Using the child fragment manager ties the embedded fragment's lifecycle to this dialog.
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state.
        privilegeFragment = GuardPrivilegeFragment.getInstance();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_privilege,privilegeFragment).commitAllowingStateLoss();
        privilegeFl.setVisibility(View.VISIBLE);
    }

    private void initData(){
        // The heading is a fixed prefix followed by anchorName.
        anchorNameTv.setText("守护 " + anchorName);
        if (!StringUtils.isEmpty(firstName)) {
            nameFirstTv.setText(firstName);
            iconFirstRl.setVisibility(View.VISIBLE);
            // The first slot's icon loads at 40 by 40, and the second and third at 22 by 22. All
            // three are circular and show default_no until the image loads.
            YPic.with(activity)
                    .into(iconFirstIv)
                    .resize(40, 40)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(firstIcon);
        }
        if(!StringUtils.isEmpty(secondName)){
            nameSecondTv.setText(secondName);
            iconSecondRl.setVisibility(View.VISIBLE);
            YPic.with(activity)
                    .into(iconSecondIv)
                    .resize(22, 22)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(secondIcon);
        }
        if(!StringUtils.isEmpty(thirdName)){
            nameThirdTv.setText(thirdName);
            iconThirdRl.setVisibility(View.VISIBLE);
            YPic.with(activity)
                    .into(iconThirdIv)
                    .resize(22, 22)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(thirdIcon);
        }
    }


    @OnClick({R.id.iv_close,R.id.tv_guard_ranking,R.id.btn_buy_guard})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_close:
                closeDialog();
                break;
            case R.id.btn_buy_guard:
                // The buy path needs both the login flag and a user model; if either is missing,
                // the user is sent to LoginActivity.
                if(Constants.isLogin && Constants.userMode != null) {
                    // When the logged-in user's anchor id equals this anchor's, a toast refuses
                    // the purchase and the dialog stays open.
                    if(UserInfo.getAnchorId().equals(anchorId)){
                        YToast.shortToast(context,"主持人不能守护自己");
                    }else{
                        // The dialog closes before the hand-off. The two instanceof checks are
                        // independent, so a context of any other type closes the dialog and does
                        // nothing else.
                        closeDialog();
                        if (context != null && context instanceof NewChatRoomActivity) {
                            NewChatRoomActivity liveChatRoomActivity = (NewChatRoomActivity) context;
                            liveChatRoomActivity.buyGuardDialog(anchorId, anchorName, anchorIcon);
                        }
                        if (context != null && context instanceof UgcNewChatRoomActivity) {
                            UgcNewChatRoomActivity ugcChatRoomActivity = (UgcNewChatRoomActivity) context;
                            ugcChatRoomActivity.buyGuardDialog(anchorId, anchorName, anchorIcon);
                        }
                    }
                }else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_guard_ranking:
                // The anchor id, the anchor name and the fixed ranking type "SH" go to the ranking
                // screen as extras, started from context.
                Intent intent = new Intent(context, FansRankingActivity.class);
                intent.putExtra("anchorId",anchorId);  //主持人Id
                intent.putExtra("anchorName",anchorName);
                intent.putExtra("rankingType", "SH");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

}
