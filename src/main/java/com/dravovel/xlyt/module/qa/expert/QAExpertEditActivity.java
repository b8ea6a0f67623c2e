/*
 * Activity that lets an expert edit the intro and detail text of their profile. The shown values
 * and the expert id come from the launching intent's extras; the name and photo are display only.
 * Pressing save sends the current text of both edit fields with the expert id through
 * QAApi.updateExpertInfo and toasts the server's description on success.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class QAExpertEditActivity extends AppActivity implements View.OnClickListener{
    @Bind(R.id.save_txt)
    TextView saveTxt;
    @Bind(R.id.name_txt)
    TextView nameTxt;
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.intro_edt)
    EditText introEdt;
    @Bind(R.id.info_edt)
    EditText infoEdt;
    @Bind(R.id.num_txt)
    TextView numTxt;

    private String icon;
    private String name;
    private String intro;
    private String detail;
    private String expertId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, which hands infoEdt and numTxt to
        // StringUtils, and initData must run before initView, which reads the fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_expert_edit);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        initHeader("个人资料");
        nameTxt.setText(name);
        introEdt.setText(intro);
        infoEdt.setText(detail);
        YPic.with(this)
                .into(headImg)
                .resize(38, 38)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.shape_corner_round_gray)
                .load(icon);
        saveTxt.setOnClickListener(this);
    }

    private void initData() {
        // The name arrives under the extra key tvAnchorName; any extra that is absent leaves its
        // field null.
        name = getIntent().getStringExtra("tvAnchorName");
        icon = getIntent().getStringExtra("icon");
        intro = getIntent().getStringExtra("intro");
        detail = getIntent().getStringExtra("detail");
        expertId = getIntent().getStringExtra("expertId");
        StringUtils.showRemainsLength(infoEdt,numTxt,200,0);
    }

    private void updateExpertInfo() {
        // The detail text is passed first and the intro third, with the expert id between them;
        // both are read from the edit fields at click time rather than from the fields loaded from
        // the intent.
        new QAApi().updateExpertInfo(this,infoEdt.getText().toString(),expertId,introEdt.getText().toString(),new CallBack<BaseBean>(this){
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                YToast.shortToast(QAExpertEditActivity.this,result.getDes());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so only the save text view triggers the update.
        if (v == saveTxt){
            updateExpertInfo();
        }
    }
}
