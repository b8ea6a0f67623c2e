/*
 * First registration screen: it takes a phone number, checks it locally and posts it to the phone
 * check endpoint. When the server answers rt "1", it opens step two with that number. A refusal
 * shows the server's "des" text, and a network failure or unreadable reply shows a toast asking
 * the user to retry.
 */
package com.dravovel.scyt.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.view.SettingTopView;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterStep1Activity extends CActivity implements
		View.OnClickListener {

	private TextView reg_hint;
	private EditText reg_phone;
	private ImageView reg_step1_but;
	/**
	 * Refers to this activity so the anonymous callback can use it as the dialog context.
	 */
	private UserRegisterStep1Activity instants;
	private SettingTopView topView;
	private String integral;
	private String checkedPhone;

	@Override
	protected void InitView() {

	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.register_layout1);
		instants = this;
		integral = getIntent().getStringExtra("jifen");
		reg_hint = (TextView) findViewById(R.id.reg_hint);
		
			reg_hint.setText("现在注册即可获赠积分！");
		
		reg_phone = (EditText) findViewById(R.id.reg_phone);
		reg_step1_but = (ImageView) findViewById(R.id.reg_step1_but);
		reg_step1_but.setOnClickListener(this);
		topView = (SettingTopView) findViewById(R.id.reg_top_view);
		topView.setTitleStr("注册1/4");
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onBackClick() {
				UserRegisterStep1Activity.this.finish();
				UserRegisterStep1Activity.this.overridePendingTransition(0,
						R.anim.new_push_right_out);
			}
		});
	}

	@Override
	protected void setId() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_step1_but:

			if (reg_phone.getText() != null) {
				String p = reg_phone.getText().toString();
				// Only emptiness is checked here and the length rule lives in sendPhone, so
				// "12345" passes this check and is then refused with the 11-digit toast.
				if (!StringUtils.isEmpty(p)) {
					sendPhone();
				} else {
					DialogShow.showMessage(this, "请输入正确手机号！");
				}
			} else {
				// A null text gets a different prompt from an empty one.
				DialogShow.showMessage(this, "请输入手机号！");
			}
			break;
		}
	}

	/**
	 * 发送手机号码
	 */
	public void sendPhone() {

		String url = HttpClentLinkNet.getInstants().getCheckPhoneURL();
		final String phone = reg_phone.getText().toString();
		// The check counts characters, not digits, and no request is sent unless the length is
		// exactly 11.
		if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
			AjaxParams params = new AjaxParams();
			params.put("phone", phone);
			params.put("smsType", "1");
			params.put("businessType", "8");
			params.put("type", "1");
			HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
					new AjaxCallBack() {

						public void onLoading(long count, long current) {

							super.onLoading(count, current);
						}

						public void onSuccess(Object t) {
							String s = String.valueOf(t);
							// String.valueOf turns a null body into "null", which is not empty.
							// Parsing then fails and the user is told to try again.
							if (!StringUtils.isEmpty(s)) {
								try {
									JSONObject json = new JSONObject(s);
									// A reply without "rt" or "des" throws here, and the user is
									// told to try again.
									String rt = json.getString("rt");
									String des = json.getString("des");
									if ("1".equals(rt)) {
										// The number is stored before toStep2, which reads it from
										// this field.
										checkedPhone = phone;
										toStep2();
									} else {
										// A refusal shows the server's own message instead of a
										// fixed text.
										DialogShow.showMessage(instants, des);
									}
								} catch (JSONException e) {
									Toast.makeText(UserRegisterStep1Activity.this,
											"发送失败，请重试", Toast.LENGTH_LONG).show();
									e.printStackTrace();
								}
							}
							// An empty body shows nothing to the user, and the base callback runs
							// in every case.
							super.onSuccess(t);
						}

						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							Toast.makeText(UserRegisterStep1Activity.this,
									"发送失败，请重试", Toast.LENGTH_LONG).show();
							super.onFailure(t, errorNo, strMsg);
						}
					});
		} else {
			Toast.makeText(this, "手机号码必须为11位数字", Toast.LENGTH_LONG).show();

		}

	}

	public void toStep2() {
		Intent intent = new Intent(this, UserRegisterStep2Activity.class);
		// The number passed on is the value that was sent and checked, not the current field text.
		intent.putExtra("checkphone", checkedPhone);
		intent.putExtra("fromstep1", true);
		startActivity(intent);
	}
}
