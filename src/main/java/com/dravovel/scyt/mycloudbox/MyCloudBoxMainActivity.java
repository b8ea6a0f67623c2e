/*
 * Opens the "mine" page as a standalone screen by creating a bare FrameLayout in code and swapping
 * a new MyCloudBoxMainFragment into it.
 */
package com.dravovel.scyt.mycloudbox;

import android.view.View;
import android.widget.FrameLayout;

import com.dravovel.scyt.common.CActivity;

/**
 * “我的”页面（单独打开时）：内容为 MyCloudBoxMainFragment
 */
public class MyCloudBoxMainActivity extends CActivity {

	@Override
	protected void LoadFram() {
		FrameLayout root = new FrameLayout(this);
		// The fragment transaction targets its container by id, so the frame needs one.
		root.setId(android.R.id.primary);
		setContentView(root);
		// Commits even if activity state is already saved, instead of throwing.
		getSupportFragmentManager().beginTransaction().replace(root.getId(), new MyCloudBoxMainFragment())
				.commitAllowingStateLoss();
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
