/*
 * Shows a fixed notice page: after the base setup, onCreate inflates the notice layout and sets
 * the header title.
 */
package com.dravovel.xlyt.module.qa;

import android.os.Bundle;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 提问须知
 */
public class QAUserNoticeActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_user_notice_new);
        initHeader("提问须知");
    }
}
