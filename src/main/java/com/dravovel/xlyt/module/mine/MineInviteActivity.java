/*
 * Screen that shows the user's invite code and the invite rules, and shares an invite link.
 * onCreate binds the views and fills the code from UserInfo. initData then fetches the rule text
 * asynchronously. The button builds a web URL that carries the same invite code and hands it to
 * the share utility.
 */
package com.dravovel.xlyt.module.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.User.DescriptionBean;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;

public class MineInviteActivity extends AppActivity {

    @Bind(R.id.code_txt)
    TextView codeTxt;
    @Bind(R.id.rule_txt)
    TextView ruleTxt;
    @Bind(R.id.button)
    Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite);
        ButterKnife.bind(this);
        initHeader("邀请好友");
        codeTxt.setText(UserInfo.getInviteCode());
        initData();
    }

    private void initData() {
        // The "1" argument selects which description the server returns. The reply fills the rule
        // text only when both the result and its object are non-null. Otherwise the text view
        // keeps its layout default.
        new UserApi().selectDescription(this, "1", new CallBack<DescriptionBean>(this) {
            @Override
            public void onResultOk(DescriptionBean result) {
                super.onResultOk(result);
                if (result == null || result.getObject() == null) return;
                ruleTxt.setText(result.getObject().getDescription());
            }
        });
    }

    @OnClick(R.id.button)
    public void onClick() {
        String webUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/inviteCode?providerCode=2010&version=4.0.0" +
                "&appCode=2010&inviteCode=" + UserInfo.getInviteCode();
        String title = "邀请你加入我们，一起听听精彩";
        String content = "熊猫听听，四川本地FM 收听 要得";
        // The empty strings and zero values leave those share options unset. The platform-click
        // listener does nothing, so choosing a platform triggers no extra work here.
        PlayWxShareUtil.getInstance(this).wxWebShare(webUrl, "", title,
                content, 0, "", 0, new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                    }
                });
    }
}
