/*
 * Second registration screen. It takes the phone from the "checkphone" extra and builds the code
 * and password fields in code. register checks the input, shows a wait dialog and posts phone,
 * valiCode and password. When UserRegisterParseUtil accepts the reply, it saves the phone, the
 * password and an auto-login flag in shared preferences, then finishes. Otherwise the page stays
 * open with the server's des message or a default error.
 */
package com.dravovel.scyt.register;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 注册第二步：填短信验证码和密码，提交注册（checkphone 为第一步的手机号）。
 * 成功后保存用户并置为已登录（UserRegisterParseUtil.parseSaveUserInfoResult），关闭页面。
 */
public class UserRegisterStep2Activity extends CActivity {

	private EditText codeEdit;
	private EditText passwordEdit;
	private String phone;

	@Override
	protected void LoadFram() {
		// May be null; the hint then shows no number, and null is what gets posted.
		phone = getIntent().getStringExtra("checkphone");
		LinearLayout root = PlainPage.page(this, "注册2/4");
		PlainPage.text(root, "验证码已发送至 " + (phone == null ? "" : phone), 14);
		codeEdit = new EditText(this);
		codeEdit.setHint("短信验证码");
		// Brings up a numeric keyboard for the code.
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		root.addView(codeEdit, row());
		passwordEdit = new EditText(this);
		passwordEdit.setHint("密码（6-16位）");
		// The password variation masks the typed characters.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		root.addView(passwordEdit, row());
		Button submit = new Button(this);
		submit.setText("完成注册");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		root.addView(submit, row());
	}

	/**
	 * Returns a new LayoutParams object for each view it is used on.
	 */
	private LinearLayout.LayoutParams row() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(30, 20, 30, 0);
		return lp;
	}

	private void register() {
		String code = codeEdit.getText().toString().trim();
		// Not trimmed, so spaces count toward the length check and are sent as typed.
		final String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			DialogShow.showMessage(this, "请输入验证码");
			return;
		}
		if (StringUtils.isEmpty(password)) {
			DialogShow.showMessage(this, "请输入密码");
			return;
		}
		// The bounds are inclusive: 5 characters are rejected, 6 through 16 pass, and 17 are
		// rejected.
		if (password.length() < 6) {
			DialogShow.showMessage(this, "密码长度不够");
			return;
		}
		if (password.length() > 16) {
			DialogShow.showMessage(this, "密码长度太长");
			return;
		}
		// Avoids stacking a second wait dialog when one is already showing.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "注册中...", -1);
		}
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("valiCode", code);
		params.put("password", password);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getRegUserInfoURL(), params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// String.valueOf turns a null reply into "null" before parsing.
						if (UserRegisterParseUtil.parseSaveUserInfoResult(String.valueOf(t))) {
							SharePreferenceDataUtil.setSharedStringData(UserRegisterStep2Activity.this, "loginphone", phone);
							SharePreferenceDataUtil.setSharedStringData(UserRegisterStep2Activity.this, "loginpassword", password);
							// Written only after the parser accepts the reply, so a failed
							// registration leaves earlier saved login data untouched.
							SharePreferenceDataUtil.setSharedBooleanData(UserRegisterStep2Activity.this, "isautologin", true);
							Toast.makeText(UserRegisterStep2Activity.this, "注册成功", Toast.LENGTH_SHORT).show();
							// Closes only on success; on failure the page stays open so the user
							// can correct the input and retry.
							finish();
						} else {
							DialogShow.showMessage(UserRegisterStep2Activity.this, PlainPage.des(t, "注册失败"));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// The user sees the same message for any network failure, whatever the
						// error code.
						DialogShow.showMessage(UserRegisterStep2Activity.this, "发送失败，请重试");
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
