/*
 * Shows the signed-in user's account bindings and lets them bind or unbind a phone number, QQ,
 * WeChat and Weibo. LoadFram inflates the layout, fills the first row from the login type in
 * Constants.userMode and registers a third-party login callback. showBindInfo runs on every resume
 * and after each server reply; it labels rows two to four and stores a code in each button's tag.
 * onClick reads that tag to open the phone bind screen, start a third-party login or ask to
 * confirm an unbind, and the login callback reads the same tag to choose AccountBind or
 * AccountUnbind.
 */
package com.dravovel.xlyt.module.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.play.reply.MyRectangleView;
import com.dravovel.xlyt.module.user.login.BindActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class AccountBindActivity extends AppActivity implements View.OnClickListener {
	private  RelativeLayout sinaRl,weixinRl,qqRl;
	private  View sinaLine,weixinLine,qqLine;
    private TextView otherWayTv;
	/**
	 * Row 1 shows the account used to log in and has no button, so only rows 2 to 4 have a bind
	 * button (bind2 to bind4).
	 */
	ImageView account_bind_image1;
	ImageView account_bind_image2;
	ImageView account_bind_image3;
	ImageView account_bind_image4;

	TextView account_bind_type1;
	TextView account_bind_type2;
	TextView account_bind_type3;
	TextView account_bind_type4;

	TextView account_bind_name1;
	TextView account_bind_name2;
	TextView account_bind_name3;
	TextView account_bind_name4;

	MyRectangleView account_bind_bind2;
	MyRectangleView account_bind_bind3;
	MyRectangleView account_bind_bind4;
	
	@Override
	protected void LoadFram() {
		setContentView(R.layout.account_bind);

		account_bind_image1 = (ImageView) findViewById(R.id.account_bind_image1);
		account_bind_image2 = (ImageView) findViewById(R.id.account_bind_image2);
		account_bind_image3 = (ImageView) findViewById(R.id.account_bind_image3);
		account_bind_image4 = (ImageView) findViewById(R.id.account_bind_image4);

		account_bind_type1 = (TextView) findViewById(R.id.account_bind_type1);
		account_bind_type2 = (TextView) findViewById(R.id.account_bind_type2);
		account_bind_type3 = (TextView) findViewById(R.id.account_bind_type3);
		account_bind_type4 = (TextView) findViewById(R.id.account_bind_type4);

		account_bind_name1 = (TextView) findViewById(R.id.account_bind_name1);
		account_bind_name2 = (TextView) findViewById(R.id.account_bind_name2);
		account_bind_name3 = (TextView) findViewById(R.id.account_bind_name3);
		account_bind_name4 = (TextView) findViewById(R.id.account_bind_name4);

		// Each button gets the same click handler; onClick tells them apart by view id and then
		// acts on the tag that showBindInfo stored.
		account_bind_bind2 = (MyRectangleView) findViewById(R.id.account_bind_bind2);
		account_bind_bind2.setOnClickListener(this);
		account_bind_bind3 = (MyRectangleView) findViewById(R.id.account_bind_bind3);
		account_bind_bind3.setOnClickListener(this);
		account_bind_bind4 = (MyRectangleView) findViewById(R.id.account_bind_bind4);
		account_bind_bind4.setOnClickListener(this);

		account_bind_bind2.setRectangleColor(SkinCompatResources.getColor(this,R.color.colorPrimary));
		account_bind_bind2.settextColor(SkinCompatResources.getColor(this,R.color.colorPrimary));

		account_bind_bind3.setRectangleColor(SkinCompatResources.getColor(this,R.color.colorPrimary));
		account_bind_bind3.settextColor(SkinCompatResources.getColor(this,R.color.colorPrimary));

		account_bind_bind4.setRectangleColor(SkinCompatResources.getColor(this,R.color.colorPrimary));
		account_bind_bind4.settextColor(SkinCompatResources.getColor(this,R.color.colorPrimary));

		// Login type codes used across this class are 0 phone, 1 QQ, 2 WeChat and 3 Weibo; the
		// same codes are matched in bBind and sent to the server as p. Any other type leaves row 1
		// as the layout defines it.
		if(Constants.userMode.getType() == 0){

			account_bind_image1.setImageResource(R.drawable.account_bind_mobile);
			account_bind_type1.setText("手机号");
			account_bind_name1.setText(Constants.userMode.getPhone());

		}else if(Constants.userMode.getType() == 1){

			account_bind_image1.setImageResource(R.drawable.account_bind_qq);
			account_bind_type1.setText("QQ");
			account_bind_name1.setText(Constants.userMode.getNickName());

		}else if(Constants.userMode.getType() == 2){

			account_bind_image1.setImageResource(R.drawable.account_bind_weixin);
			account_bind_type1.setText("微信");
			account_bind_name1.setText(Constants.userMode.getNickName());

		}else if(Constants.userMode.getType() == 3){

			account_bind_image1.setImageResource(R.drawable.account_bind_sina);
			account_bind_type1.setText("微博");
			account_bind_name1.setText(Constants.userMode.getNickName());

		}
		sinaRl = findViewById(R.id.rl_sina);
		weixinRl = findViewById(R.id.rl_weixin);
		qqRl = findViewById(R.id.rl_qq);
		sinaLine = findViewById(R.id.line_sina);
		weixinLine = findViewById(R.id.line_weixin);
		qqLine = findViewById(R.id.line_qq);
		otherWayTv = findViewById(R.id.tv_other_way);

		// Both sides are the same literal, so the Weibo, QQ and WeChat rows, their separators and
		// the other-way label are always made visible.
		if("1".equals("1") ){
			sinaRl.setVisibility(View.VISIBLE);
			sinaLine.setVisibility(View.VISIBLE);
		} else {
			sinaRl.setVisibility(View.GONE);
			sinaLine.setVisibility(View.GONE);
		}
		if("1".equals("1") ){
			qqRl.setVisibility(View.VISIBLE);
			qqLine.setVisibility(View.VISIBLE);
		} else {
			qqRl.setVisibility(View.GONE);
			qqLine.setVisibility(View.GONE);
		}
		if("1".equals("1") ){
			weixinRl.setVisibility(View.VISIBLE);
			weixinLine.setVisibility(View.VISIBLE);
		} else {
			weixinRl.setVisibility(View.GONE);
			weixinLine.setVisibility(View.GONE);
		}
		if("1".equals("1")
			|| "1".equals("1")
			|| "1".equals("1")){
			otherWayTv.setVisibility(View.VISIBLE);
		} else {
			otherWayTv.setVisibility(View.GONE);
		}
		// Every successful third-party login started from this screen returns here, both for
		// binding and for confirming an unbind; a failed login (bSuc false) does nothing.
		ShareUtil.getInstance(this).setCurResult(new ShareUtil.IloginResult() {

			@Override
			public void onResult(boolean bSuc,SHARE_MEDIA plat,String openID,String nickName,String iconUrl) {
				if( bSuc ){
					if(plat == SHARE_MEDIA.QQ){ 
						// The tags were set by showBindInfo in onResume before any click could
						// start a login. A tag equal to the platform code means the row is already
						// bound, so the login confirms an unbind. Example: QQ unbound gives tag
						// 11; the click starts a QQ login, the result sees 11 != 1 and calls
						// AccountBind(openID, iconUrl, nickName, 1).
						if((Integer)account_bind_bind3.getTag() == 1) {
							AccountUnbind(openID, 1);
						} else {
							AccountBind(openID,iconUrl,nickName, 1);
						}
					} else if(plat == SHARE_MEDIA.WEIXIN){
						// WeChat sits on the bind2 button and Weibo on bind4, and each is compared
						// with its own code, 2 or 3.
						if((Integer)account_bind_bind2.getTag() == 2) {
							AccountUnbind(openID,2);
						}
						else {
							AccountBind(openID,iconUrl,nickName, 2);
						}
					} else if(plat == SHARE_MEDIA.SINA){
						if((Integer)account_bind_bind4.getTag() == 3) {
							AccountUnbind(openID,3);
						} else {
							AccountBind(openID,iconUrl,nickName, 3);
						}
					}
				}
			}
		});

	}

	protected void InitView() {
		initHeader("帐号绑定设置");
	}
	
	@Override
	protected void onResume() {
		// Runs before super.onResume so the rows are redrawn from Constants.userMode every time
		// the screen returns, including after BindActivity or UnbindPhoneActivity.
		showBindInfo();
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.account_bind_bind2
				|| v.getId() == R.id.account_bind_bind3
				|| v.getId() == R.id.account_bind_bind4) {
	
			// Tag codes: 0 to 3 mean the account of that type is bound; 10 to 13 mean it is not
			// (type code plus 10).
			final int tag = (Integer)v.getTag() ;
			if(tag == 10 || tag == 11 || tag == 12 || tag == 13)
			{
				if(tag == 10){
					// The phone is bound on a separate screen, and the new number appears when
					// onResume redraws the rows.
					Intent intent = new Intent(this,BindActivity.class);
					intent.putExtra("showskip", false);
					startActivity(intent);
				}else if(tag == 11){
					ShareUtil.getInstance(this).thirdPartLogin(SHARE_MEDIA.QQ);	
				}else if(tag == 12){
					ShareUtil.getInstance(this).thirdPartLogin(SHARE_MEDIA.WEIXIN);
				}else if(tag == 13){
					ShareUtil.getInstance(this).thirdPartLogin(SHARE_MEDIA.SINA);	
				}
				
			}else{
				// Only tags 0 to 3 reach here, so the dialog asks the user to confirm an unbind.
				DialogShow.dialogShow(this, getString(R.string.confirm_unbind), null, getString(R.string.confirm_unbind_btn), getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
					public void onOkClick() {
						if(tag == 0){
							// The phone is unbound on its own screen, which receives the current
							// number from bBind(0).
							Intent intent = new Intent(AccountBindActivity.this,UnbindPhoneActivity.class);
							intent.putExtra("phone", bBind(0));
							startActivity(intent);
						}else if(tag == 1){
							// A third-party unbind first logs in to that platform again; because
							// the tag still equals the platform code, the callback set in LoadFram
							// calls AccountUnbind with the openID that comes back.
							ShareUtil.getInstance(AccountBindActivity.this).thirdPartLogin(SHARE_MEDIA.QQ);
						}else if(tag == 2){
							ShareUtil.getInstance(AccountBindActivity.this).thirdPartLogin(SHARE_MEDIA.WEIXIN);
						}else if(tag == 3){
							ShareUtil.getInstance(AccountBindActivity.this).thirdPartLogin(SHARE_MEDIA.SINA);
						}
					}
					@Override
					public void onCancel() {
						// Cancelling changes nothing, so the tags and labels stay as they were.
						return ;
					}
				});
			}
		}
	}
	/**
	 * Returns the bound account for a type code: the account number for the phone (0), otherwise
	 * the nickname. The first matching entry in the bind list wins. A null or empty list, no match
	 * or a null nickname gives "", and showBindInfo treats "" as not bound.
	 */
	public String bBind(int nType){
		if(Constants.userMode.getBindList() == null || 0 == Constants.userMode.getBindList().size()){
			return "";
		}
		for(int i = 0;i < Constants.userMode.getBindList().size();i++){
			if(nType == Constants.userMode.getBindList().get(i).getType()){
				if(nType == 0){
					return Constants.userMode.getBindList().get(i).getAccountNumber();
				}else{
					return Constants.userMode.getBindList().get(i).getNickName() == null ? "":Constants.userMode.getBindList().get(i).getNickName();
				}
			}
		}

		return "";
	}

	/**
	 * Sends the platform openID, avatar URL, nickname and type code p along with the current user
	 * id from UserInfo; the other parameters are left as empty strings.
	 */
	private void AccountBind(final String openID, final String headimg, final String nickname, final int p){
        new UserApi().userBind(this, "", openID, headimg, nickname, "", p, UserInfo.getUser().getId(),"",new AppCallBack<LoginBean>(this,true) {
			public void onNull() {
				super.onNull();
			}

			public void onResultError(LoginBean result) {
				super.onResultError(result);
				Toast.makeText(AccountBindActivity.this,result.getDes(),Toast.LENGTH_LONG).show();
			}

			public void onNetError() {
				super.onNetError();
				Toast.makeText(AccountBindActivity.this, "登录失败，请重试...",Toast.LENGTH_LONG).show();
			}

			public void onResultOk(LoginBean result) {
				super.onResultOk(result);
				Toast.makeText(AccountBindActivity.this,"绑定成功" ,Toast.LENGTH_LONG).show();
				// The updated user is the first entry of getCon(). A null or empty list keeps the
				// old Constants.userMode, and showBindInfo then redraws the previous state.
				List<UserMode> list = result.getCon();
				if (list != null && list.size() > 0) {
					Constants.userMode = list.get(0);
					Constants.isLogin = true;
				}

				showBindInfo();
			}
        });

	}
	/**
	 * Asks the server to remove the binding of type p for the current user, identified by the
	 * openID from the login that was just confirmed.
	 */
	private void AccountUnbind(final String openID, final int p){
        new UserApi().userUnbind(this,openID, p, UserInfo.getUser().getId(),new AppCallBack<LoginBean>(this,true) {
			public void onNull() {
				super.onNull();
			}

			public void onResultError(LoginBean result) {
				super.onResultError(result);
				Toast.makeText(AccountBindActivity.this,result.getDes(),Toast.LENGTH_LONG).show();
			}

			public void onNetError() {
				super.onNetError();
				Toast.makeText(AccountBindActivity.this, "登录失败，请重试...",Toast.LENGTH_LONG).show();
			}

			public void onResultOk(LoginBean result) {
				super.onResultOk(result);
				Toast.makeText(AccountBindActivity.this,"解除绑定成功" ,Toast.LENGTH_LONG).show();
				List<UserMode> list = result.getCon();
				if (list != null && list.size() > 0) {
					Constants.userMode = list.get(0);
					Constants.isLogin = true;

					// Unlike binding, a successful unbind also refreshes the stored user level
					// info from the reply.
					UserInfo.setLevelInfo(result.getUserLevelInfo());

				}
	         	// This runs even if no user came back: when the unbound openID is the one saved
	         	// under "openId", that saved value is cleared.
	         	String openid = SharePreferenceDataUtil.getSharedStringData(AccountBindActivity.this,"openId");
				if(openid.equals(openID)){
					SharePreferenceDataUtil.setSharedStringData(AccountBindActivity.this,"openId","");
				}
				showBindInfo();
			}
        });
	}
	/**
	 * Sets each of rows 2 to 4 to one platform, or to the phone when that row's platform is the
	 * login type, because the login account already shows in row 1. It then writes "已绑定" with the
	 * type code as the tag, or "绑定" with code plus 10.
	 */
	public void showBindInfo(){
		String nickname;
		// This row checks the type from UserInfo.getUser(), while rows 3 and 4 check
		// Constants.userMode. Type 2 (WeChat login) puts the phone here instead of WeChat.
		if(UserInfo.getUser().getType()==2){
			account_bind_image2.setImageResource(R.drawable.account_bind_mobile);
			account_bind_type2.setText("手机号");
			nickname = bBind(0);
			if(!nickname.isEmpty()){
				account_bind_bind2.settextStr("已绑定");
				account_bind_bind2.setTag(0);
				account_bind_name2.setVisibility(View.VISIBLE);
				account_bind_name2.setText(nickname);
			}else{
				account_bind_bind2.settextStr("绑定");
				account_bind_bind2.setTag(10);
				account_bind_name2.setVisibility(View.GONE);
			}
		}else{
			account_bind_image2.setImageResource(R.drawable.account_bind_weixin);
			account_bind_type2.setText("微信");
			nickname =  bBind(2);
			if(!nickname.isEmpty()){
				account_bind_bind2.settextStr("已绑定");
				account_bind_bind2.setTag(2);
				account_bind_name2.setVisibility(View.VISIBLE);
				account_bind_name2.setText(nickname);
			}else{
				account_bind_bind2.settextStr("绑定");
				account_bind_bind2.setTag(12);
				account_bind_name2.setVisibility(View.GONE);
			}
		}
		// With a QQ login (type 1), row 3 shows the phone in place of QQ.
		if(Constants.userMode.getType() == 1){
			account_bind_image3.setImageResource(R.drawable.account_bind_mobile);
			account_bind_type3.setText("手机号");
			nickname = bBind(0);
			if(!nickname.isEmpty()){
				account_bind_bind3.settextStr("已绑定");
				account_bind_bind3.setTag(0);
				account_bind_name3.setVisibility(View.VISIBLE);
				account_bind_name3.setText(nickname);
			}else{
				account_bind_bind3.settextStr("绑定");
				account_bind_bind3.setTag(10);
				account_bind_name3.setVisibility(View.GONE);
			}
		}else{
			account_bind_image3.setImageResource(R.drawable.account_bind_qq);
			account_bind_type3.setText("QQ");
			nickname =  bBind(1);
			if(!nickname.isEmpty()){
				account_bind_bind3.settextStr("已绑定");
				account_bind_bind3.setTag(1);
				account_bind_name3.setVisibility(View.VISIBLE);
				account_bind_name3.setText(nickname);
			}else{
				account_bind_bind3.settextStr("绑定");
				account_bind_bind3.setTag(11);
				account_bind_name3.setVisibility(View.GONE);
			}
		}
		// With a Weibo login (type 3), row 4 shows the phone in place of Weibo.
		if(Constants.userMode.getType()==3){
			account_bind_image4.setImageResource(R.drawable.account_bind_mobile);
			account_bind_type4.setText("手机号");
			nickname = bBind(0);
			if(!nickname.isEmpty()){
				account_bind_bind4.settextStr("已绑定");
				account_bind_bind4.setTag(0);
				account_bind_name4.setVisibility(View.VISIBLE);
				account_bind_name4.setText(nickname);
			}else{
				account_bind_bind4.settextStr("绑定");
				account_bind_bind4.setTag(10);
				account_bind_name4.setVisibility(View.GONE);
			}
		}else{
			account_bind_image4.setImageResource(R.drawable.account_bind_sina);
			account_bind_type4.setText("微博");
			nickname = bBind(3);
			if(!nickname.isEmpty()){
				account_bind_bind4.settextStr("已绑定");
				account_bind_bind4.setTag(3);
				account_bind_name4.setVisibility(View.VISIBLE);
				account_bind_name4.setText(nickname);
			}else{
				account_bind_bind4.settextStr("绑定");
				account_bind_bind4.setTag(13);
				account_bind_name4.setVisibility(View.GONE);
			}
		}

		// Asks each button to redraw so its new text and state appear.
		account_bind_bind2.invalidate();
		account_bind_bind3.invalidate();
		account_bind_bind4.invalidate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
	@Override
	public void finish() {
		
		super.finish();
		// Hides the soft keyboard after the activity is finished.
		InputMethodUtils.hide(this);
	}
}
