/*
 * Shows a game list under a banner header and opens a chosen game's page in MusicHtmlActivity.
 * LoadFram does all the setup in order: it sets up the ad manager, builds the top bar, inflates
 * the header and fills its banner, attaches the list adapter, then requests the list. Rows report
 * clicks back through the GameListAdapter listener with a type: 0 opens the description page, and
 * 1 opens the play page and also reports the play. Both the list request and the play reports go
 * through one GetGameListHttp instance, so the listener set in GetGameList receives both kinds of
 * result.
 */
package com.dravovel.scyt.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dravovel.scyt.R;
import com.dravovel.scyt.classifycontent.BannerMode;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.jincai.MyListView;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.CircleFlowIndicator1;
import com.dravovel.scyt.view.SettingTopView;
import com.dravovel.scyt.view.ViewFlow1;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.view.largeimage.LargeImage;
import com.taobao.newxp.view.largeimage.LargeImageManager;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends CActivity {

	private SettingTopView		topView;

	/**
	 * Created in setupAlimama and read by loadBanner, so setupAlimama has to run first.
	 */
	private LargeImageManager	mController;

	private ListView			list_view_a;

	/**
	 * The adapter holds this same list instance, so GetGameList refills it in place instead of
	 * assigning a new list.
	 */
	private List<GameListBean>	gameListBeans	= new ArrayList<GameListBean>();

	private GameListAdapter		gameListAdapter;

	/**
	 * A single instance with a single listener serves both the list request and the play reports.
	 */
	private GetGameListHttp		getGameListHttp	= new GetGameListHttp();
	
	
	private ViewFlow1					vflow;
	
	private String	slotId_1  = Constants.GAME_HEADLINE;
	
	private RelativeLayout scyt_relativelayout_image_slide;
	
	private View view;


	
	/**
	 * Gets one BannerMode per ad promoter from getTaobaoImage, and its size becomes the banner
	 * flow's side buffer.
	 */
	private List<BannerMode>	bannerList		=new ArrayList<BannerMode>();

	private Handler				handler			= new Handler() {
														public void handleMessage(Message msg) {
														};
													};


		/**
		 * Fills the header banner only when the ad manager already has a product with at least one
		 * promoter; otherwise the slide container keeps its layout visibility.
		 */
		private void loadBanner(){
			
			LargeImage largeImage = null;
			List<Promoter> promoters = null;
			if (mController.hasProduct()) {
				largeImage = mController.getProduct();
				promoters = getTaobaoImage(largeImage);
			}
				
				
			if (promoters != null && promoters.size() > 0) {
				scyt_relativelayout_image_slide.setVisibility(View.VISIBLE);
				// Read after getTaobaoImage has appended entries, so it counts the promoters just
				// added, e.g. 3 promoters give mSize 3.
				int mSize = bannerList.size();
				CircleFlowIndicator1 indic = (CircleFlowIndicator1) view
						.findViewById(R.id.gamelist_viewflowindic);
				vflow.setAdapter(new ClassifyGameAdapter(this, largeImage,
						promoters, bannerList, slotId_1));
				vflow.setmSideBuffer(mSize);
				vflow.setFlowIndicator(indic);
				vflow.setTimeSpan(4500);
				// The start position is a multiple of the banner count (3 banners give 3000), far
				// from index 0.
				vflow.setSelection(mSize * 1000); // 设置初始位置
				vflow.startAutoFlowTimer(); // 启动自动播放
			}
			
	}
		
		/**
		 * 上报广告曝光，并把广告图片加入bannerList
		 * 
		 * @param largeImage
		 * @return 广告列表，没有广告时为null
		 */
		private List<Promoter> getTaobaoImage(LargeImage largeImage) {
			List<Promoter> promoters = null;
			if (largeImage != null) {
				promoters = largeImage.getPromoters();
				if (promoters != null && promoters.size() > 0) {
					
					// Each promoter gets one impression report and one BannerMode, in the same
					// order, so bannerList lines up with the promoter list passed to the adapter.
					for (int i = 0; i < promoters.size(); i++) {
						MyLog.i("server_port", "广告长度>>>" + promoters.size());
						Promoter promoter = promoters.get(i);
						largeImage.getDataService(GameListActivity.this)
								.reportImpression(promoter);
							
							BannerMode bannerMode =new BannerMode();
							bannerMode.setLinkType("11");
							bannerMode.setUrl(promoter.img);
							bannerList.add(bannerMode);
					}
				} else {
					promoters = null;
				}
			}
			return promoters;
		}

		/**
		 * The parameter shadows the field of the same name. The ad context is initialised before
		 * the manager is created, and init plus incubate run only for a non-empty slot id.
		 */
		private void setupAlimama(String slotId_1) {
	
			AlimmContext.getAliContext().init(this);
			mController = new LargeImageManager(this);
			if (mController != null && (!slotId_1.equals(""))) {
				mController.init(slotId_1);
				mController.incubate();
			}
	
		}

	/**
	 * Measures every row with an unspecified spec (0, 0) and adds up the heights, then adds one
	 * divider between each pair of rows. The adapter must be a GameListAdapter, because of the
	 * cast. An empty adapter gives minus one divider height.
	 */
	public void setListViewHeightBasedOnChildren(MyListView listView) {
		// 获取ListView对应的Adapter
		GameListAdapter listAdapter = (GameListAdapter) listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, 4 rows of 100 px with a 2 px divider give 400 + 2 × 3 = 406.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setCurheight(params.height);
	}
	
	
	/**
	 * The ad setup must come before loadBanner, and the header must be added before setAdapter.
	 * The list request goes out last, once the adapter that will show its result exists.
	 */
	@Override
	protected void LoadFram() {
		setContentView(R.layout.gamelist_activity);

		setupAlimama(slotId_1);
		
		topView = (SettingTopView) this.findViewById(R.id.top_view);
		topView.setTitleStr("游戏中心");
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onBackClick() {
				GameListActivity.this.finish();
				GameListActivity.this.overridePendingTransition(0,
						R.anim.new_push_right_out);
			}
		});

		
		/*
		 * head 开始
		 */
		
		view = LayoutInflater.from(GameListActivity.this).inflate(R.layout.game_activity_head,null);
		// The banner views are looked up in the inflated header, not in the activity layout,
		// because the header is not yet attached.
		vflow = (ViewFlow1) view.findViewById(R.id.gamelist_viewflow);
		scyt_relativelayout_image_slide = (RelativeLayout) view.findViewById(R.id.scyt_relativelayout_image_slide);

		loadBanner();
		
		/*
		 * head 结束
		 */
		
		
		list_view_a = (ListView) findViewById(R.id.list_view_a);
		// The header is added before setAdapter is called on the same list.
		list_view_a.addHeaderView(view);
		gameListAdapter = new GameListAdapter(gameListBeans,
				GameListActivity.this);
		gameListAdapter.setGameListAdapterListener(new GameListAdapter.GameListAdapterListener() {

			@Override
			public void setClick(int position, int type) {
				// Type 0 is a tap on the row body: it opens the description URL with type,
				// mobileId and gameId appended as a query string. This assumes the base URL has no
				// query of its own.
				if (type == 0) {
					// Only a logged-in user with a user record gets their phone as mobileId, and
					// no ts_type is sent.
					if (Constants.isLogin && Constants.userMode != null) {
						String url = gameListBeans.get(position)
								.getGameDesUrl()
								+ "?type="
								+ Constants.APP_type
								+ "&mobileId="
								+ Constants.userMode.getPhone()
								+ "&gameId="
								+ gameListBeans.get(position).getGameId();
						MyLog.i("server_port","url>>0000>>" + gameListBeans.get(position).getGameDesUrl());
						MyLog.i("server_port", "url>>1111>>" + url);
						
						OpenUrl(gameListBeans.get(position).getGameName(), url,
								null);
					} else {
						// Without a login, a fixed mobileId is sent and ts_type "1" is passed to
						// the page.
						String url = gameListBeans.get(position)
								.getGameDesUrl()
								+ "?type="
								+ Constants.APP_type
								+ "&mobileId="
								+ "linker2583781229caodan001"
								+ "&gameId="
								+ gameListBeans.get(position).getGameId();
						MyLog.i("server_port", "url>>0000ss>>" + gameListBeans.get(position).getGameDesUrl());
						MyLog.i("server_port", "url>>1111ss>>" + url);
						OpenUrl(gameListBeans.get(position).getGameName(), url,
								"1");
					}
				}else if (type ==1) {
					// Type 1 is the play button: it builds the play URL the same way and reports
					// the play before opening the page.
					if (Constants.isLogin && Constants.userMode != null) {

						String url = gameListBeans.get(position)
								.getGamePlayUrl()
								+ "?type="
								+ Constants.APP_type
								+ "&mobileId="
								+ Constants.userMode.getPhone()
								+ "&gameId="
								+ gameListBeans.get(position).getGameId();

						getGameListHttp.sendAddGame(gameListBeans
								.get(position).getGameId(),Constants.userMode.getPhone());

						OpenUrl(gameListBeans.get(position).getGameName(), url,
								null);
					} else {
						
						String url = gameListBeans.get(position)
								.getGamePlayUrl()
								+ "?type="
								+ Constants.APP_type
								+ "&mobileId="
								+ "linker2583781229caodan001"
								+ "&gameId="
								+ gameListBeans.get(position).getGameId();

						// Without a login the play is reported with player id "-1".
						getGameListHttp.sendAddGame(gameListBeans
								.get(position).getGameId(), "-1");
						
						OpenUrl(gameListBeans.get(position).getGameName(), url,
								"1");
					}
				}
			}
		});
		list_view_a.setAdapter(gameListAdapter);

		GetGameList();
	}

	/**
	 * 加载游戏列表
	 */
	private void GetGameList() {

		// The wait dialog is shown only if none is already up, so a repeated call does not stack
		// dialogs.
		if (DialogUtils.isShowWaitDialog()==false) {
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		
		// The listener is set before the request is sent, because every response path calls it.
		getGameListHttp
				.setGetGameHttpListener(new GetGameListHttp.GetGameHttpListener() {

					@Override
					public void setGameList(List<GameListBean> gameListBean) {
						// A null result, which covers all failure paths, leaves the rows already
						// shown unchanged.
						if (gameListBean == null) {

						} else {
							gameListBeans.clear();
							gameListBeans.addAll(gameListBean);
							gameListAdapter.notifyDataSetChanged();
						}
						handler.sendEmptyMessage(1000);
						// The dialog is dismissed whether or not the load succeeded.
						if (DialogUtils.isShowWaitDialog()==true) {
							DialogUtils.dismissDialog();
						}
					}

					@Override
					public void setAddGame(boolean flag) {
						
					}
				});

		getGameListHttp.SendGetGameList();

	}

	/**
	 * 初始化ID
	 */
	@Override
	protected void setId() {

	}

	/**
	 * 初始界面
	 */
	@Override
	protected void InitView() {

	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}


	private void loginInfo(){
		Intent intent=new Intent(this,LoginsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open,
				0);
	}


	/**
	 * Extra "type" is always "4". "ts_type" is added only when a non-null type is given, which is
	 * "1" for users who are not logged in.
	 */
	private void OpenUrl(String title, String url, String type) {
		Intent intent = new Intent(GameListActivity.this,
				MusicHtmlActivity.class);
		intent.putExtra("htmlurl", url);
		intent.putExtra("htmltitle", title);
		intent.putExtra("type", "4");
		if (type != null) {
			intent.putExtra("ts_type", type);
		}
		startActivity(intent);
	}

}
