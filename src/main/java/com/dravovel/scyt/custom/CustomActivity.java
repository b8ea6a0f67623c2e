/*
 * Shows the user's customised list above two swipeable pages of albums and live items that can be
 * added to it, all filled from one page request made through DealCustomHttp. LoadFram builds the
 * views and adapters, connects adapter callbacks to add, remove and sort requests, and then sends
 * the first page request. Each response arrives in setBespokeBean, which refills the three shared
 * lists in place and posts message 1000 so the handler refreshes every adapter. A reorder in the
 * drag list calls setBespokeSort, which posts message 1001 after 500 ms; the handler then sends
 * the current order as JSON. The adapters hold the list objects they were built with, so the lists
 * are only cleared and refilled, never reassigned.
 */
package com.dravovel.scyt.custom;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravovel.scyt.R;
import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.main1.Tab1Fragment;
import com.dravovel.scyt.view.SettingTopView;

import java.util.ArrayList;
import java.util.List;

public class CustomActivity extends CActivity {

	//--common---//
	private SettingTopView topView;

	private LinearLayout noshou;
	/**
	 * Set in setBespokeBean, true when any album left after filtering has type "0"; message 1000
	 * reads it to hide noshou1.
	 */
	private boolean isShou = false;

	private DealCustomHttp dealCustomHttp;
	/**
	 * Whole last page response, replaced on each load; the three lists below are refilled from it
	 * instead of being swapped out.
	 */
	private BespokeBean bespokeBeans = new BespokeBean();
	private List<BespokeListBean> bespokeListBeans = new ArrayList<BespokeListBean>();
	private List<AlbumListBean> albumListBeans = new ArrayList<AlbumListBean>();
	private List<LiveListBean> liveListBeans = new ArrayList<LiveListBean>();

	private ViewPager viewPager; // 滑动的viewpager界面
	private List<View> views;
	private View view1;
	private View view2;

	private CustomListView customListView;// 已定制
	private MeCustomAdapter meCustomAdapter;
	private TextView album_text;
	private TextView live_text;

	private ListView list_view_a;
	private AlbumListAdapter albumListAdapter;
	private LinearLayout noshou1;

