/*
 * Lets an expert edit a profile. The screen is filled from Intent extras: name, icon, intro,
 * detail and expertId. Tapping the save text sends the current info and intro texts with the
 * expert id through QAApi.updateExpertInfo, and on success it shows the server's message as a
 * toast. The name and avatar are only shown, not edited. ButterKnife.bind must run before
 * initData, since initData already uses infoEdt and numTxt.
 */
package com.dravovel.xlyt.module.newqa.expert;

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

/**
 * 专家编辑页
 */

public class QAExpertEditActivity extends AppActivity implements View.OnClickListener
{
    @Bind( R.id.name_txt )
    TextView nameTxt;
    @Bind( R.id.intro_edt )
    EditText introEdt;
    @Bind( R.id.info_edt )
    EditText infoEdt;
    @Bind( R.id.num_txt )
    TextView numTxt;
    @Bind( R.id.save_txt )
    TextView saveTxt;
    @Bind( R.id.head_img )
    ImageView headImg;

    /**
     * Copied from the launching Intent in initData; getStringExtra gives null for any missing
     * extra.
     */
    private String name, icon, intro, detail, expertId;

    @Override
    public void onCreate ( @Nullable final Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.qa_expert_edit );
        ButterKnife.bind ( this );
        initData ();
        initView ();
    }

    private void initView ()
    {
        initHeader( "个人资料" );
        nameTxt.setText( name );
        introEdt.setText( intro );
        infoEdt.setText( detail );
        YPic.with ( this ).into ( headImg ).resize ( 38, 38 ).shape ( YPic.Shape.CIRCLE ).placeHolder ( R.drawable.shape_corner_round_gray ).load ( icon );

        saveTxt.setOnClickListener( this );

    }

    private void initData ()
    {
        // The name is read from the tvAnchorName extra.
        name = getIntent().getStringExtra( "tvAnchorName" );
        icon = getIntent().getStringExtra( "icon" );
        intro = getIntent().getStringExtra( "intro" );
        detail = getIntent().getStringExtra( "detail" );
        expertId = getIntent().getStringExtra( "expertId" );
        // Ties numTxt to infoEdt with 200 as the length, before initView puts the detail text into
        // infoEdt.
        StringUtils.showRemainsLength( infoEdt, numTxt, 200, 0 );
    }

    /**
     * 修改个人简介信息
     */
    private void updateExpertInfo ()
    {
        // Both edit boxes are read at tap time, so the request carries the user's current edits
        // rather than the values first loaded from the Intent.
        new QAApi ().updateExpertInfo ( this, infoEdt.getText ().toString (), expertId, introEdt.getText ().toString (), new CallBack< BaseBean>( QAExpertEditActivity.this )
        {

            @Override
            public void onNull ()
            {
                super.onNull ();
            }

            @Override
            public void onResultOk ( final BaseBean result )
            {
                super.onResultOk ( result );
                YToast.shortToast ( QAExpertEditActivity.this, result.getDes () );
            }
        } );
    }

    @Override
    public void onClick ( final View v )
    {
        // Only saveTxt is given this listener, in initView, so any other view reaching here is
        // ignored.
        if ( v == saveTxt )
        {
           updateExpertInfo();
        }
    }
}
