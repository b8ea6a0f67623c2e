/*
 * Reuses the password-reset final step for a signed-in user. Before the parent builds the page, it
 * fills the "phone" extra from the current user when the intent has none, so a phone passed by the
 * caller takes precedence.
 */
package com.dravovel.scyt.setting;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.findpassword.FindPasswordStep3Activity;

/**
 * 修改密码：给已登录用户设新密码，即“找回密码第三步”的页面，手机号取自当前用户
 */
public class AmendPassActivity extends FindPasswordStep3Activity {

	@Override
	protected void LoadFram() {
		if (getIntent().getStringExtra("phone") == null && Constants.userMode != null) {
			getIntent().putExtra("phone", Constants.userMode.getPhone());
		}
		super.LoadFram();
	}
}
