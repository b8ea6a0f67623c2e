/*
 * Builds the about page in code, with the app name, the installed version name and a button that
 * checks for an update. checkUpdate shows a wait dialog, fetches the update info and parses it
 * with AboutMeParseUtil. It then compares the first entry's version with the installed one through
 * CatogeryDataParseUtil.isUpdate. When that entry is newer, it starts UpdateService with the
 * entry's download URL.
 */
package com.dravovel.scyt.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.main.CatogeryDataParseUtil;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.UpdateItem;
import com.dravovel.scyt.service.UpdateService;
import com.dravovel.scyt.setting.AboutMeParseUtil;
import com.dravovel.scyt.util.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 关于我们：应用名与版本号，可检查更新（有新版本时下载安装包）
 */
public class AboutMeActivity extends CActivity {

	/**
	 * Installed versionName. It is empty when the name is missing or the package lookup throws,
	 * and it is set in LoadFram before any click can use it.
	 */
	private String version = "";

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "关于我们");
		// Any exception here leaves the version empty instead of stopping the page.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			version = "";
		}
		PlainPage.text(root, Constants.APP_name, 20);
		PlainPage.text(root, "当前版本：" + version, 15);
		Button check = new Button(this);
		check.setText("检查更新");
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});
		root.addView(check);
	}

	private void checkUpdate() {
		// Opens a wait dialog only if none is showing, so repeated taps do not stack dialogs.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "检查中...", -1);
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(HttpClentLinkNet.getInstants().getUpdateUrlPath(),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						JsonResult<UpdateItem> result = AboutMeParseUtil.getAboutMeData(String.valueOf(t));
						// An empty list counts as "no update". Only the first entry is compared
						// and used.
						if (result.getList().size() > 0
								&& CatogeryDataParseUtil.isUpdate(version, result.getList().get(0).getVersionNo())) {
							Toast.makeText(AboutMeActivity.this, "发现新版本，开始下载", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(AboutMeActivity.this, UpdateService.class);
							// UpdateService receives the download URL under the extra key "url".
							intent.putExtra("url", result.getList().get(0).getDownUrl());
							startService(intent);
						} else {
							Toast.makeText(AboutMeActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Both callbacks dismiss the dialog before showing their toast.
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						Toast.makeText(AboutMeActivity.this, "检查失败，请重试", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * The page is built entirely in LoadFram, so these hooks do nothing here.
	 */
	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
