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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		root.setId(View.generateViewId());
		if (getChildFragmentManager().findFragmentById(root.getId()) == null) {
			getChildFragmentManager().beginTransaction().replace(root.getId(), new PartnerFragment())
					.commitAllowingStateLoss();
		}
		return root;
	}
}
