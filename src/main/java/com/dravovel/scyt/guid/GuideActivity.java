package com.dravovel.scyt.guid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.main1.MainActivitys;

/**
 * 第一次启动时的引导页：左右翻三页，最后一页点“立即体验”进入主界面（带上启动页给的参数）
 */
public class GuideActivity extends Activity {

	private static final String[] PAGES = {"听广播，随时随地", "精选节目，为你推荐", "连接云听宝，好声音满屋"};
	private static final int[] COLORS = {0xffea5504, 0xff3a8fd9, 0xff4caf50};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = createPage(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
	}

	private View createPage(int position) {
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);
		page.setBackgroundColor(COLORS[position]);
		TextView tv = new TextView(this);
		tv.setText(PAGES[position]);
		tv.setTextSize(22);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		page.addView(tv);
		if (position == PAGES.length - 1) {
			Button enter = new Button(this);
			enter.setText("立即体验");
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterMain();
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 60;
			page.addView(enter, lp);
		}
		return page;
	}

	private void enterMain() {
		Intent from = getIntent();
		Intent intent = new Intent(this, MainActivitys.class);
		intent.putExtra("version", from.getStringExtra("version"));
		intent.putExtra("showHint", from.getBooleanExtra("showHint", true));
		intent.putExtra("isFirstLogin", from.getBooleanExtra("isFirstLogin", false));
		intent.putExtra("isLoginSuc", from.getBooleanExtra("isLoginSuc", false));
		intent.putExtra("devlist", from.getBooleanExtra("devlist", true));
		startActivity(intent);
		finish();
	}
}
