/*
 * Supplies a fixed list of fragments as ViewPager pages and reports page selection to one optional
 * listener. The constructor does all the wiring, so callers only build the adapter and may then
 * set the listener: it keeps every page built, installs itself as the pager's adapter, and
 * registers itself as the page-change listener.
 */
package com.dravovel.scyt.main1;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 主界面各页卡的适配器：构造时即装到 ViewPager 上；页卡切换时通知 OnExtraPageChangeListener
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	public interface OnExtraPageChangeListener {
		void onExtraPageSelected(int pos);
	}

	private final List<Fragment> fragments;
	private OnExtraPageChangeListener onExtraPageChangeListener;

	public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		// The offscreen limit equals the page count, so every fragment stays attached; with 3
		// fragments, pages 0 to 2 stay built whichever page is shown.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(this);
		viewPager.addOnPageChangeListener(this);
	}

	public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
		this.onExtraPageChangeListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The listener may be unset, or set after construction; selections made before it is set
		// are not reported.
		if (onExtraPageChangeListener != null) {
			onExtraPageChangeListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
