/*
 * Lets the user set a new password as the last step of password recovery. LoadFram reads the phone
 * number passed in the intent, binds the password field, submit button and back image, and sends
 * both clicks to onClick. On submit, checkInput sorts the text into a code from 0 to 3, and only
 * code 0 leads to savePassword, which posts the phone and password to the reset URL. A reply with
 * rt "1" replaces the shared Constants.userMode and marks the app as logged in. It then stores the
 * login phone, plus the password when auto-login is on, in shared preferences, opens the main
 * cloud box screen and closes this one.
 */
package com.dravovel.scyt.findpassword;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mycloudbox.MyCloudBoxMainActivity;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码第三步
 *
 */
public class FindPasswordStep3Activity extends CActivity implements View.OnClickListener {
	private FindPasswordStep3Activity instants;
	private EditText fp3_password;
	private TextView fp3_step3_but;
	private String phone,userId;
	private ImageView backImg;
	
	@Override
	protected void LoadFram() {
		instants=this;
		setContentView(R.layout.findpassword_layout3);
		// The phone from the previous step's intent extra is the only account identifier that
		// savePassword sends.
		phone=getIntent().getStringExtra("phone");
		if(Constants.userMode!=null){
			// userId is read from the current user when one exists, but savePassword does not send
			// it.
			userId=Constants.userMode.getId();
		}
		
		fp3_password=(EditText)this.findViewById(R.id.fp3_password);
		
		fp3_step3_but=(TextView)this.findViewById(R.id.fp3_step3_but);
		fp3_step3_but.setOnClickListener(this);
		backImg=(ImageView)this.findViewById(R.id.fp3_back_img);
		backImg.setOnClickListener(this);
		
	}

	@Override
	protected void setId() {
		
	}

	@Override
	protected void InitView() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fp3_back_img:
			finish();
			break;
		case R.id.fp3_step3_but:
			switch (checkInput()) {
			case 0:
				savePassword();
				break;
			case 1:
				DialogShow.showMessage(this,"密码长度不够");
				break;
			case 2:
				DialogShow.showMessage(this,"密码长度太长");
				break;
			case 3:
				DialogShow.showMessage(this,"请输入密码");
				break;
			default:
				break;
			}
			break;
		default:
			
			break;
		}
		
		 
	}
	//检查输入的密码是否规范
	public int checkInput(){
		int type=0; //0代表密码可用，1代表密码长度不够，2代表密码长度太长，3 表示密码为空
	
		if(fp3_password.getText()!=null && fp3_password.getText().length()>0){
			// The valid range is 6 to 20 characters inclusive: "abc12" (5) gives 1, a 25-character
			// entry gives 2, and 12 characters keeps 0.
			if(fp3_password.getText().toString().length() < 6){
				type=1;
			}
			// The two length checks are independent, but no length can be both under 6 and over
			// 20, so at most one of them sets the code.
			if(fp3_password.getText().toString().length() > 20){
				type=2;
			}
		}else{
			type=3;
		}
		
		return type;
	}
	

	public void savePassword(){
		String url=HttpClentLinkNet.getInstants().getResetPasswordURL();
		AjaxParams params=new AjaxParams();
		params.put("phone", phone);
		params.put("password", fp3_password.getText().toString());
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			
			@Override
			public void onSuccess(Object t) {
				String response = String.valueOf(t);
				
				if (!StringUtils.isEmpty(response)) {
					try {
						JSONObject js=new JSONObject(response);
						// getString throws JSONException when rt, des or con is missing, so such a
						// reply shows the retry message even if rt is "1".
						String resultCode=js.getString("rt");
						String resultDes=js.getString("des");
						String resultCon=js.getString("con");
						if("1".equals(resultCode)){
							Gson gson = new Gson();  
							// con must hold a JSON array of user objects, and only the first
							// element becomes the logged-in user.
							List<UserMode> userList=gson.fromJson(resultCon, new TypeToken<List<UserMode>>(){}.getType());  
							// When rt is "1" but the list is empty, nothing is shown and the
							// screen stays open.
							if(userList!=null && userList.size()>0){
								Constants.userMode=userList.get(0);
								Constants.isLogin=true;
								SharePreferenceDataUtil.setSharedStringData(FindPasswordStep3Activity.this, 
										"loginphone", Constants.userMode.getPhone());
								boolean isAutoLogin = SharePreferenceDataUtil.getSharedBooleanData(FindPasswordStep3Activity.this,"isautologin");
								if(isAutoLogin){
									// The password is read from the field again when the reply
									// arrives, so it is the same text that was posted unless the
									// user edited it meanwhile.
									SharePreferenceDataUtil.setSharedStringData(FindPasswordStep3Activity.this,"loginpassword", fp3_password.getText().toString());
								}
								
								Intent i=new Intent(FindPasswordStep3Activity.this,MyCloudBoxMainActivity.class);
								// With FLAG_ACTIVITY_CLEAR_TOP, if the main screen is already in
								// the back stack, the activities above it are closed and the stack
								// returns to it.
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();
							}
						}else{
							DialogShow.showMessage(instants, resultDes);
						}
					} catch (JSONException e) {
						DialogShow.showMessage(instants, "发送失败，请重试");
						e.printStackTrace();
					}
				}
				super.onSuccess(t);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network or server failures show the same retry message as a reply that cannot be
				// parsed.
				DialogShow.showMessage(instants, "发送失败，请重试");
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	public void toLogin(){

		SharePreferenceDataUtil.setSharedStringData(FindPasswordStep3Activity.this, 
				"loginphone", Constants.userMode.getPhone());
		FindPasswordStep3Activity.this.finish();
	}
}
