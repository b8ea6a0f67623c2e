/*
 * Shows one album: a collapsing header with cover, blurred background, hosts, price and subscribe,
 * share and download actions, above two tabs holding a song list and a detail page. The album id
 * and provider code come from the launching Intent. getSongListXQ loads the album, keeps the
 * result in albumInfo, pushes it into the header through setAlbumInfo and setPayInfo, and hands it
 * to both fragments. The same load repeats on a new intent, an AlbumRefreshEvent, a login change
 * seen in onResume and a completed purchase. Actions that need a user check the login test and
 * open the login screen otherwise; subscribe and purchase results update shared user data and post
 * events to other screens.
 */
package com.dravovel.xlyt.module.single.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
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
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.mine.subscribe.SubscribeEvent;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.single.AlbumDownloadActivity;
import com.dravovel.xlyt.module.single.AlbumHostAdapter;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.WalletPayConfirmFragment;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.PlayUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * As an XlPlayerService.IChange it receives onSongChange, which it forwards to the song list
 * fragment.
 */
public class AlbumNewActivity extends AppActivity implements View.OnClickListener, XlPlayerService.IChange {
    private WalletPayConfirmFragment payFragment;
    private Context context;
    /**
     * Read from the Intent; when true, the first successful load of an album that needs payment
     * opens the pay dialog once and then clears the flag.
     */
    private boolean showBuy = false;

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.bg_img)
    ImageView bgImg;
    @Bind(R.id.new_price_txt)
    TextView newPriceTxt;
    @Bind(R.id.old_price_txt)
    TextView oldPriceTxt;
    @Bind(R.id.time_txt)
    TextView timeTxt;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.tv_album_name)
    TextView tvAlbumName;
    @Bind(R.id.host_recycle_view)
    RecyclerView hostRecyclerView;
    @Bind(R.id.tv_subscribe)
    TextView tvSubscribe;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_download)
    TextView tvDownload;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.tv_available)
    TextView tvAvailable;
    @Bind(R.id.tv_jump_collection)
    TextView tvJumpCollection;

    private boolean isToLogin = false;
    /**
     * 1 means subscribed and 0 means not. It is set from the server on each load and after each
     * successful subscribe call, and onClick uses it to choose between adding and removing.
     */
    private int subscribeType = 0;
    private AlbumSongListFragment albumSongListFragment;
    private AlbumDetailFragment albumDetailFragment;
    private TabsPagerAdapter adapter;
    /**
     * Taken from the "zjId" extra, and together with providerCode replaced in onNewIntent; every
     * reload uses these two fields.
     */
    private String albumId;
    private String providerCode;
    /**
     * Last album loaded. It is null before the first successful load and again right after
     * onNewIntent, and the click handlers that need album data ignore clicks while it is null.
     */
    private AlbumInfoBean albumInfo;

    /**
     * The same list instance is given to albumHostAdapter, so setAlbumInfo refills it in place
     * instead of replacing it, which keeps the adapter showing current data.
     */
    private List<AnchorpersonListEntity> anchorpersonList = new ArrayList<>();
    private AlbumHostAdapter albumHostAdapter;
    /**
     * Login state at the time of the last load; onResume compares it with the current state to
     * decide whether to reload.
     */
    private boolean oldLoginStatus;
    private boolean newLoginStatus;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        context = this;
        // A user counts as logged in only when the isLogin flag is set and userMode is non-null;
        // onResume and onClick use the same test.
        oldLoginStatus = Constants.isLogin && Constants.userMode != null;
        setContentView(R.layout.album_activity_main);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        albumSongListFragment = AlbumSongListFragment.newInstance(0);
        albumDetailFragment = AlbumDetailFragment.newInstance();
        if (ViewUtil.isWhiteTheme()) {
            tvTitle.setTextColor(getResources().getColor(R.color.font_brown));
            collapsingToolbar.setContentScrimColor(SkinCompatResources.getColor(context, R.color.white));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            collapsingToolbar.setContentScrimColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
        }
        imgBack.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        // Tab titles are matched to fragments by position, so index 0 is the song list and index 1
        // the detail page; the two lists must stay in the same order.
        List<String> titleList = new ArrayList<>();
        titleList.add("节目");
        titleList.add("详情");
        fragments.add(albumSongListFragment);
        fragments.add(albumDetailFragment);
        adapter = new TabsPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(1);
        setTabCustomView(tabLayout, viewpager, titleList, 0);
        // The extras are read only after the views are set up, but before the first load at the
        // end of onCreate, which needs them.
        albumId = getIntent().getStringExtra("zjId");
        providerCode = getIntent().getStringExtra("providerCode");
        showBuy = getIntent().getBooleanExtra("showBuy", false);
        buyBtn.setOnClickListener(this);
        tvJumpCollection.setOnClickListener(this);
        // Hosts scroll in a single horizontal row.
        hostRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        albumHostAdapter = new AlbumHostAdapter(context, anchorpersonList);
        hostRecyclerView.setAdapter(albumHostAdapter);
        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // fully collapsed. The header styling has four bands: fully expanded, fully collapsed,
        // within 224 px of collapse, and the rest of the range, which looks the same as fully
        // expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                int total = appBar.getTotalScrollRange();
                // Fully expanded: hidden title, translucent bar and the white back icon.
                if (verticalOffset == 0) {
                    tvTitle.setVisibility(View.INVISIBLE);
                    appBar.setBackgroundColor(getResources().getColor(R.color.transparent_20));
                    imgBack.setImageResource(R.drawable.icon_back_white);
                    ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, false);
                } else if (total + verticalOffset == 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(tvTitle.getTextColors().withAlpha(255));
                    if (ViewUtil.isWhiteTheme()) {
                        appBar.setBackgroundColor(SkinCompatResources.getColor(context, R.color.white));
                        imgBack.setImageResource(R.drawable.icon_back_black);
                        ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, true);
                    } else {
                        appBar.setBackgroundColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                        imgBack.setImageResource(R.drawable.icon_back_white);
                        ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, false);
                    }
                } else if (total - Math.abs(verticalOffset) < 224) {
                    tvTitle.setVisibility(View.VISIBLE);
                    int alpha = (total - Math.abs(verticalOffset)) * 255 / Math.abs(verticalOffset);
                    tvTitle.setTextColor(tvTitle.getTextColors().withAlpha(255 - alpha));
                    if (ViewUtil.isWhiteTheme()) {
                        appBar.setBackgroundColor(SkinCompatResources.getColor(context, R.color.white));
                        imgBack.setImageResource(R.drawable.icon_back_black);
                        ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, true);
                    } else {
                        appBar.setBackgroundColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                        imgBack.setImageResource(R.drawable.icon_back_white);
                        ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, false);
                    }
                } else {
                    imgBack.setImageResource(R.drawable.icon_back_white);
                    ImmersiveUtil.modifyStatusBarTextColor(AlbumNewActivity.this, false);
                    tvTitle.setVisibility(View.INVISIBLE);
                    appBar.setBackgroundColor(getResources().getColor(R.color.transparent_20));
                }
            }
        });
        // The 1 is only a fallback sort type; getSongListXQ takes the fragment's own sort type
        // instead.
        getSongListXQ(albumId, providerCode, 1);
    }

    @Subscribe
    public void onEvent(AlbumRefreshEvent event) {
        getSongListXQ(albumId, providerCode, 1);
    }

    /**
     * The sortType argument is overwritten whenever the song list fragment exists, which it does
     * from onCreate onward. On success the result becomes albumInfo, fills the header and both
     * fragments, and may open the pay dialog.
     */
    public void getSongListXQ(String columnId, String providerCode, int sortType) {
        if (albumSongListFragment != null) {
            sortType = albumSongListFragment.getSortType();
        }
        new AlbumApi().getAlbumInfo(this, -1, columnId, providerCode, sortType, new CallBack<AlbumInfoBean>(this) {
            @Override
            public void onResultError(AlbumInfoBean result) {
                super.onResultError(result);
                // On an error result the server's description is shown as a toast, and the screen
                // keeps whatever it last displayed.
                YToast.shortToast(AlbumNewActivity.this, result.getDes());
            }

            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                albumInfo = result;
                setAlbumInfo(result);
                if (albumSongListFragment != null) albumSongListFragment.initData(albumInfo);
                if (albumDetailFragment != null) albumDetailFragment.initData(albumInfo);
                // showBuy is cleared so that later reloads, such as after a purchase or a login
                // change, do not open the dialog again.
                if (showBuy && albumInfo.getNeedPay() == 1) {
                    showPayDialog(AlbumNewActivity.this, result);
                    showBuy = false;
                }
            }
        });
    }

    @Override
    public void onSongChange() {
        // Redraws the song list whenever the playing song changes.
        super.onSongChange();
        if (albumSongListFragment != null) {
            albumSongListFragment.notifySetDataChanged();
        }
    }

    private void setAlbumInfo(AlbumInfoBean albumInfo) {
        if (albumInfo != null) {
            // The host row is refilled only when the server sends a list; a null list leaves the
            // previous hosts on screen.
            if (albumInfo.getAnchorpersonList() != null) {
                anchorpersonList.clear();
                anchorpersonList.addAll(albumInfo.getAnchorpersonList());
                albumHostAdapter.notifyDataSetChanged();
            }
            subscribeType = albumInfo.getIsSubscribe();
            // Any value other than 1 shows the unsubscribed label and icon.
            if (subscribeType == 1) {
                tvSubscribe.setText("已订阅");
                tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_album_subscribed, 0, 0);
            } else {
                tvSubscribe.setText("订阅");
                tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_album_unsubscribe, 0, 0);

            }
            setPayInfo(albumInfo);
            tvAlbumName.setText(albumInfo.getColumnName());
            tvTitle.setText(albumInfo.getColumnName());
            YPic.with(this).into(imgCover).resize(118, 118).load(albumInfo.getLogoUrl());
            // The cover is loaded a second time into a throwaway ImageView, only to get a bitmap
            // that is blurred into bgImg. If loading fails, nothing happens and the background
            // stays as it was.
            YPic.with(this).into(new ImageView(this)).shape(YPic.Shape.SQUARE)
                    .scaleType(YPic.Scale.CENTER_CROP).resize(YPic.screenWidth, 300)
                    .listener(new YPic.listener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            PlayUtil.blur(context, bitmap, bgImg);
                        }

                        @Override
                        public void onError() {

                        }
                    })

                    .load(albumInfo.getLogoUrl());
        }
    }

    private void setPayInfo(AlbumInfoBean result) {
        // The layout is made visible first and hidden again below when no payment is needed.
        payLayout.setVisibility(View.VISIBLE);
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTxt.setText(FormatUtil.getTenThousandNum2(result.getOriginalPrice()) + Constants.xnbName);
        timeTxt.setText("有效期：" + String.valueOf(result.getExpireTime()) + "个月");
        // With no original price, the struck-through old price is hidden and the new price stands
        // alone. Otherwise " / " is appended, so the new price is followed by the crossed-out old
        // one.
        if (result.getOriginalPrice() <= 0) {
            oldPriceTxt.setVisibility(View.GONE);
            newPriceTxt.setText(FormatUtil.getTenThousandNum2(result.getDiscountedPrice()) + Constants.xnbName);
        } else {
            oldPriceTxt.setVisibility(View.VISIBLE);
            newPriceTxt.setText(FormatUtil.getTenThousandNum2(result.getDiscountedPrice()) + Constants.xnbName + " / ");
        }
        // INVISIBLE rather than GONE, so the pay row still takes up its space in the header.
        if (result.getNeedPay() == 0) {
            payLayout.setVisibility(View.INVISIBLE);
            tvAvailable.setVisibility(View.GONE);
        } else {
            // tvAvailable shows the expiry date only when isExpired is 1.
            if (result.getIsExpired() == 1) {
                tvAvailable.setVisibility(View.VISIBLE);
                tvAvailable.setText("有效期至 " + result.getExpireDate());
            } else {
                tvAvailable.setVisibility(View.GONE);
            }
            buyBtn.setText("购买");
            buyBtn.setClickable(true);
            buyBtn.setBackgroundResource(R.drawable.shape_corner_round_red);
        }
        // The collection link shows only for a non-empty collection list; the click handler opens
        // the first entry of that list.
        if (result.getAlbumCollection() != null && result.getAlbumCollection().size() > 0) {
            tvJumpCollection.setVisibility(View.VISIBLE);
        } else {
            tvJumpCollection.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newAlbumId = intent.getStringExtra("zjId");
        albumId = newAlbumId;
        providerCode = intent.getStringExtra("providerCode");
        // Cleared so that actions needing album data do nothing until the new album finishes
        // loading.
        albumInfo = null;
        showBuy = intent.getBooleanExtra("showBuy", false);
        getSongListXQ(albumId, providerCode, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A different login state means the user-dependent fields (pay and subscribe state) may be
        // stale, so the album reloads. Otherwise only the song list is redrawn.
        newLoginStatus = Constants.isLogin && Constants.userMode != null;
        if (oldLoginStatus != newLoginStatus) {
            getSongListXQ(albumId, providerCode, 1);
            oldLoginStatus = newLoginStatus;
        } else {
            if (albumSongListFragment != null) {
                albumSongListFragment.notifySetDataChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        // Download task changes redraw the song list; events without a task are ignored.
        if (event.getTask() != null) {
            albumSongListFragment.notifySetDataChanged();
        }
    }

    private void loginInfo() {
        isToLogin = true;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    private void showPayDialog(Context context, final AlbumInfoBean albumInfo) {
        // Price and validity are passed as strings. Confirming starts buyAlbum, and cancelling
        // does nothing.
        DialogShow.virtualCoinBuyDialog(context, 1,
                String.valueOf(albumInfo.getDiscountedPrice()), albumInfo.getColumnName(), albumInfo.getLogoUrl(), "1",
                String.valueOf(albumInfo.getExpireTime()), new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        buyAlbum(albumInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void buyAlbum(final AlbumInfoBean albumInfo) {
        // Each of the three callbacks below dismisses this wait dialog, so it closes on a null, an
        // error or a success result.
        DialogUtils.showWaitDialog(this, "正在努力加载中");
        new AlbumApi().payAlbum(this, String.valueOf(albumInfo.getDiscountedPrice()), UserInfo.getUser().getId(), albumInfo.getColumnId(), String.valueOf(albumInfo.getExpireTime()), new CallBack<ReplyResultBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onResultError(ReplyResultBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                // The balance is updated from the response on failure as well as on success.
                UserInfo.setMoney(result.getBalance());
                YToast.shortToast(AlbumNewActivity.this, result.getDes());
            }

            @Override
            public void onResultOk(ReplyResultBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(AlbumNewActivity.this, R.string.pay_success);
                UserInfo.setMoney(result.getBalance());
                // A successful purchase reloads the album so its paid state and prices refresh.
                getSongListXQ(albumId, providerCode, 1);
            }
        });
    }

    //添加订阅接口
    private void addSubscribe() {
        // Does nothing until an album has loaded, since the column id comes from albumInfo.
        if (albumInfo != null) {
            new SubscribeApi().addSubscribe(this, albumInfo.getColumnId(), "3", new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    if (result != null) {
                        subscribeType = 1;
                        YToast.shortToast(AlbumNewActivity.this, "订阅成功！");
                        // Keeps the user's subscribed-album count in step without a refetch;
                        // removeSubscribe decrements the same count.
                        Constants.userBean.getCon().getUserExtendInfo().setAlbumNum(Constants.userBean.getCon().getUserExtendInfo().getAlbumNum() + 1);
                        tvSubscribe.setText("已订阅");
                        tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_album_subscribed, 0, 0);
                        SubscribeEvent event = new SubscribeEvent();
                        event.setAddAlbum(true);
                        // Posted so other screens showing subscriptions can react to the added
                        // album.
                        EventBus.getDefault().post(event);
                        // Tracking runs only after a successful subscribe, and only here, not on
                        // removal.
                        doTracker(TrackerPath.WHERE);
                    }
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AlbumNewActivity.this, result.getDes());
                }
            });
        }
    }

    //取消订阅接口
    private void removeSubscribe() {
        if (albumInfo != null) {
            new SubscribeApi().removeSubscribe(this, albumInfo.getColumnId(), "3", new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    if (result != null) {
                        // Mirrors addSubscribe: the state returns to 0, the count drops by one,
                        // and an event flags the removal.
                        subscribeType = 0;
                        YToast.shortToast(AlbumNewActivity.this, "取消订阅成功！");
                        Constants.userBean.getCon().getUserExtendInfo().setAlbumNum(Constants.userBean.getCon().getUserExtendInfo().getAlbumNum() - 1);
                        tvSubscribe.setText("订阅");
                        tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_album_unsubscribe, 0, 0);
                        SubscribeEvent event = new SubscribeEvent();
                        event.setRemoveAlbum(true);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AlbumNewActivity.this, result.getDes());
                }
            });
        }
    }


    private synchronized void onClickWXShare() {
        // The link is built from albumId and providerCode even before the album loads, but sharing
        // below happens only once albumInfo exists.
        String curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/audiolist?columnId=" + albumId + "&providerCode=" + providerCode + "&version=4.0.0&appCode=" + providerCode;
        if (albumInfo != null) {
            String anchorpersonId = "";
            // Host ids are joined with commas, and null entries are skipped; for example, ids 12
            // and 34 give "12,34".
            if (albumInfo.getAnchorpersonList() != null) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < albumInfo.getAnchorpersonList().size(); i++) {
                    if (albumInfo.getAnchorpersonList().get(i) != null) {
                        sb.append(albumInfo.getAnchorpersonList().get(i).getAnchorpersonId());
                        sb.append(",");
                    }
                }
                // drop the trailing comma
                if (sb.length() > 0) {
                    anchorpersonId = sb.toString().substring(0, sb.length() - 1);
                }
            }
            PlayWxShareUtil.getInstance(this).share(curUrl, albumInfo.getLogoUrl(), albumInfo.getColumnName(), albumInfo.getDescriptions(), anchorpersonId, albumInfo.getColumnId(), 3, new ShareUtil.OnPlatformClickListener() {
                @Override
                public void onPlatformClick() {
                    // A share action is recorded against this album whenever a platform is picked.
                    AppUserRecord.record(AlbumNewActivity.this, "", AppUserRecord.ActionType.SHARE, String.valueOf(albumInfo.getColumnId()), "", "", AppUserRecord.ObjType.ALBUM);
                }
            });
        }
    }

    /**
     * Only 1 and 5 send a tracking event, with different page labels; any other value does
     * nothing. It reads albumInfo, so callers must run it after a load.
     */
    private void doTracker(int where) {
        switch (where) {
            case 1:
                UploadUserAction.appTracker(this, albumInfo.getColumnName(), TrackerPath.PAGE_NAME,
                        "-", albumInfo.getColumnName(), TrackerPath.POSITION_NAME, "订阅");
                break;
            case 5:
                UploadUserAction.appTracker(this, albumInfo.getColumnName(),
                        "搜索结果页", "-", "-", "-", "订阅");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view identity. Buying, subscribing and downloading need a logged-in user
        // and otherwise open the login screen.
        if (v == buyBtn) {
            if (Constants.isLogin && Constants.userMode != null) {
                if (albumInfo != null) {
                    showPayDialog(context, albumInfo);
                }
            } else {
                loginInfo();
            }
        } else if (v == tvSubscribe) {
            if (Constants.isLogin && Constants.userMode != null) {
                if (subscribeType == 0) {
                    addSubscribe();
                } else if (subscribeType == 1) {
                    removeSubscribe();
                }
            } else {
                loginInfo();
            }
        } else if (v == tvShare) {
            onClickWXShare();
        } else if (v == tvDownload) {
            if (Constants.isLogin && Constants.userMode != null) {
                if (albumInfo != null) {
                    // Paid albums that PlayerUtil says still need payment only get a toast.
                    // Otherwise the download screen opens with the album's id, name, provider and
                    // the list's sort type as a string, defaulting to "1".
                    if (PlayerUtil.isNeedPayAlbum(albumInfo.getNeedPay(), albumInfo.getIsExpired())) {
                        YToast.shortToast(context, "该专辑为付费专辑");
                    } else {
                        final List<AlbumInfoBean.AlbumSongInfo> songsCanDownload = new ArrayList<>();
                        songsCanDownload.addAll(albumInfo.getCon());
                        Intent intent = new Intent(context, AlbumDownloadActivity.class);
                        intent.putExtra("albumId", albumInfo.getColumnId());
                        intent.putExtra("albumName", albumInfo.getColumnName());
                        intent.putExtra("providerCode", providerCode);
                        String sortType = "1";
                        if (albumSongListFragment != null) {
                            sortType = String.valueOf(albumSongListFragment.getSortType());
                        }
                        intent.putExtra("sort", sortType);
                        startActivity(intent);
                    }
                }
            } else {
                loginInfo();
            }
        } else if (v == imgBack) {
            finish();
        } else if (v == tvJumpCollection) {
            if (albumInfo != null) {
                // Opens the first collection of the album.
                JumpUtil.jumpAlbumCollection(this, albumInfo.getAlbumCollection().get(0).getCollectionId(), albumInfo.getAlbumCollection().get(0).getCollectionType());
            }
        }
    }
}
