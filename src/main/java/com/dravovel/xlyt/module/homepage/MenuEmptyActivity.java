/*
 * Shown when the system menu is unavailable. Tapping the empty layout fetches the menu again. Once
 * the result holds at least four entries, it is saved under "SystemMenu", MainActivitys opens with
 * first-login flags, and this screen closes.
 */
package com.dravovel.xlyt.module.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class MenuEmptyActivity extends AppActivity {
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_empty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSystemMenu();
            }
        });
    }

    private void getSystemMenu() {
        InitApi getMenuSystem = new InitApi();
        getMenuSystem.getSystemMenu(this, new CallBack<SystemMenuBean>(this) {
            @Override
            public void onResultOk(SystemMenuBean result) {
                super.onResultOk(result);
                // A null list or fewer than four entries does nothing, so the user can tap again.
                if (result.getCon() != null && result.getCon().size() >= 4) {
                    // The menu is saved before MainActivitys is started.
                    SPUtils.getInstance(CntCenteApp.getInstance()).putObj("SystemMenu", result);
                    Intent intent = new Intent(MenuEmptyActivity.this, MainActivitys.class);
                    intent.putExtra("showHint", true);
                    intent.putExtra("startServer", true);
                    intent.putExtra("isFirstLogin", true);
                    intent.putExtra("isLoginSuc", false);
                    intent.putExtra("devlist", true);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from MainActivitys does not
                    // return to it.
                    finish();
                }
            }
        });

    }
}
