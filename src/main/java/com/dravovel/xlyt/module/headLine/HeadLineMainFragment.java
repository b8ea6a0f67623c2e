package com.dravovel.xlyt.module.headLine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;

/**
 * Headline tab: holds the headline list of the tab's menu (its menu id is the category id).
 */
public class HeadLineMainFragment extends AppLazyFragment {

    private String homeMenuId;
    private HeadLineFragment headLineFragment;

    @SuppressLint("ValidFragment")
    public HeadLineMainFragment() {
    }

    /**
     * isInActivity true shows the list at once; otherwise it waits for fetchData.
     */
    public static HeadLineMainFragment newInstance(boolean isInActivity) {
        HeadLineMainFragment fragment = new HeadLineMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInActivity", isInActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call before the list is shown; it becomes the headline category.
     */
    public void setHomeMenuId(String homeMenuId) {
        this.homeMenuId = homeMenuId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_headline_main, null);
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            showHeadLines();
        }
        return view;
    }

    private void showHeadLines() {
        if (headLineFragment != null && headLineFragment.isAdded()) {
            return;
        }
        headLineFragment = new HeadLineFragment();
        headLineFragment.setCategoryId(homeMenuId);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, headLineFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void fetchData() {
        showHeadLines();
    }
}