	private ListView list_view_l;
	private LiveListAdapter liveListAdapter;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Message 1000 refreshes the views after a page load; message 1001 sends the current
		// custom order.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				if (isShou) {
					noshou1.setVisibility(View.GONE);
				} else {
					noshou1.setVisibility(View.VISIBLE);
				}

				meCustomAdapter.notifyDataSetChanged();
				albumListAdapter.notifyDataSetChanged();
				liveListAdapter.notifyDataSetChanged();
				break;
			case 1001:
				DealSort();
				break;
			}
		}
	};

	/**
	 * Builds one SortBean per customised item in list order, numbering sort values downward so the
	 * top row gets the highest: with 3 items, positions 0, 1, 2 get "3", "2", "1". Only types "0"
	 * and "1" copy the id; any other type leaves it unset. The JSON array is passed to
	 * SendBespoke_Sort.
	 */
	private void DealSort() {
		List<SortBean> sortbeans = new ArrayList<SortBean>();
		for (int i = 0; i < bespokeListBeans.size(); i++) {
			SortBean sortbean = new SortBean();
			if (bespokeListBeans.get(i).getType().equals("0")) {
				sortbean.setId(bespokeListBeans.get(i).getId());
			} else if (bespokeListBeans.get(i).getType().equals("1")) {
				sortbean.setId(bespokeListBeans.get(i).getId());
			}
			sortbean.setType(bespokeListBeans.get(i).getType());
			sortbean.setSort("" + (bespokeListBeans.size() - i));
			sortbeans.add(sortbean);
		}
		Gson gson = new Gson();
		String sortlist = gson.toJson(sortbeans);
		dealCustomHttp.SendBespoke_Sort(sortlist);
	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.custom_activity);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		view1 = inflater.inflate(R.layout.ablumlist_layout, null);
		view2 = inflater.inflate(R.layout.livelist_layout, null);
		views.add(view1);
		views.add(view2);
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		customListView = (CustomListView) findViewById(R.id.customListView);
		customListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Starts the drag from the touch-down coordinates the list saved just
						// before; returning false leaves the long press unconsumed.
						customListView.itemTouch();
						return false;
					}
				});
		meCustomAdapter = new MeCustomAdapter(this, bespokeListBeans);
		meCustomAdapter
				.setMeCustomAdapterListener(new MeCustomAdapter.MeCustomAdapterListener() {

					@Override
					public void setBespokeSort() {
						// Waits 500 ms before message 1001 builds and sends the order.
						handler.sendEmptyMessageDelayed(1001, 500);
					}

					@Override
					public void setBespokeRemove(int position) {
						// The remove request carries the item's own type, "0" or "1"; an item of
						// any other type sends no request.
						if (bespokeListBeans.get(position).getType()
								.equals("0")) {
							dealCustomHttp
									.SendBespoke_Remove(bespokeListBeans.get(
											position).getId(), "0");
						} else if (bespokeListBeans.get(position).getType()
								.equals("1")) {
							dealCustomHttp
									.SendBespoke_Remove(bespokeListBeans.get(
											position).getId(), "1");
						}
					}
				});
		customListView.setAdapter(meCustomAdapter);

		album_text = (TextView) findViewById(R.id.album_text);
		album_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				album_text.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				live_text.setTextColor(getResources().getColor(
						R.color.c_666666));
				viewPager.setCurrentItem(0);

			}
		});

		list_view_a = (ListView) view1.findViewById(R.id.list_view_a);
		albumListAdapter = new AlbumListAdapter(this, albumListBeans);
		albumListAdapter
				.setAlbumListAdapterListener(new AlbumListAdapter.AlbumListAdapterListener() {
					@Override
					public void BespokeAdd(int position) {
						// Albums are added with type "1" and live items with "0", the same codes
						// checked on removal and in the album filtering below.
						dealCustomHttp.SendBespoke_Add(
								albumListBeans.get(position).getAlbumid(), "1");
					}
				});
		list_view_a.setAdapter(albumListAdapter);

		live_text = (TextView) findViewById(R.id.live_text);
		live_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				live_text.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				album_text.setTextColor(getResources().getColor(
						R.color.c_666666));
				viewPager.setCurrentItem(1);
			}
		});
		list_view_l = (ListView) view2.findViewById(R.id.list_view_l);
		liveListAdapter = new LiveListAdapter(this, liveListBeans);
		liveListAdapter
				.setLiveListAdapterListener(new LiveListAdapter.LiveListAdapterListener() {
					@Override
					public void BespokeAdd(int position) {
						dealCustomHttp.SendBespoke_Add(
								liveListBeans.get(position).getLiveid(), "0");
					}
				});
		list_view_l.setAdapter(liveListAdapter);

		noshou = (LinearLayout) view1.findViewById(R.id.noshou);
		noshou1 = (LinearLayout) view1.findViewById(R.id.noshou1);

		topView = (SettingTopView) findViewById(R.id.top_view);
		topView.setTitleStr("设置");
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onBackClick() {
				finish();
				// 0 gives the screen underneath no enter animation, while this one slides out to
				// the right.
				overridePendingTransition(0, R.anim.new_push_right_out);
			}
		});
		dealCustomHttp = new DealCustomHttp();
		dealCustomHttp.setDealCustomHttpListener(new DealCustomHttp.DealCustomHttpListener() {

			@SuppressLint("ShowToast")
			@Override
			public void setBespokeAdd(boolean isSuccess) {
				// Each successful add, remove or sort reloads the whole page, so the lists follow
				// the server state.
				if (isSuccess) {
					dealCustomHttp.SendBespoke_Page();
					Toast.makeText(CustomActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CustomActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void setBespokeRemove(boolean isSuccess) {
				if (isSuccess) {
					dealCustomHttp.SendBespoke_Page();
					Toast.makeText(CustomActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CustomActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}

			@SuppressLint("ShowToast")
			@Override
			public void setBespokeSort(boolean isSuccess) {
				if (isSuccess) {
					dealCustomHttp.SendBespoke_Page();
					Toast.makeText(CustomActivity.this, "排序成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CustomActivity.this, "排序失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void setBespokeBean(BespokeBean bespokeBean) {
				// A null response changes nothing and posts no refresh.
				if (bespokeBean != null) {
					bespokeBeans = bespokeBean;
					isShou = false;
					// Each list is refilled only when the response carries it; a missing part
					// keeps the previous contents.
					if (bespokeBeans.getBespokeListBeans() != null) {
						bespokeListBeans.clear();
						bespokeListBeans.addAll(bespokeBeans
								.getBespokeListBeans());
					}
					if (bespokeBeans.getAlbumListBeans() != null) {
						albumListBeans.clear();
						albumListBeans.addAll(bespokeBeans.getAlbumListBeans());
						// Drops albums already customised: for each item of type "1", the first
						// album whose albumid equals its id is removed, so a customised album with
						// id "7" vanishes from the album page. Breaking right after remove(j)
						// keeps the inner index from skipping an element.
						if (bespokeListBeans.size() > 0
								&& albumListBeans.size() > 0) {
							for (int i = 0; i < bespokeListBeans.size(); i++) {
								for (int j = 0; j < albumListBeans.size(); j++) {
									if (bespokeListBeans.get(i).getType()
											.equals("1")
											&& bespokeListBeans.get(i).getId()
													.equals(albumListBeans.get(j).getAlbumid())) {
										albumListBeans.remove(j);
										break;
									}
								}
							}
						}
					}
					if (bespokeBeans.getLiveListBeans() != null) {
						liveListBeans.clear();
						liveListBeans.addAll(bespokeBeans.getLiveListBeans());
					}
					if (albumListBeans != null && albumListBeans.size() > 0) {
						for (int i = 0; i < albumListBeans.size(); i++) {
							if (albumListBeans.get(i).getType().equals("0")) {
								isShou = true;
								break;
							}
						}
					}
					// The views are updated through the handler rather than directly inside this
					// callback.
					handler.sendEmptyMessage(1000);
				}
			}
		});
		// The first page load; dealCustomHttp and its listener must be set up before this call.
		dealCustomHttp.SendBespoke_Page();
	}

	@Override
	protected void setId() {

	}

	@Override
	protected void InitView() {

	}

	private void InitData() {

	}

	/**
	 * Pages over a fixed list of pre-inflated views; instantiateItem returns the view itself as
	 * the page key, so isViewFromObject is an identity check.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews; // 构造方法，参数是页卡
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position)); // 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Keeps the tab colours in step with swipes, matching what the tab clicks set.
		 */
		@Override
		public void onPageSelected(int arg0) {
			if (arg0 == 0) {
				album_text.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				live_text.setTextColor(getResources().getColor(
						R.color.c_666666));
			} else if (arg0 == 1) {
				live_text.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				album_text.setTextColor(getResources().getColor(
						R.color.c_666666));
			}
		}
	}

	@Override
	public void finish() {
		((ChoicenessFragment) Tab1Fragment.fragments.get(0))
				.getChoicenessData();
		super.finish();
	}
}
