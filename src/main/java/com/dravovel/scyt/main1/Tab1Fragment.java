/*
 * Builds a two-tab home page in code: a row of two text tabs above a ViewPager that pages a
 * ChoicenessFragment and an EventListFragment. Tab clicks move the pager and page selection
 * recolours the tabs, so the two stay in step. The static fragments list is shared with other
 * classes, which use entry 0 to reach the featured page; the adapter swaps in the instances the
 * fragment manager actually shows. The pager id is kept across state saves so that restored child
 * fragments find their container.
 */
package com.dravovel.scyt.main1;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.eventlist.EventListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页页卡：上方“精选 | 福利”两个标签，下方分页显示 ChoicenessFragment 与 EventListFragment。
 * fragments 为当前的两页（0：精选，1：福利），供别处刷新。
 */
public class Tab1Fragment extends CFragment {

	/**
	 * Static, and replaced by a fresh list on each onCreateView, so readers must read it again
	 * rather than keep a reference. Readers check size, type and getView before using entry 0.
	 */
	public static List<Fragment> fragments = new ArrayList<Fragment>();

	private static final int COLOR_SELECTED = 0xffea5504;
	private static final int COLOR_NORMAL = 0xff535353;

	private static final String KEY_PAGER_ID = "pagerId";

	private ViewPager pager;
	private int pagerId;
	/**
	 * Indexes 0 and 1 match pager pages 0 and 1; selectTab colours them.
	 */
	private final TextView[] tabs = new TextView[2];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout tabBar = new LinearLayout(getActivity());
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		String[] names = {"精选", "福利"};
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			TextView tv = new TextView(getActivity());
			tv.setText(names[i]);
			tv.setTextSize(16);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 18, 0, 18);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs[i] = tv;
			tabBar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		pager = new ViewPager(getActivity());
		// A saved id is used only when none is held yet, so a view re-created within the same
		// fragment instance keeps its first id.
		if (pagerId == 0 && savedInstanceState != null) {
			pagerId = savedInstanceState.getInt(KEY_PAGER_ID, 0);
		}
		if (pagerId == 0) {
			// A generated id is stored in onSaveInstanceState, so it stays the same across
			// restores.
			pagerId = View.generateViewId();
		}
		// FragmentPagerAdapter tags child fragments with the container id, so the same id after
		// restore lets it find the earlier pages.
		pager.setId(pagerId);
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// New instances are made each time; after a restore, instantiateItem below may replace
		// them.
		fragments = new ArrayList<Fragment>();
		fragments.add(new ChoicenessFragment());
		fragments.add(new EventListFragment());
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment f = (Fragment) super.instantiateItem(container, position);
				// super returns the fragment the manager already holds for this position when one
				// exists. Storing it keeps fragments pointing at the instance on screen, not the
				// unused new one.
				fragments.set(position, f);
				return f;
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Sets the initial colours, because onPageSelected does not fire for the starting page 0.
		selectTab(0);
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that the next onCreateView reuses the same pager id.
		outState.putInt(KEY_PAGER_ID, pagerId);
	}

	private void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	/**
	 * 底部播放条的播放状态有变化（playType 0：暂停，1：播放），交给精选页更新定制入口的播放动画
	 */
	public void setPlayState(String playUrl, int playType, String deviceid) {
		// Does nothing when the featured page is not yet created or has no view.
		if (fragments.size() > 0 && fragments.get(0) instanceof ChoicenessFragment
				&& fragments.get(0).getView() != null) {
			((ChoicenessFragment) fragments.get(0)).setPlayState(playUrl, playType, deviceid);
		}
	}
}
