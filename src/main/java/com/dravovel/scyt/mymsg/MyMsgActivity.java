/*
 * Profile screen built in code. It shows the phone from Constants.userMode, an editable nickname
 * and a save button. save checks input locally, shows a wait dialog and posts the phone and new
 * nickname. Only when PlainPage.isOk accepts the reply is the nickname written back into
 * Constants.userMode, which other screens read.
 */
package com.dravovel.scyt.mymsg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 个人资料：显示手机号，可修改昵称并保存
 */
public class MyMsgActivity extends CActivity {

	private EditText nickEdit;

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "个人资料");
		// A missing user gives an empty phone; the next line also turns a null phone into empty
		// text.
		String phone = Constants.userMode != null ? Constants.userMode.getPhone() : "";
		PlainPage.text(root, "手机号：" + (phone == null ? "" : phone), 15);
		nickEdit = new EditText(this);
		nickEdit.setHint("昵称");
		if (Constants.userMode != null && Constants.userMode.getNickName() != null) {
			nickEdit.setText(Constants.userMode.getNickName());
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The same LayoutParams object is reused for the button below, so both views get these
		// margins.
		lp.setMargins(30, 10, 30, 10);
		root.addView(nickEdit, lp);
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		root.addView(save, lp);
	}

	private void save() {
		// Trimmed, so a nickname made only of spaces counts as empty and is rejected.
		final String nick = nickEdit.getText().toString().trim();
		if (StringUtils.isEmpty(nick)) {
			DialogShow.showMessage(this, "请输入昵称");
			return;
		}
		// Checked before the request because the phone sent to the server comes from this object.
		if (Constants.userMode == null) {
			DialogShow.showMessage(this, "请先登录");
			return;
		}
		// Avoids stacking a second wait dialog when one is already showing.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "保存中...", -1);
		}
		AjaxParams params = new AjaxParams();
		params.put("phone", Constants.userMode.getPhone());
		params.put("nickName", nick);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().getMyMsgInfoCommitURL(),
				params, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						// The dialog is dismissed before any result message so the two do not
						// overlap.
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						if (PlainPage.isOk(t)) {
							// Checked again because the request is asynchronous and the user
							// object may have been cleared before the reply.
							if (Constants.userMode != null) {
								// Uses the trimmed nickname captured when save was called, not the
								// field's current text.
								Constants.userMode.setNickName(nick);
							}
							Toast.makeText(MyMsgActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
						} else {
							DialogShow.showMessage(MyMsgActivity.this, PlainPage.des(t, "保存失败"));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						DialogShow.showMessage(MyMsgActivity.this, "保存失败，请重试");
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
