/*
 * Shows one reader's introduction as rich HTML. onCreate reads the "readerId" and "readerName"
 * extras, sets the header title, binds the text view and then requests the reader info, whose
 * callback fills that view. initView has to run before initData because the callback writes into
 * tvHtml.
 */
package com.dravovel.xlyt.module.collection.reader;

import android.os.Bundle;
import android.widget.TextView;

import com.dravovel.xlyt.Api.collection.CollectionApi;
import com.dravovel.xlyt.Api.collection.ReaderInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.RichHtmlUtil;

/**
 * 演讲者简介页
 */

public class ReaderInfoActivity extends AppActivity{

    /**
     * Taken from the "readerId" extra and passed unchanged to getReaderInfo; it is null when the
     * extra is absent.
     */
    private String readerId;
    private TextView tvHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_info);
        readerId = getIntent().getStringExtra("readerId");
        initHeader(getIntent().getStringExtra("readerName"));
        initView();
        initData();
    }

    private void initView() {
        tvHtml = (TextView)findViewById(R.id.tv_html);
    }


    /**
     * 获取演讲者简介
     */
    private void initData() {
        new CollectionApi().getReaderInfo(this,readerId,new AppCallBack<ReaderInfoBean>(this){
            @Override
            public void onResultOk(ReaderInfoBean result) {
                super.onResultOk(result);
                // A response with no object leaves the text view as the layout defines it.
                if(result.getObject() != null){
                    RichHtmlUtil.getInstance().setRichHtml(tvHtml,result.getObject().getIntroduce());
                }
            }
        });
    }
}
