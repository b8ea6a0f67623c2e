/*
 * Shows the question notice screen: onCreate sets its layout and a header titled with the notice
 * text.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.os.Bundle;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class QANewUserNoticeActivity extends AppActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置布局
		setContentView(R.layout.qa_activity_user_notice_new);
		//设置顶部标题
		initHeader("提问须知");

	}


}
