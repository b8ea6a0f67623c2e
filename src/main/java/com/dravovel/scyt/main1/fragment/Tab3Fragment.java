/*
 * Hosts a PartnerFragment inside a frame built in code. The frame id is kept across state saves so
 * the child fragment can be found again after a restore.
 */
package com.dravovel.scyt.main1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.partners.PartnerFragment;

/**
 * 发现页卡：显示合作伙伴（PartnerFragment）
 */
public class Tab3Fragment extends CFragment {

	private static final String KEY_CONTAINER_ID = "tab3_container_id";

	private int mContainerId = View.NO_ID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		// The saved id is read only when none is held, and a fresh id is generated only when both
		// are missing.
		if (mContainerId == View.NO_ID && savedInstanceState != null) {
			mContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
		}
		if (mContainerId == View.NO_ID) {
			mContainerId = View.generateViewId();
		}
		root.setId(mContainerId);
		// After a restore, the child manager already holds a fragment for this id, so a new
		// PartnerFragment is added only when none is found. commitAllowingStateLoss lets the
		// commit go through even after state has been saved.
		if (getChildFragmentManager().findFragmentById(root.getId()) == null) {
			getChildFragmentManager().beginTransaction().replace(root.getId(), new PartnerFragment())
					.commitAllowingStateLoss();
		}
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTAINER_ID, mContainerId);
	}
}
