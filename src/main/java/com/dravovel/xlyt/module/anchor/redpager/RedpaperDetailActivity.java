/*
 * Shows the details of an anchor's current red packet and lets the anchor revoke it. LoadFram
 * reads the intent extras, binds the views and attaches a RedpaperListAdapter to the shared
 * userList, then calls getRedpaperDetail. That callback fills the header, the optional ad logo and
 * link, the totals and the claimer list, and it stores redgiftbagId. Revoking goes through a
 * confirmation dialog to revokeRedpaper. That method sends the stored redgiftbagId, updates one of
 * the cached UserInfo balances, sets result code 888 and closes the screen.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.redpaper.ReadpaperBean;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.redpaper.RevokeRedpaperBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.util.ImageUtil;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

public class RedpaperDetailActivity extends AppActivity implements View.OnClickListener {


    TextView redpaper_detail_name, redpaper_detail_left,
            redpaper_detail_right, redpaper_detail_revoke;
    ListView redpaper_detail_list;
    private ImageView linkImg;
    /**
     * Only anchorId is read again in this class. It is used for the detail request and is passed
     * on to the history screen.
     */
    String anchorId, moneyName, moneyCount;
    private String anchorName, anchorIcon, broadcastId;
    RedpaperListAdapter adapter;
    /**
     * Stays empty until getRedpaperDetail succeeds, so a revoke before the detail arrives sends an
     * empty id.
     */
    String redgiftbagId = "";
    /**
     * The same list instance is given to the adapter. It is refilled in place with clear and
     * addAll so the adapter sees the new rows; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<ReadpaperBean.ReadpaperUser> userList = new ArrayList<>();

    @Override
    protected void InitView() {

    }

    /**
     * InitView is left empty and all setup happens here. The adapter must be attached before
     * getRedpaperDetail runs, because the response callback writes into userList and notifies the
     * adapter.
     */
    @Override
    protected void LoadFram() {
        setContentView(R.layout.redpaper_detail);
        ImmersiveUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        anchorId = getIntent().getStringExtra("anchorId");
        anchorName = getIntent().getStringExtra("anchorName");
        anchorIcon = getIntent().getStringExtra("anchorIcon");
        broadcastId = getIntent().getStringExtra("broadcastId");
        moneyName = getIntent().getStringExtra("moneyName");
        moneyCount = getIntent().getStringExtra("moneyCount");
        findViewById(R.id.redpaper_detail_back).setOnClickListener(this);
        findViewById(R.id.redpaper_detail_history).setOnClickListener(this);
        redpaper_detail_name = findViewById(R.id.redpaper_detail_name);
        redpaper_detail_left = findViewById(R.id.redpaper_detail_left);
        redpaper_detail_right = findViewById(R.id.redpaper_detail_right);
        linkImg = findViewById(R.id.link_img);
        redpaper_detail_revoke = findViewById(R.id.redpaper_detail_revoke);
        redpaper_detail_revoke.setOnClickListener(this);
        redpaper_detail_list = findViewById(R.id.redpaper_detail_list);
        adapter = new RedpaperListAdapter(RedpaperDetailActivity.this, userList);
        redpaper_detail_list.setAdapter(adapter);
        getRedpaperDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redpaper_detail_back:
                finish();
                break;
            case R.id.redpaper_detail_history:
                Intent intent = new Intent(this, RedPacketsHistoryActivity.class);
                intent.putExtra("anchorId", anchorId);
                startActivity(intent);
                break;
            case R.id.redpaper_detail_revoke:
                // Only the confirm button goes on to revokeRedpaper; cancelling does nothing.
                DialogShow.dialogShow(this, getString(R.string.redpaper_confirm_back),
                        getString(R.string.redpaper_confirm_back_content), getString(R.string.confirm_back_btn),
                        getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                revokeRedpaper();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

    /**
     * Loads the packet for anchorId and fills the screen. The result is declared final so the link
     * click listeners created inside can read getAdLinkUrl later.
     */
    private void getRedpaperDetail() {
        new RedpaperApi().getRedpaperDetail(this, anchorId, new CallBack<ReadpaperBean>(this, true) {
            @Override
            public void onResultOk(final ReadpaperBean result) {
                super.onResultOk(result);
                // Kept as a string because revokeRedpaper sends it back as the packet id.
                redgiftbagId = String.valueOf(result.getRedgiftbagId());
                redpaper_detail_name.setText(result.getRedgiftbagName());
                // Status 0 shows the revoke button and status 1 hides it. Any other value leaves
                // the button as the layout declares it.
                if (result.getStatus() == 0) {
                    redpaper_detail_revoke.setVisibility(View.VISIBLE);
                } else if (result.getStatus() == 1) {
                    redpaper_detail_revoke.setVisibility(View.GONE);
                }
                // The logo field holds a JSON array of ImgListBean, and only the first entry's url
                // is loaded. The view is made visible before parsing, so bad JSON or an empty
                // array is only printed by the catch, and the image view stays visible without a
                // loaded image.
                if (!TextUtils.isEmpty(result.getAdLogoUrl())) {
                    try {
                        linkImg.setVisibility(View.VISIBLE);
                        List<ImgListBean> list = new Gson().fromJson(result.getAdLogoUrl()
                                , new TypeToken<List<ImgListBean>>() {
                                }.getType());
                        ImageUtil.setImageView(list.get(0).getUrl(), linkImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With a link present, the name gets a ">>" suffix, and both the logo and the name
                // open the link in MusicHtmlActivity with the same extras.
                if (!TextUtils.isEmpty(result.getAdLinkUrl())) {
                    redpaper_detail_name.setText(result.getRedgiftbagName() + ">>");
                    linkImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RedpaperDetailActivity.this, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", result.getAdLinkUrl());
                            intent.putExtra("htmltitle", "红包");
                            intent.putExtra("type", "30");
                            startActivity(intent);
                        }
                    });
                    redpaper_detail_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RedpaperDetailActivity.this, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", result.getAdLinkUrl());
                            intent.putExtra("htmltitle", "红包");
                            intent.putExtra("type", "30");
                            startActivity(intent);
                        }
                    });
                }
                // For example, getSendNum 3 gives a left label ending in "3,". The right label
                // joins the alias and the total integral.
                redpaper_detail_left.setText("已领取个数: " + result.getSendNum() + ",");
                redpaper_detail_right.setText("已领取" + result.getIntegralAlias()
                        + ":  " + result.getIntegral());
                // When the alias is "元", the right label is replaced by a fixed amount label
                // followed by the integral.
                if ("元".equals(result.getIntegralAlias())) {
                    redpaper_detail_right.setText("已领取金额:  " + result.getIntegral());
                }
                // A null list keeps the rows already shown instead of clearing them.
                if (result.getCon() != null) {
                    userList.clear();
                    userList.addAll(result.getCon());
                }

                // The alias is set before notifying so every redrawn row shows its count with the
                // unit.
                adapter.setIntegralAlias(result.getIntegralAlias());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNull() {
                YToast.shortToast(RedpaperDetailActivity.this, "获取红包信息失败");
                super.onNull();
            }
        });
    }

    /**
     * Sends the stored redgiftbagId. On success it shows the toast first, then updates the cached
     * balance chosen by getType: 0 updates the score, 1 the balance and 2 the money. Any other
     * type updates nothing.
     */
    private void revokeRedpaper() {
        new RedpaperApi().revokeRedpaper(this, redgiftbagId, new CallBack<RevokeRedpaperBean>(this) {
            @Override
            public void onResultOk(RevokeRedpaperBean result) {
                super.onResultOk(result);
                YToast.shortToast(RedpaperDetailActivity.this, "撤回红包成功");
                if (result != null) {
                    if (result.getType() == 0) {
                        UserInfo.setScore(Double.valueOf(result.getBalance()));
                    } else if (result.getType() == 1) {
                        UserInfo.setBalance(Double.valueOf(result.getBalance()));
                    } else if (result.getType() == 2) {
                        // The money balance arrives as text. ".00" is stripped before parsing it
                        // as a long, so "150.00" becomes 150.
                        UserInfo.setMoney(Long.valueOf(result.getBalance().replace(".00", "")));
                    }
                }
                // Result code telling the caller that the red packet was revoked
                setResult(888);
                // Closes the screen whether or not a balance was updated. onNull shows a failure
                // toast and keeps the screen open.
                finish();
            }

            @Override
            public void onNull() {
                YToast.shortToast(RedpaperDetailActivity.this, "撤回红包失败");
                super.onNull();
            }
        });
    }
}
