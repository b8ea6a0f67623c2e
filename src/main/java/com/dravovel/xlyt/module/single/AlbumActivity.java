/*
 * Shows one album's detail page: a ListView of episodes below two header rows (album info with a
 * price and buy area, then a row with the episode count, sort and download controls), plus a
 * floating second header and a top function bar that appear or hide as the list scrolls. LoadFram
 * builds the views, reads the album id, provider code and showBuy flag from the intent, and starts
 * getSongListXQ, the one loader that pull-to-refresh, sort toggles, onNewIntent, login changes in
 * onResume, AlbumRefreshEvent and a successful purchase all reuse. Its success callback fills the
 * pay area, the header and the shared songList, and may open the purchase dialog once. The sort
 * order is an Integer tag (1 or 2) kept in step on two sort views. Download, buy and subscribe
 * need a logged-in user; without one they open LoginActivity.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.mine.subscribe.SubscribeEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.single.test.AlbumRefreshEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.WalletPayConfirmFragment;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.PlayUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.FlowRemindDialog;
import com.dravovel.xlyt.view.PlayBtnView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumActivity extends AppActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Both are pixel heights: functionHeight is measured once in LoadFram, and headHeight is set
     * on the first successful load to the header's measured height plus the status bar height.
     */
    private int headHeight, functionHeight;
    private ListView album_activity_list;
    private View album_activity_secondhead;
    private View statusView, album_activity_header, album_activity_middle, album_activity_function;
    private ImageView album_activity_background, album_activity_image;
    private TextView album_activity_count, album_activity_headcount, album_activity_headsort, album_activity_sort, album_activity_name,
            album_activity_describe, newPriceTxt, newPriceTagTxt, oldPriceTxt, oldPriceTagTxt, timeLimitTxt, tvSubscribe, tvAvailable, tvJumpCollection;
    private RelativeLayout payLayout;
    private PtrClassicFrameLayout ptrFrameLayout;
    private Button buyBtn;
    private String albumId = "";
    private String providerCode = "";
    private Context context;
    /**
     * Backing list handed to AlbumMoreAdapter; it is cleared and refilled in place on each load,
     * so the adapter keeps seeing the same list object.
     */
    List<AnchorpersonListEntity> anchorpersonList = new ArrayList<>();
    private RecyclerView album_activity_recyclerview;
    /**
     * Backing list shared with AlbumAdapter and, after each load, set as albumInfo's con list, so
     * a song index means the same row in both.
     */
    private List<AlbumInfoBean.AlbumSongInfo> songList = new ArrayList<>();
    private AlbumAdapter adapter;
    private AlbumMoreAdapter albumMoreAdapter;
    /**
     * Null until the first load succeeds, and reset to null by onNewIntent and after a purchase;
     * click handlers that read it check for null first.
     */
    private AlbumInfoBean albumInfo;
    /**
     * showBuy comes from the intent and opens the purchase dialog once after a load. firstLoad
     * limits header sizing and setAdapter to the first successful load.
     */
    private boolean isToLogin = false, showBuy = false, firstLoad = true;
    private WalletPayConfirmFragment payFragment;
    private ImmersionBar immersionBar;
    /**
     * Login snapshot taken in LoadFram and refreshed in onResume; a difference between the two
     * triggers a reload.
     */
    private boolean oldLoginStatus, newLoginStatus;

    @Override
    protected void LoadFram() {
        super.LoadFram();
        context = this;
        // Logged in here means both the flag and the user model are set, the same test the click
        // handlers use.
        oldLoginStatus = Constants.isLogin && Constants.userMode != null;
        // The status bar becomes transparent, so the function bar is later padded by the status
        // bar height to keep its content below it.
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        setContentView(R.layout.album_activity);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        album_activity_list = (ListView) findViewById(R.id.album_activity_list);
        album_activity_function = findViewById(R.id.album_activity_function);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        tvSubscribe.setOnClickListener(this);
        findViewById(R.id.album_activity_back).setOnClickListener(this);
        findViewById(R.id.album_activity_share).setOnClickListener(this);
        album_activity_secondhead = findViewById(R.id.album_activity_secondhead);//二级头
        album_activity_headcount = (TextView) album_activity_secondhead.findViewById(R.id.album_activity_count);
        album_activity_headsort = (TextView) album_activity_secondhead.findViewById(R.id.album_activity_sort);
        album_activity_headsort.setOnClickListener(this);
        // The tag is the sortType sent to the server. Both sort views start at 1, and onClick
        // flips them together between 1 and 2.
        album_activity_headsort.setTag(Integer.valueOf(1));
        album_activity_secondhead.findViewById(R.id.album_activity_download).setOnClickListener(this);
        // The second header gets a listener, but no case in onClick matches its id, so a tap on
        // its background does nothing.
        album_activity_secondhead.setOnClickListener(this);
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        statusView = findViewById(R.id.status_view);
        // Inflated without a parent and added to the ListView as a header row, so it scrolls away
        // with the list.
        album_activity_header = LayoutInflater.from(this).inflate(R.layout.album_activity_header, null);//头
        album_activity_background = (ImageView) album_activity_header.findViewById(R.id.album_activity_background);
        album_activity_image = (ImageView) album_activity_header.findViewById(R.id.album_activity_image);
        album_activity_header.findViewById(R.id.album_activity_info).setOnClickListener(this);
        album_activity_name = (TextView) album_activity_header.findViewById(R.id.album_activity_name);
        album_activity_describe = (TextView) album_activity_header.findViewById(R.id.album_activity_describe);
        album_activity_recyclerview = (RecyclerView) album_activity_header.findViewById(R.id.album_activity_recyclerview);
        //水平方向的
        album_activity_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newPriceTxt = (TextView) album_activity_header.findViewById(R.id.new_price_txt);
        newPriceTagTxt = (TextView) album_activity_header.findViewById(R.id.new_price_tag_txt);
        newPriceTagTxt.setText(Constants.xnbName);
        oldPriceTxt = (TextView) album_activity_header.findViewById(R.id.old_price_txt);
        oldPriceTagTxt = (TextView) album_activity_header.findViewById(R.id.old_price_tag_txt);
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //设置删除线
        oldPriceTagTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTagTxt.setText(Constants.xnbName);
        timeLimitTxt = (TextView) album_activity_header.findViewById(R.id.time_limit_txt);
        payLayout = (RelativeLayout) album_activity_header.findViewById(R.id.pay_layout);
        buyBtn = (Button) album_activity_header.findViewById(R.id.buy_btn);
        buyBtn.setOnClickListener(this);
        tvAvailable = (TextView) album_activity_header.findViewById(R.id.tv_available);
        tvJumpCollection = (TextView) album_activity_header.findViewById(R.id.tv_jump_collection);
        tvJumpCollection.setOnClickListener(this);
        // The header is not selectable. With the middle row added next, songs start at list
        // position 2, which is why onItemClick and goToPlay subtract 2.
        album_activity_list.addHeaderView(album_activity_header, null, false);//添加头部
        album_activity_middle = LayoutInflater.from(this).inflate(R.layout.album_activity_middle, null);//中间
        album_activity_count = (TextView) album_activity_middle.findViewById(R.id.album_activity_count);
        album_activity_middle.findViewById(R.id.album_activity_download).setOnClickListener(this);
        album_activity_sort = (TextView) album_activity_middle.findViewById(R.id.album_activity_sort);
        album_activity_sort.setOnClickListener(this);
        album_activity_sort.setTag(Integer.valueOf(1));
        album_activity_list.addHeaderView(album_activity_middle, null, false);//添加中间
        // The adapter is built now but attached only after the first successful load, and both
        // header rows are already added by then.
        adapter = new AlbumAdapter(this, songList);
        album_activity_list.setOnItemClickListener(this);
        setFooter(album_activity_list);
        album_activity_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A first visible position above 0 means the big header row has scrolled off, so
                // the sticky second header and the status bar spacer are shown; at the top
                // (position 0) they are hidden.
                if (firstVisibleItem > 0) {
                    album_activity_secondhead.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    album_activity_secondhead.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                }

                // While the middle row is more than 56dp below the list's top, the function bar
                // shows; once it comes within 56dp the bar becomes INVISIBLE and still keeps its
                // layout space.
                if (album_activity_middle.getY() > Util.dip2px(AlbumActivity.this, 56)) {
                    album_activity_function.setVisibility(View.VISIBLE);
                } else {
                    album_activity_function.setVisibility(View.INVISIBLE);
                }
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, album_activity_list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh keeps the current sort. Both load callbacks call refreshComplete, which
                // stops the spinner.
                getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
            }
        });
        // The extras are read after the listeners are set up; the listeners read albumId only when
        // they fire, so just the load at the next step depends on this order.
        albumId = getIntent().getStringExtra("zjId");
        providerCode = getIntent().getStringExtra("providerCode");
        showBuy = getIntent().getBooleanExtra("showBuy", false);

        getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());

        // The bar is measured, then made taller by the status bar height and padded at the top by
        // the same amount. For example, a 48px bar with a 24px status bar becomes 72px tall with
        // 24px of top padding.
        functionHeight = ImmersiveUtil.getViewHeight(album_activity_function);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                functionHeight + ImmersiveUtil.getWindowStateHeight(this));
        album_activity_function.setLayoutParams(p);
        album_activity_function.setPadding(0, ImmersiveUtil.getWindowStateHeight(this), 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for another album. albumInfo is cleared so clicks that need it do
        // nothing until the new data arrives; the sort tag is kept.
        String newAlbumId = intent.getStringExtra("zjId");
        albumId = newAlbumId;
        providerCode = intent.getStringExtra("providerCode");
        albumInfo = null;
        showBuy = intent.getBooleanExtra("showBuy", false);
        getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from LoginActivity with a new login state reloads the album, so per-user
        // fields such as isSubscribe and needPay are fetched again. Otherwise the list is only
        // redrawn.
        newLoginStatus = Constants.isLogin && Constants.userMode != null;
        //登录状态改变
        if (oldLoginStatus != newLoginStatus) {
            getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
            oldLoginStatus = newLoginStatus;
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(AlbumRefreshEvent event) {
        // Any AlbumRefreshEvent reloads the current album with its current sort.
        getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
    }

    private void getSongListXQ(String columnId, String providerCode, int sortType) {
        // columnId is the album id. The -1 and the sortType go straight to AlbumApi.
        new AlbumApi().getAlbumInfo(this, -1, columnId, providerCode, sortType, new CallBack<AlbumInfoBean>(this) {
            @Override
            public void onResultError(AlbumInfoBean result) {
                super.onResultError(result);
                ptrFrameLayout.refreshComplete();
                // The server's description text is shown as a toast, and the current list is left
                // as it was.
                YToast.shortToast(AlbumActivity.this, result.getDes());
            }

            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                // The pay area is filled before the header is measured, so the first header height
                // reflects whether the pay layout is shown.
                setPayInfo(result);
                if (firstLoad) {
                    // Runs only once: the header gets a fixed height of its measured height plus
                    // the status bar height, and later loads do not resize it.
                    headHeight = ImmersiveUtil.getViewHeight(album_activity_header) + ImmersiveUtil.getWindowStateHeight(AlbumActivity.this);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
                    album_activity_header.setLayoutParams(params);
                    firstLoad = false;
                    album_activity_list.setAdapter(adapter);
                }
                // The list is cleared before setAlbumInfo and refilled after it. A null con leaves
                // the list empty.
                songList.clear();
                setAlbumInfo(result);
                if (result.getCon() != null) {
                    songList.addAll(result.getCon());
                }
                // albumInfo now holds the same list object as the adapter, so the pos - 2 lookups
                // in onItemClick and goToPlay index the rows shown.
                albumInfo.setCon(songList);
                adapter.notifyDataSetChanged();
                //直接弹出购买对话框
                if (showBuy && albumInfo.getNeedPay() == 1) {
                    showPayDialog(AlbumActivity.this);
                    showBuy = false;
                }
            }
        });
    }


    /**
     * Stores the response as albumInfo and fills the header. Line breaks are removed from the
     * description; an empty description leaves the old text.
     */
    public void setAlbumInfo(AlbumInfoBean result) {
        albumInfo = result;
        adapter.setAlbumInfo(result);
        album_activity_name.setText(result.getColumnName());
        if (!TextUtils.isEmpty(result.getDescriptions())) {
            album_activity_describe.setText(result.getDescriptions().replace("\n", ""));
        }
        // Both count labels get the same text, 共N集; for example, a count of 12 gives 共12集.
        album_activity_count.setText("共" + result.getCount() + "集");
        album_activity_headcount.setText("共" + result.getCount() + "集");
        setFavouriteInfo(result);
        setBackgroundPic(result);
        anchorpersonList.clear();
        if (albumInfo.getAnchorpersonList() != null) {
            anchorpersonList.addAll(albumInfo.getAnchorpersonList());
        }
        // The adapter and the 16dp spacing decoration are added only on the first call; adding the
        // decoration on every load would stack the spacing.
        if (albumMoreAdapter == null) {
            albumMoreAdapter = new AlbumMoreAdapter(this, anchorpersonList);
            //水平间距
            album_activity_recyclerview.addItemDecoration(new SpacesItemDecoration(Util.dip2px(AlbumActivity.this, 16)), 0);
            album_activity_recyclerview.setAdapter(albumMoreAdapter);
        } else {
            albumMoreAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The pay layout is made visible first and hidden again below when needPay is 0, so each load
     * sets its state fresh.
     */
    private void setPayInfo(AlbumInfoBean result) {
        payLayout.setVisibility(View.VISIBLE);
        oldPriceTxt.setText(FormatUtil.getTenThousandNum2(result.getOriginalPrice()));
        newPriceTxt.setText(FormatUtil.getTenThousandNum2(result.getDiscountedPrice()));
        // The expire time is shown as a number of months, as in 有效期：N个月.
        timeLimitTxt.setText("有效期：" + String.valueOf(result.getExpireTime()) + "个月");
        // A zero or negative original price hides the struck-through old price and its coin label.
        if (result.getOriginalPrice() <= 0) {
            oldPriceTxt.setVisibility(View.GONE);
            oldPriceTagTxt.setVisibility(View.GONE);
        } else {
            oldPriceTxt.setVisibility(View.VISIBLE);
            oldPriceTagTxt.setVisibility(View.VISIBLE);
        }
        //是否需要购买，返回1需要返回0则不需要
        if (result.getNeedPay() == 0) {
            payLayout.setVisibility(View.GONE);
            tvAvailable.setVisibility(View.GONE);
        } else {
            // When isExpired is 1, the label shows the expire date from the response; any other
            // value hides it.
            if (result.getIsExpired() == 1) {
                tvAvailable.setVisibility(View.VISIBLE);
                tvAvailable.setText("有效期至 " + result.getExpireDate());
            } else {
                tvAvailable.setVisibility(View.GONE);
            }
            // The button label uses the raw discounted price, while the price text above uses
            // FormatUtil's formatting.
            buyBtn.setText("购买：" + result.getDiscountedPrice() + "喜钻");
            buyBtn.setClickable(true);
            buyBtn.setBackgroundResource(R.drawable.shape_corner_round_primary);
        }

        // The collection link shows only for a non-empty albumCollection, and its click handler
        // reads the first entry.
        if (result.getAlbumCollection() != null && result.getAlbumCollection().size() > 0) {
            tvJumpCollection.setVisibility(View.VISIBLE);
        } else {
            tvJumpCollection.setVisibility(View.GONE);
        }
    }

    /**
     * The tag set here, "1" or "0", is what onClick checks to choose between removing and adding a
     * subscription. A null result changes nothing.
     */
    public void setFavouriteInfo(AlbumInfoBean result) {
        if (result != null) {
            if (result.getIsSubscribe() == 1) {
                tvSubscribe.setText("已订阅");
                tvSubscribe.setTag("1");
            } else {
                tvSubscribe.setText("订阅");
                tvSubscribe.setTag("0");
            }
            setBackgroundPic(result);
        }
    }


    public void setBackgroundPic(AlbumInfoBean result) {
        if (StringUtils.isNotEmpty(result.getLogoUrl())) {
            // Loads the logo into a throwaway ImageView only to get a bitmap, resized to screen
            // width by 300 and center-cropped, then blurs it into the header background. An empty
            // URL leaves both images as they were.
            YPic.with(this).into(new ImageView(this)).scaleType(YPic.Scale.CENTER_CROP)
                    .resize(YPic.screenWidth, 300).listener(new YPic.listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    PlayUtil.blur(AlbumActivity.this, bitmap, album_activity_background);
                }

                @Override
                public void onError() {

                }
            }).load(result.getLogoUrl());
            // Loads the same logo at 120x120 into the visible cover image.
            YPic.with(this).into(album_activity_image).resize(120, 120).load(result.getLogoUrl());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_activity_back:
                finish();
                break;
            // The second header and the middle row both hold a view with this id, so either one
            // leads here.
            case R.id.album_activity_download:
                if (Constants.isLogin && Constants.userMode != null) {
                    if (albumInfo == null) {
                        break;
                    }
                    // Paid albums that PlayerUtil reports as still needing payment get a toast
                    // instead; otherwise the download screen gets the album id, name, provider
                    // code and current sort tag as a string.
                    if (PlayerUtil.isNeedPayAlbum(albumInfo.getNeedPay(), albumInfo.getIsExpired())) {
                        YToast.shortToast(this, "该专辑为付费专辑");
                    } else {
                        List<AlbumInfoBean.AlbumSongInfo> songsCanDownload = new ArrayList<>();
                        songsCanDownload.addAll(songList);
                        Intent intent = new Intent(this, AlbumDownloadActivity.class);
                        intent.putExtra("albumId", albumInfo.getColumnId());
                        intent.putExtra("albumName", albumInfo.getColumnName());
                        intent.putExtra("providerCode", providerCode);
                        intent.putExtra("sort", album_activity_sort.getTag().toString());
                        startActivity(intent);
                    }
                } else {
                    loginInfo();
                }
                break;
            case R.id.album_activity_info:
                if (albumInfo != null) {
                    Intent intent = new Intent(this, AlbumIntroductionActivity.class);
                    intent.putExtra("logoUrl", albumInfo.getLogoUrl());
                    intent.putExtra("columnName", albumInfo.getColumnName());
                    intent.putExtra("descriptions", albumInfo.getDescriptions());
                    intent.putExtra("providerName", albumInfo.getProviderName());
                    startActivity(intent);
                }
                break;
            case R.id.album_activity_share:
                onClickWXShare();
                break;
            // The second header's sort view has this id too. Both tags and icons are flipped
            // together, so this case can read album_activity_sort's tag no matter which view was
            // tapped. For example, tag 1 becomes 2, and the list reloads with sortType 2.
            case R.id.album_activity_sort:
                // An empty list ignores the sort tap.
                if (songList.size() > 0) {
                    if (album_activity_sort.getTag().equals(1)) {
                        album_activity_sort.setTag(Integer.valueOf(2));
                        album_activity_headsort.setTag(Integer.valueOf(2));
                        album_activity_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_top, 0, 0, 0);
                        album_activity_headsort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_top, 0, 0, 0);
                    } else {
                        album_activity_sort.setTag(Integer.valueOf(1));
                        album_activity_headsort.setTag(Integer.valueOf(1));
                        album_activity_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_buttom, 0, 0, 0);
                        album_activity_headsort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_buttom, 0, 0, 0);
                    }
                    getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
                }
                break;
            case R.id.buy_btn:
                if (Constants.isLogin && Constants.userMode != null) {
                    if (albumInfo != null) {
                        showPayDialog(this);
                    }
                } else {
                    loginInfo();
                }
                break;
            case R.id.tv_jump_collection: //跳转到合辑
                if (albumInfo != null) {
                    // This uses the first collection entry; the link is visible only when the list
                    // is non-empty.
                    JumpUtil.jumpAlbumCollection(this, albumInfo.getAlbumCollection().get(0).getCollectionId(),
                            albumInfo.getAlbumCollection().get(0).getCollectionType());
                }
                break;
            case R.id.tv_subscribe: //订阅
                // userBean is also required because the subscribe callbacks update its album
                // count.
                if (Constants.isLogin && Constants.userMode != null && Constants.userBean != null) {
                    // A null tag means no album data has loaded yet, so the tap is ignored.
                    if (tvSubscribe.getTag() == null) {
                        return;
                    } else if (tvSubscribe.getTag().equals("0")) {
                        addSubscribe();
                    } else if (tvSubscribe.getTag().equals("1")) {
                        removeSubscribe();
                    }
                } else {
                    loginInfo();
                }
                break;
        }
    }

    /**
     * Callers check that albumInfo is not null. The dialog shows the discounted price, name, logo
     * and expire months, and confirming it starts buyAlbum.
     */
    private void showPayDialog(Context context) {
        DialogShow.virtualCoinBuyDialog(context, 1, String.valueOf(albumInfo.getDiscountedPrice()), albumInfo.getColumnName(), albumInfo.getLogoUrl(), "1",
                String.valueOf(albumInfo.getExpireTime()), new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        buyAlbum();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The wait dialog is dismissed on success, on error and on a null response. On success and on
     * error the cached balance is updated from the reply.
     */
    private void buyAlbum() {
        DialogUtils.showWaitDialog(this, "正在努力加载中");
        // Sends the discounted price, the current user's id, the album id and the expire months.
        new AlbumApi().payAlbum(this, String.valueOf(albumInfo.getDiscountedPrice()), UserInfo.getUser().getId(),
                albumInfo.getColumnId(), String.valueOf(albumInfo.getExpireTime()), new CallBack<ReplyResultBean>(this, true) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResultError(ReplyResultBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        UserInfo.setMoney(result.getBalance());
                        YToast.shortToast(AlbumActivity.this, result.getDes());
                    }

                    @Override
                    public void onResultOk(ReplyResultBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        YToast.shortToast(AlbumActivity.this, R.string.pay_success);
                        // albumInfo is cleared so clicks that need it wait for the reload; the
                        // reload then brings back needPay and the other pay fields.
                        albumInfo = null;
                        UserInfo.setMoney(result.getBalance());
                        getSongListXQ(albumId, providerCode, (int) album_activity_sort.getTag());
                    }

                });
    }

    /**
     * 分享
     */
    private synchronized void onClickWXShare() {
        // The share link carries the album id and provider code, with appCode set to the provider
        // code as well. It is built even when no share follows.
        final String curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/audiolist?columnId=" + albumId + "&providerCode=" + providerCode + "&version=4.0.0&appCode=" + providerCode;

        if (albumInfo != null) {
            String anchorpersonId = "";
            if (albumInfo.getAnchorpersonList() != null) {
                StringBuffer sb = new StringBuffer();
                // Anchor ids are joined with commas and null entries are skipped; for example, ids
                // a and b give "a,b," and the trailing comma is cut to "a,b".
                for (int i = 0; i < albumInfo.getAnchorpersonList().size(); i++) {
                    if (albumInfo.getAnchorpersonList().get(i) != null) {
                        sb.append(albumInfo.getAnchorpersonList().get(i).getAnchorpersonId());
                        sb.append(",");
                    }
                }
                // 去掉末尾的逗号
                if (sb.length() > 0) {
                    anchorpersonId = sb.toString().substring(0, sb.length() - 1);
                }
            }
            PlayWxShareUtil.getInstance(this).share(curUrl, albumInfo.getLogoUrl(), albumInfo.getColumnName(),
                    albumInfo.getDescriptions(), anchorpersonId, albumInfo.getColumnId(), 3, new ShareUtil.OnPlatformClickListener() {

                        @Override
                        public void onPlatformClick() {
                            // A share action is recorded when a platform is picked, not when the
                            // share completes.
                            AppUserRecord.record(AlbumActivity.this, "", AppUserRecord.ActionType.SHARE,
                                    albumInfo.getColumnId(), "", "", AppUserRecord.ObjType.ALBUM);
                        }
                    });
        }
    }

    /**
     * pos is a ListView position, so pos - 2 is the song index. Album playback restarts from that
     * song unless there is a current song and the service is either absent or in state 1 with the
     * same play URL.
     */
    private void goToPlay(AlbumInfoBean.AlbumSongInfo songBean, int pos) {
        if (Constants.curSong == null || (XlPlayerService.instance != null && XlPlayerService.instance.getState() != 1)
                || (XlPlayerService.instance != null && !XlPlayerService.instance.getCurPlayUrl().equals(albumInfo.getCon().get(pos - 2).getPlayUrl()))) {
            MyPlayer.getInstance(this).mPlayAlbum(albumInfo, pos - 2);//列表前有两个头部，位置需减2
        }
        // The tapped song becomes the current song in every case, before the song page opens.
        Constants.curSong = songBean;
        JumpUtil.jumpSong(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (albumInfo != null) {
            // The two header rows are not clickable, so pos here is at least 2 and pos - 2 indexes
            // the shared song list.
            final AlbumInfoBean.AlbumSongInfo songBean = albumInfo.getCon().get(pos - 2);
            //专辑埋点上报
            UploadUserAction.appTracker(this, songBean.getName(), TrackerPath.PAGE_NAME, "-",
                    albumInfo.getColumnName(), TrackerPath.POSITION_NAME, "点击");
            String netWorkType = NetWorkUtil.GetNetworkType(context);
            boolean mobile_play = SharePreferenceDataUtil.getSharedBooleanData(context, "mobile_play");
            //流量收听提示
            if (netWorkType.equals("MOBILE") && !mobile_play) {
                FlowRemindDialog dialog = new FlowRemindDialog(context, R.style.remind_DialogTheme, "继续收听将消耗手机流量");
                dialog.show();
                dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                    @Override
                    public void onOKclick() {
                        goToPlay(songBean, pos);
                        SharePreferenceDataUtil.setSharedBooleanData(context, "mobile_play", true);
                    }
                });

                //是wifi或者当前时允许流量播放了 则直接播放
            } else {
                goToPlay(songBean, pos);
            }
            //跳转到播放页面后，关闭其它外部播放页面
            ActivityStackManager.getInstance().popSingleActivity(PlayActivity.class);
            ActivityStackManager.getInstance().popSingleActivity(XlChatRoomActivity.class);
            ActivityStackManager.getInstance().popSingleActivity(NewChatRoomActivity.class);
        }
    }

    /**
     * Only opens the login screen; on return, onResume reloads the album if the login state
     * changed.
     */
    private void loginInfo() {
        isToLogin = true;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void addSubscribe() {
        if (albumInfo != null) {
            // The "3" type argument is passed as given, and removeSubscribe passes it too.
            new SubscribeApi().addSubscribe(this, albumInfo.getColumnId(), "3", new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    if (result != null) {
                        tvSubscribe.setTag("1");
                        tvSubscribe.setText("已订阅");
                        YToast.shortToast(AlbumActivity.this, "订阅成功！");
                        // The cached subscribed-album count is raised by one to match the server,
                        // and SubscribeEvent tells other screens about the change.
                        Constants.userBean.getCon().getUserExtendInfo().setAlbumNum(
                                Constants.userBean.getCon().getUserExtendInfo().getAlbumNum() + 1);
                        SubscribeEvent event = new SubscribeEvent();
                        event.setAddAlbum(true);
                        EventBus.getDefault().post(event);
                        //上报订阅指标
                        doTracker(TrackerPath.WHERE);
                    }
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AlbumActivity.this, result.getDes());
                }
            });
        }
    }

    private void removeSubscribe() {
        if (albumInfo != null) {
            new SubscribeApi().removeSubscribe(this, albumInfo.getColumnId(), "3", new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    if (result != null) {
                        tvSubscribe.setTag("0");
                        tvSubscribe.setText("订阅");
                        YToast.shortToast(AlbumActivity.this, "取消订阅成功！");
                        // The cached count is lowered by one, and removing a subscription sends no
                        // tracker report.
                        Constants.userBean.getCon().getUserExtendInfo().setAlbumNum(
                                Constants.userBean.getCon().getUserExtendInfo().getAlbumNum() - 1);
                        SubscribeEvent event = new SubscribeEvent();
                        event.setRemoveAlbum(true);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AlbumActivity.this, result.getDes());
                }
            });
        }
    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        // A download task change redraws the rows, for example to update download marks. Events
        // without a task are ignored.
        if (event.getTask() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 上报指标
     */
    private void doTracker(int where) {
        // Case 1 reports a subscription from this page; case 5 reports one from the search results
        // page, 搜索结果页. Both read albumInfo, which the only caller has already checked.
        switch (where) {
            case 1://    订阅指标上报
                UploadUserAction.appTracker(this, albumInfo.getColumnName(),
                        TrackerPath.PAGE_NAME, "-", albumInfo.getColumnName(), TrackerPath.POSITION_NAME, "订阅");
                break;
            case 5:
                UploadUserAction.appTracker(this, albumInfo.getColumnName(),
                        "搜索结果页", "-", "-", "-", "订阅");
                break;
        }
    }
}
