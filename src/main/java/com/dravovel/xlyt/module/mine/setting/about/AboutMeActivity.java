/*
 * Shows an about screen with the installed version name and the company text, plus three entries.
 * One runs a manual update check, and the other two open HelpActivity with a page address and a
 * title passed as extras. LoadFram reads the version name into a field, and the update check later
 * hands that field to UpdateUtil.compareToVersion. The check therefore relies on LoadFram having
 * run, and version stays null if the package lookup failed. The check shows a wait dialog, which
 * onResultOk and onNull both dismiss.
 */
package com.dravovel.xlyt.module.mine.setting.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.service.ServiceApi;
import com.dravovel.xlyt.Api.service.UpdateBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.UpdateUtil;

public class AboutMeActivity extends AppActivity implements View.OnClickListener {
    private TextView s_ver = null;// 显示当前版本号
    private PackageInfo info = null;
    private String version = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_index_1:
                // Without a network connection only a toast appears and no request is made.
                if (!NetWorkUtil.hasNet(this)) {
                    YToast.shortToast(this, "网络异常!");
                } else {
                    sendVersionReq();
                }
                break;
            case R.id.about_index_3:
                // HelpActivity gets the page to load from the "url" extra and its header text from
                // the "title" extra.
                Intent intent = new Intent(AboutMeActivity.this,
                        HelpActivity.class);
                intent.putExtra("url", "http://www.app-help.example/help/andr/");
                intent.putExtra("title", "使用帮助");
                startActivity(intent);
                break;
            case R.id.about_privacy:
                Intent intent2 = new Intent(AboutMeActivity.this,
                        HelpActivity.class);
                intent2.putExtra("url", getString(R.string.privacy_url));
                intent2.putExtra("title", "用户隐私政策");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void InitView() {
        initHeader("关于熊猫听听");
    }

    @Override
    protected void LoadFram() {
        setContentView(R.layout.aboutme);
        TextView tvCompany = (TextView) findViewById(R.id.tv_company);

        findViewById(R.id.about_index_1).setOnClickListener(this);
        findViewById(R.id.about_index_3).setOnClickListener(this);
        findViewById(R.id.about_privacy).setOnClickListener(this);

        // 获取当前版本号
        try {
            // Flag 0 asks for no optional package details, since only versionName is used.
            info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        s_ver = (TextView) findViewById(R.id.s_ver);
        // If the lookup failed, the label keeps its layout text and version stays null for later
        // comparisons.
        if (info != null) {
            version = info.versionName;
            s_ver.setText("熊猫听听 V" + version);
        }

        tvCompany.setText(getString(R.string.company));
    }

    public void sendVersionReq() {
        DialogUtils.showWaitDialog(AboutMeActivity.this, "加载中...", -1L);
        // Resets the stored versionFlag preference to false before each manual check.
        SharePreferenceDataUtil.setSharedBooleanData(AboutMeActivity.this,
                "versionFlag", false);
        ServiceApi.getInstance().getUpdateInfo(this, new CallBack<UpdateBean>(this) {
            @Override
            public void onResultOk(UpdateBean updateBean) {
                super.onResultOk(updateBean);
                DialogUtils.dismissDialog();
                // Passes the local version, two true flags and the server payload from getObj.
                // Comparing versions and prompting the user both happen inside UpdateUtil.
                UpdateUtil.compareToVersion(AboutMeActivity.this,
                        version,
                        true,
                        true,
                        updateBean.getObj());
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                // A null response is treated as meaning no newer version exists.
                Toast.makeText(AboutMeActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
