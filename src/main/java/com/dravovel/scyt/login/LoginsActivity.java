package com.dravovel.scyt.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.register.UserRegisterStep1Activity;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.List;

/**
 * 登录：手机号 + 密码。登录成功后保存用户（Constants.userMode）、记住手机号和密码供下次自动登录，并关闭页面。
 * 没有账号时可去注册。
 */
public class LoginsActivity extends CActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText passwordEdit;
	private Button loginBtn;
	private Button registerBtn;

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "登录");
		phoneEdit = new EditText(this);
		phoneEdit.setHint("手机号");
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		root.addView(phoneEdit, row());
		passwordEdit = new EditText(this);
		passwordEdit.setHint("密码");
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		root.addView(passwordEdit, row());
		loginBtn = new Button(this);
		loginBtn.setText("登录");
		loginBtn.setOnClickListener(this);
		root.addView(loginBtn, row());
		registerBtn = new Button(this);
		registerBtn.setText("注册新用户");
		registerBtn.setOnClickListener(this);
		root.addView(registerBtn, row());
		phoneEdit.setText(SharePreferenceDataUtil.getSharedStringData(this, "loginphone"));
	}

	private LinearLayout.LayoutParams row() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(30, 20, 30, 0);
		return lp;
	}

	@Override
	public void onClick(View v) {
		if (v == registerBtn) {
			startActivity(new Intent(this, UserRegisterStep1Activity.class));
		} else if (v == loginBtn) {
			login();
		}
	}

	private void login() {
		final String phone = phoneEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			DialogShow.showMessage(this, "请输入手机号！");
			return;
		}
		if (phone.length() != 11) {
			DialogShow.showMessage(this, "请输入正确手机号！");
			return;
		}
		if (StringUtils.isEmpty(password)) {
			DialogShow.showMessage(this, "请输入密码");
			return;
		}
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "登录中...", -1);
		}
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", password);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getLoginUrl(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						String con = PlainPage.okCon(t);
						List<UserMode> list = null;
						if (con != null) {
							try {
								list = new Gson().fromJson(con, new TypeToken<List<UserMode>>() {
								}.getType());
							} catch (Exception e) {
								list = null;
							}
						}
						if (list != null && list.size() > 0) {
							Constants.userMode = list.get(0);
							Constants.isLogin = true;
							SharePreferenceDataUtil.setSharedStringData(LoginsActivity.this, "loginphone", phone);
							SharePreferenceDataUtil.setSharedStringData(LoginsActivity.this, "loginpassword", password);
							SharePreferenceDataUtil.setSharedBooleanData(LoginsActivity.this, "isautologin", true);
							Toast.makeText(LoginsActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							DialogShow.showMessage(LoginsActivity.this, PlainPage.des(t, "登录失败"));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						DialogShow.showMessage(LoginsActivity.this, "登录失败，请重试");
					}
				});
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
