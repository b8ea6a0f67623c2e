/*
 * Shows a dialog pinned to the bottom of the screen about guarding one anchor, listing up to three
 * top entries of a guard ranking and hosting a privilege fragment. A caller first passes the
 * anchor and ranking to intentRenewAnchor, which copies the top three names and icons into fields.
 * The framework then calls onAttach, onCreateDialog and onCreateView, where binding, initView and
 * initData turn those fields into views. Taps go to onClickView, which opens the ranking screen,
 * closes the dialog, or either hands the purchase to the hosting chat room activity or sends the
 * user to log in. Only anchorId and anchorName are kept across a saved instance state.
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
import com.dravovel.xlyt.module.live.chatroom.UgcChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.live.rank.FansRankingActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class MineGuardDialogXL extends DialogFragment{
	
	@Bind(R.id.tv_guard_ranking)
	TextView rankingTv;
	@Bind(R.id.tv_guard_name)
	TextView anchorNameTv;
	@Bind(R.id.iv_close)
	ImageView closeIv;
	@Bind(R.id.rl_anchor_icon_second)
	RelativeLayout iconSecondRl;
	@Bind(R.id.iv_anchor_icon_second)
	ImageView iconSecondIv;
	@Bind(R.id.tv_anchor_name_second)
	TextView nameSecondTv;
	@Bind(R.id.rl_anchor_icon_first)
	RelativeLayout iconFirstRl;
	@Bind(R.id.iv_anchor_icon_first)
	ImageView iconFirstIv;
	@Bind(R.id.tv_anchor_name_first)
	TextView nameFirstTv;
	@Bind(R.id.rl_anchor_icon_third)
	RelativeLayout iconThirdRl;
	@Bind(R.id.iv_anchor_icon_third)
	ImageView iconThirdIv;
	@Bind(R.id.tv_anchor_name_third)
	TextView nameThirdTv;
	@Bind(R.id.fl_privilege)
	FrameLayout privilegeFl;
	@Bind(R.id.btn_buy_guard)
	Button buyGuardBtn;
	
	private View view;
	private Dialog dialog;
	/**
	 * Used to start activities and show toasts; set by intentRenewAnchor, or by onAttach to the
	 * attached activity when none was passed.
	 */
	private Context context;
	private Activity activity;
	private GuardPrivilegeFragment privilegeFragment;
	private String anchorId;
	private String anchorName;
	private String anchorIcon;
	private String firstName;
	private String firstIcon;
	private String secondName;
	private String secondIcon;
	private String thirdName;
	private String thirdIcon;
	//守护排行list
	private List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList	= new ArrayList<>();
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Restores only when intentRenewAnchor has not run on this instance, as after the fragment
		// is recreated; the ranking slots are not in the bundle, so initData then finds no ranked
		// names.
		if (savedInstanceState != null && anchorId == null) {
			anchorId = savedInstanceState.getString("anchorId");
			anchorName = savedInstanceState.getString("anchorName");
		}
		// onAttach runs before the dialog is created, so activity is already set here.
		dialog = new Dialog(activity, R.style.BottomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		InputMethodUtils.hide(activity);
		Window window = dialog.getWindow();
		// Zero decor padding together with MATCH_PARENT width and bottom gravity stretches the
		// window edge to edge along the bottom of the screen.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		return dialog;
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_mine_guard_xl, container, false);
		// Binding has to come first because initView and initData both read the bound fields.
		ButterKnife.bind(this, view);
		//初始化view
		initView();
		initData();
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		if (this.context == null) this.context = activity;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These two keys must match the ones read back in onCreateDialog.
		outState.putString("anchorId", anchorId);
		outState.putString("anchorName", anchorName);
	}
	
	/**
	 * Must be called before the dialog is shown, because initData reads these fields only once, in
	 * onCreateView; the list is stored by reference.
	 */
	public void intentRenewAnchor(Context context, String userId, String nickName, String icon,
								  List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> rankList) {
		this.context = context;
		this.anchorId = userId;
		this.anchorName = nickName;
		this.anchorIcon = icon;
		this.shRankList = rankList;
		//获取守护排行数据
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
	
	public void closeDialog(){
		// dialog is assigned in onCreateDialog, so this depends on the dialog already having been
		// created.
		if(dialog.isShowing()) dialog.dismiss();
	}
	
	private void initView(){
		privilegeFragment = GuardPrivilegeFragment.getInstance();
		// The child manager ties the privilege fragment to this dialog fragment's own lifecycle.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// commitAllowingStateLoss lets the replace go ahead even after state was saved, at the
		// cost of the transaction possibly not being restored.
		ft.replace(R.id.fl_privilege, privilegeFragment).commitAllowingStateLoss();
		privilegeFl.setVisibility(View.VISIBLE);
	}
	
	private void initData(){
		anchorNameTv.setText("守护 "+ anchorName);
		//排名设置前三
		if (!StringUtils.isEmpty(firstName)) {
			nameFirstTv.setText(firstName);
			iconFirstRl.setVisibility(View.VISIBLE);
			YPic.with(activity).into(iconFirstIv).resize(41,41).shape(YPic.Shape.CIRCLE)
					.placeHolder(R.drawable.default_no).load(firstIcon);
		}
		if (!StringUtils.isEmpty(secondName)) {
			nameSecondTv.setText(secondName);
			iconSecondRl.setVisibility(View.VISIBLE);
			YPic.with(activity).into(iconSecondIv).resize(28,28).shape(YPic.Shape.CIRCLE)
					.placeHolder(R.drawable.default_no).load(secondIcon);
		}
		if (!StringUtils.isEmpty(thirdName)) {
			nameThirdTv.setText(thirdName);
			iconThirdRl.setVisibility(View.VISIBLE);
			YPic.with(activity).into(iconThirdIv).resize(28,28).shape(YPic.Shape.CIRCLE)
					.placeHolder(R.drawable.default_no).load(thirdIcon);
		}
	}
	
	@OnClick({R.id.tv_guard_ranking, R.id.iv_close, R.id.btn_buy_guard})
	public void onClickView(View view){
		switch (view.getId()){
			case R.id.tv_guard_ranking:
				// This uses the context passed to intentRenewAnchor, or the attached activity when none was passed.
				Intent intent = new Intent(context, FansRankingActivity.class);
				intent.putExtra("anchorId", anchorId);
				intent.putExtra("anchorName", anchorName);
				intent.putExtra("rankingType", "SH");
				context.startActivity(intent);
				break;
			case R.id.iv_close:
				closeDialog();
				break;
			case R.id.btn_buy_guard:
				// Both the login flag and a user model are required; otherwise the user is sent to
				// LoginActivity.
				if (Constants.isLogin && Constants.userMode != null){
					// Compares the logged-in user's anchor id with this dialog's anchor; on a
					// match only a toast appears and the dialog stays open.
					if (UserInfo.getAnchorId().equals(anchorId)) {
						YToast.shortToast(context,"主持人不能守护自己");
					}else {
						// The dialog closes before the purchase is handed on; if context is
						// neither chat room activity type, nothing more happens.
						closeDialog();
						if (context != null && context instanceof XlChatRoomActivity){
							XlChatRoomActivity liveChatRoomActivity = (XlChatRoomActivity)context;
							liveChatRoomActivity.buyGuardDialog(anchorId, anchorName);
						}
						if (context != null && context instanceof UgcChatRoomActivity){
							UgcChatRoomActivity liveChatRoomActivity = (UgcChatRoomActivity)context;
							liveChatRoomActivity.buyGuardDialog(anchorId, anchorName);
						}
					}
				}else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				break;
		}
	}
}
