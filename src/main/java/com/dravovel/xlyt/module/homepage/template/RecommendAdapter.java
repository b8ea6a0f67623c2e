/*
 * Drives the home-page recommendation list. Each section gets a row type from its layout code and
 * type string. getView then inflates or reuses a holder for that row type and calls a show method,
 * which binds the section's detail items into nested grids, lists, images or a short-audio pager
 * and wires clicks to tracking, page jumps or playback. The short-audio row shares state across
 * calls through fields: its holder, its page adapter, the selected page, a "has more" flag and an
 * auto-selection flag. Page selection posts a delayed handler message that plays the chosen item.
 * Network callbacks for "change batch", program lists and short-audio pages update the data and
 * refresh the views.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.home.HomeApi;
import com.dravovel.xlyt.Api.home.SectionChangeBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean.ConBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean.ConBean.DetailListBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.anchor.RadioAnchorGridAdapter;
import com.dravovel.xlyt.module.anchor.RadioAnchorSquareGridAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessAnchorDynamicAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessDoubleGridAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessGridViewAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessGuessMoreActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessListViewAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessVideoAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessZhiboAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;
import com.dravovel.xlyt.module.listen.GridThreeRadioAdapter;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.module.shortAudio.ShortAudioBlockFragment;
import com.dravovel.xlyt.module.shortAudio.ShortAudioBlockPageAdapter;
import com.dravovel.xlyt.module.shortAudio.ShortAudioLoadEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.InnerViewPager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 首页推荐adapter
 */

public class RecommendAdapter extends BaseAdapter {

    /**
     * Message code used only by the page-change listener and mHandler to schedule short-audio
     * playback. A newly selected page removes any pending message with this code before sending
     * its own.
     */
    private static final int MSG_PLAY_SHORT_AUDIO = 10001;
    /**
     * Set to true just before a programmatic setCurrentItem, so the playback message that
     * selection produces is skipped. It is cleared when the user drags, when a pending message is
     * replaced, on delete, and after every handled message.
     */
    private boolean isAutoSelectPage = false;
    /**
     * Page adapter for the short-audio row. It is null until the first getShortAudioList result
     * arrives and is replaced by a new instance on every refresh.
     */
    private ShortAudioBlockPageAdapter adapter;
    private Context context;
    /**
     * Section list owned by the caller. getCount treats null as empty, while getItem and
     * getItemViewType index into it directly.
     */
    private List<ConBean> list;
    /**
     * Pixel height from a dimension resource, truncated from float to int. It is used when
     * resizing live and UGC cover images.
     */
    private int imgCoverHeight;

    /**
     * Caller-supplied playback hook. The fast-play callbacks of grid and list items send a tracker
     * event and then forward to it, but only when it is non-null.
     */
    private IFastPlay fastPlay;
    /**
     * Holder of the short-audio row most recently bound in getView. The touch listener, page
     * listener, onDelete and the network callbacks all read this field instead of their own copy.
     */
    ShortAudioHolder shortAudioHolder;
    /**
     * Pointer position recorded on touch-down in the short-audio pager, so the touch-up point can
     * be compared with it to detect a horizontal swipe.
     */
    private int x, y;

    public RecommendAdapter(Context context, List<ConBean> list) {
        this.context = context;
        this.list = list;
        imgCoverHeight = (int) context.getResources().getDimension(R.dimen.template_big_image_height);
    }

    public IFastPlay getFastPlay() {
        return fastPlay;
    }

    public void setFastPlay(IFastPlay fastPlay) {
        this.fastPlay = fastPlay;
    }

    /**
     * Passed into every ShortAudioBlockPageAdapter that getShortAudioList builds. Set it before
     * the first short-audio row is bound, because that bind triggers the first fetch.
     */
    private FragmentManager fm;

    public void setFragmentManager(FragmentManager fm) {
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Refreshes the outer list, then after 500 ms also refreshes the short-audio page adapter. The
     * inner refresh happens only when the block is flagged visible, the pager exists and is
     * attached to a window, and the page adapter holds items. Any exception from the inner refresh
     * is caught and printed, so it cannot break the outer refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        mHandler.postDelayed(new Runnable() {
            // View.isAttachedToWindow exists only from API 19, hence the annotation on this
            // runnable.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                if (Constants.shortAudioIsVisible) {
                    if (shortAudioHolder != null && shortAudioHolder.shortAudioViewpager != null &&
                            adapter != null && adapter.getList() != null && adapter.getList().size() > 0
                            && shortAudioHolder.shortAudioViewpager.isAttachedToWindow()) {
                        try{
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Removes one fragment from the page adapter and refreshes it. The bounds check uses the item
     * list's size, while the removal acts on the fragment list, and the item list itself is left
     * unchanged here.
     */
    public void removeShortAudioFragment(int position) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > position) {
            adapter.getFragmentList().remove(position);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a short-audio load event. Type 0 clears the fragment list and adds the event's
     * items, type 1 appends them, and any other type is ignored. The page adapter must already
     * exist when this is called.
     */
    public void updateList(ShortAudioLoadEvent event) {
        if (event.getType() == 0) {
            adapter.getFragmentList().clear();
            adapter.addAll(event.getList());
            adapter.notifyDataSetChanged();
        } else if (event.getType() == 1) {
            adapter.addAll(event.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards a play state to the fragment at that page, cast to ShortAudioBlockFragment.
     * Positions at or beyond the item-list size are ignored.
     */
    public void updatePlayState(int position, int playState) {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > position) {
            ((ShortAudioBlockFragment) adapter.getFragmentList().get(position)).updatePlayState(playState);
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when sections are inserted or
        // removed.
        return position;
    }

    /**
     * Each case inflates its layout with a null parent on first use and stores the holder as the
     * view's tag. A recycled convertView comes from the same row type, so the tag cast matches.
     * Several codes share a layout and holder: 0, 4, 8 and 9 use the three-column grid holder; 1
     * and 10 use the common list holder; 11 and 12 use the radio grid holder. Any other code gets
     * an empty View.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            // Row type for sections whose type is "-1". The blank layout needs no binding.
            case -1:
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_blank, null);
                    BlankViewHolder blankViewHolder = new BlankViewHolder(convertView);
                    convertView.setTag(blankViewHolder);
                } else {
                    BlankViewHolder blankViewHolder = (BlankViewHolder) convertView.getTag();
                }
                break;
            case 0:
                TripleGridViewHolder tripleGridViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewHolder = new TripleGridViewHolder(convertView);
                    convertView.setTag(tripleGridViewHolder);
                } else {
                    tripleGridViewHolder = (TripleGridViewHolder) convertView.getTag();
                }
                showGridThree(tripleGridViewHolder, position);
                tripleGridViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 1:
                ListViewHolder listViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_common, null);
                    listViewHolder = new ListViewHolder(convertView);
                    convertView.setTag(listViewHolder);
                } else {
                    listViewHolder = (ListViewHolder) convertView.getTag();
                }
                showListCommon(listViewHolder, position);
                listViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 2:
                ImageSingleViewHolder singleViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_image_single, null);
                    singleViewHolder = new ImageSingleViewHolder(convertView);
                    convertView.setTag(singleViewHolder);
                } else {
                    singleViewHolder = (ImageSingleViewHolder) convertView.getTag();
                }
                showImageSingle(singleViewHolder, position);
                break;
            case 3:
                DoubleGridViewHolder doubleGridViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_double, null);
                    doubleGridViewHolder = new DoubleGridViewHolder(convertView);
                    convertView.setTag(doubleGridViewHolder);
                } else {
                    doubleGridViewHolder = (DoubleGridViewHolder) convertView.getTag();
                }
                showGridTwo(doubleGridViewHolder, position);
                doubleGridViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            // Row types 4, 8 and 9 bind exactly like row type 0. showGridThree tells them apart by
            // reading the section's type and layout again.
            case 4:
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewHolder = new TripleGridViewHolder(convertView);
                    convertView.setTag(tripleGridViewHolder);
                } else {
                    tripleGridViewHolder = (TripleGridViewHolder) convertView.getTag();
                }
                showGridThree(tripleGridViewHolder, position);
                tripleGridViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 5:
                VideoViewHolder videoViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_common, null);
                    videoViewHolder = new VideoViewHolder(convertView);
                    convertView.setTag(videoViewHolder);
                } else {
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                }
                showListVideo(videoViewHolder, position);
                break;
            case 6:
                RadioViewHolder radioViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_radio, null);
                    radioViewHolder = new RadioViewHolder(convertView);
                    convertView.setTag(radioViewHolder);
                } else {
                    radioViewHolder = (RadioViewHolder) convertView.getTag();
                }
                showListRadio(radioViewHolder, position);
                radioViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 8://猜字版个人电台
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewHolder = new TripleGridViewHolder(convertView);
                    convertView.setTag(tripleGridViewHolder);
                } else {
                    tripleGridViewHolder = (TripleGridViewHolder) convertView.getTag();
                }
                showGridThree(tripleGridViewHolder, position);
                tripleGridViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 9://推荐版个人电台
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewHolder = new TripleGridViewHolder(convertView);
                    convertView.setTag(tripleGridViewHolder);
                } else {
                    tripleGridViewHolder = (TripleGridViewHolder) convertView.getTag();
                }
                showGridThree(tripleGridViewHolder, position);
                tripleGridViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 10:
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_common, null);
                    listViewHolder = new ListViewHolder(convertView);
                    convertView.setTag(listViewHolder);
                } else {
                    listViewHolder = (ListViewHolder) convertView.getTag();
                }
                showListCommon(listViewHolder, position);
                listViewHolder.titleTxt.setText(list.get(position).getName());
                break;
            case 11://电台三宫格
                TripleGridViewRadioHolder tripleGridViewRadioHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewRadioHolder = new TripleGridViewRadioHolder(convertView);
                    convertView.setTag(tripleGridViewRadioHolder);
                } else {
                    tripleGridViewRadioHolder = (TripleGridViewRadioHolder) convertView.getTag();
                }
                showGridThreeRadio(tripleGridViewRadioHolder, position);
                break;
            case 12://电台四宫格
                TripleGridViewRadioHolder tripleGridViewRadioHolder2;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_grid_three, null);
                    tripleGridViewRadioHolder2 = new TripleGridViewRadioHolder(convertView);
                    convertView.setTag(tripleGridViewRadioHolder2);
                } else {
                    tripleGridViewRadioHolder2 = (TripleGridViewRadioHolder) convertView.getTag();
                }
                showGridThreeRadio(tripleGridViewRadioHolder2, position);
                break;
            // Short-audio row. Only a fresh inflate sets the page margin, attaches the page and
            // touch listeners, and starts the first fetch, so a recycled view keeps its existing
            // listeners and pager adapter.
            case 13: //短音频
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.short_audio_viewpager_layout, null);
                    shortAudioHolder = new ShortAudioHolder(convertView);
                    convertView.setTag(shortAudioHolder);
                    shortAudioHolder.shortAudioViewpager.setPageMargin(30);
                    shortAudioHolder.shortAudioViewpager.addOnPageChangeListener(onPageChangeListener);
                    shortAudioHolder.shortAudioViewpager.setOnViewpagerTouchListener(new InnerViewPager.OnViewpagerTouchListener() {
                        @Override
                        public void onDown(int x, int y) {
                            RecommendAdapter.this.x = x;
                            RecommendAdapter.this.y = y;
                        }

                        @Override
                        public void onUp(int x, int y) {
                            // A swipe counts only when the horizontal travel exceeds the vertical
                            // travel and is over 100 px. Example: down at (300,500) and up at
                            // (450,520) gives dx 150 > dy 20 and 150 > 100. Because the pager is
                            // on page 0 and the finger moved right, the item list is cleared and a
                            // fresh first page is fetched.
                            if (Math.abs(RecommendAdapter.this.x - x) > Math.abs(RecommendAdapter.this.y - y) && Math.abs(RecommendAdapter.this.x - x) > 100) {
                                if (viewPagerPos == 0 && RecommendAdapter.this.x < x) {
                                    if (adapter != null) adapter.getList().clear();
                                    getShortAudioList(shortAudioHolder, true);
                                }
                            }
                        }
                    });
                    getShortAudioList(shortAudioHolder, true);
                } else {
                    shortAudioHolder = (ShortAudioHolder) convertView.getTag();
                }
                showShortAudioHolder(shortAudioHolder, position);
                shortAudioHolder.choiceTitleTxt.setText(list.get(position).getName());
                shortAudioHolder.choiceMore.setVisibility(View.GONE);
                // The post defers the page restore until after this bind returns. Setting
                // isAutoSelectPage first makes the resulting onPageSelected message skip playback,
                // so restoring Constants.shortAudioIndex does not start audio.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        isAutoSelectPage = true;
                        shortAudioHolder.shortAudioViewpager.setCurrentItem(Constants.shortAudioIndex);
                    }
                });

                break;

            case 14:  //直播 + UGC
                ColumnViewHolder columnViewHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_column, null);
                    columnViewHolder = new ColumnViewHolder(convertView);
                    convertView.setTag(columnViewHolder);
                } else {
                    columnViewHolder = (ColumnViewHolder) convertView.getTag();
                }
                // Only types "18" and "61" reach row type 14. Type "18" is drawn as a scheduled
                // live column and "61" as a UGC live item.
                String mType = String.valueOf(list.get(position).getType());
                if ("18".equals(mType)) {
                    showColumnLive(columnViewHolder, position);
                } else if ("61".equals(mType)) {   //ugc直播类型 显示直播标签
                    showUGCLive(columnViewHolder, position);
                }
                break;
            case 15: //专辑
                AlbumCollectionHolder albumCollectionHolder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.template_image_block, null);
                    albumCollectionHolder = new AlbumCollectionHolder(convertView);
                    convertView.setTag(albumCollectionHolder);
                } else {
                    albumCollectionHolder = (AlbumCollectionHolder) convertView.getTag();
                }
                showImageBlock(albumCollectionHolder, position);
                break;
            default:
                if (null == convertView) {
                    convertView = new View(context);
                }
                break;
        }
        return convertView;
    }


    /**
     * Starts from the section's layout code and overrides it for specific layout and type pairs,
     * and the first matching branch wins. Examples: layout 2 with type "5" gives 6; layout 0 with
     * type "10" gives 8; layout 5 with type "5" gives 12. Type "61" gives 14 with any layout.
     * Unmatched pairs keep the raw layout, so a raw 7 reaches getView's default branch.
     * String.valueOf lets the type compare the same whatever type getType returns.
     */
    @Override
    public int getItemViewType(int position) {
        int layout = list.get(position).getLayout();
        String type = String.valueOf(list.get(position).getType());
        if (2 == layout && "5".equals(type)) {
            layout = 6;
        } else if (2 == layout && ("8".equals(type) || "16".equals(type))) {
            layout = 5;
        } else if (layout == 0 && "10".equals(type)) {
            layout = 8;
        } else if (4 == layout && "10".equals(type)) {
            layout = 9;
        } else if (1 == layout && "9".equals(type)) {
            layout = 10;
        } else if (layout == 0 && "5".equals(type)) {
            layout = 11;
        } else if (layout == 5 && "5".equals(type)) {
            layout = 12;
        } else if (2 == layout && "17".equals(type)) {
            layout = 13;
        } else if (2 == layout && ("18".equals(type) || "61".equals(type))) {
            layout = 14;
        } else if ("61".equals(type)) {
            layout = 14;
        } else if (2 == layout && "62".equals(type)) {
            layout = 15;
        } else if ("-1".equals(type)) {
            layout = -1;
        }
        return layout;
    }

    @Override
    public int getViewTypeCount() {
        return 17;
    }

    /**
     * Only type "62" with at least one detail item sets the title, loads the first item's logo at
     * screen width by 134 with center crop, and opens the album collection on tap. The "more" area
     * is hidden in every case.
     */
    private void showImageBlock(AlbumCollectionHolder holder, int position) {
        String type = String.valueOf(list.get(position).getType());
        final List<DetailListBean> itemlist = list.get(position).getDetailList();
        if ("62".equals(type)) {
            if (itemlist != null && itemlist.size() > 0) {
                final DetailListBean bean = itemlist.get(0);
                holder.choiceTitleTxt.setText(list.get(position).getName());
                YPic.with(context)
                        .into(holder.eventImg)
                        .resize(YPic.screenWidth, 134)
                        .scaleType(YPic.Scale.CENTER_CROP)
                        .placeHolder(R.drawable.default_play)
                        .load(bean.getLogo());
                holder.eventImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.jumpAlbumCollection(context, bean.getId(),bean.getLinkType());
                    }
                });
            }
        }
        holder.choiceMore.setVisibility(View.GONE);
    }

    /**
     * Builds a new video adapter on every bind. Item taps go to TypedOnItemClickListener, which
     * receives the whole section list and this position.
     */
    private void showListVideo(VideoViewHolder videoViewHolder, final int position) {
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();
        ChoicenessVideoAdapter vadapter = new ChoicenessVideoAdapter(context, itemlist, list.get(position).getName());
        videoViewHolder.listView.setAdapter(vadapter);
        videoViewHolder.moreLayout.setVisibility(View.GONE);
        videoViewHolder.listView.setOnItemClickListener(new TypedOnItemClickListener(context, list, position));
    }

    /**
     * Type "10" uses anchor adapters, each created once per holder and then refilled: layout 0
     * uses the square adapter, refreshed by clearing and re-adding its list, and layout 4 uses the
     * grid adapter through setList. Every other type uses one ChoicenessGridViewAdapter per
     * holder, which gets the new detail list on each bind. The item and "more" click listeners are
     * replaced on every bind so they always point at the current position.
     */
    private void showGridThree(TripleGridViewHolder holder, int position) {
        String type = String.valueOf(list.get(position).getType());
        int layout = list.get(position).getLayout();
        if ("10".equals(type)) {
            if (layout == 0) {
                if (holder.anchorSquareGridAdapter == null) {
                    holder.anchorSquareGridAdapter = new RadioAnchorSquareGridAdapter(context, list.get(position).getDetailList());
                    holder.threeGridView.setAdapter(holder.anchorSquareGridAdapter);
                }
                holder.anchorSquareGridAdapter.getList().clear();
                holder.anchorSquareGridAdapter.getList().addAll(list.get(position).getDetailList());
                holder.anchorSquareGridAdapter.notifyDataSetChanged();

            } else if (4 == layout) {
                if (holder.anchorGridAdapter == null) {
                    holder.anchorGridAdapter = new RadioAnchorGridAdapter(context, list.get(position).getDetailList());
                    holder.threeGridView.setAdapter(holder.anchorGridAdapter);
                }
                holder.anchorGridAdapter.setList(list.get(position).getDetailList());
                holder.anchorGridAdapter.notifyDataSetChanged();
            }
        } else {
            if (holder.adapter == null) {
                YLog.i("new adapter~~~~~~~~");
                holder.adapter = new ChoicenessGridViewAdapter(context, list.get(position).getDetailList(), type, list.get(position).getId());
                holder.threeGridView.setAdapter(holder.adapter);
            }

            holder.adapter.setList(list.get(position).getDetailList());
            holder.adapter.notifyDataSetChanged();

            final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();

            // Replaced on each bind so the hook captures this section's position and item list.
            // pos indexes into the captured item list to build the tracker event.
            holder.adapter.setFastPlay(new IFastPlay() {
                @Override
                public void play(ConBean.DetailListBean item, int pos) {
                    if (fastPlay != null) {
                        TrackerPath.WHERE = 1;
                        TrackerPath.POSITION_NAME = list.get(position).getName();
                        UploadUserAction.appTracker((Activity) context, itemlist.get(pos).getDescriptions(), TrackerPath.PAGE_NAME, "-",
                                itemlist.get(pos).getName(), list.get(position).getName(), "点击");
                        fastPlay.play(item, pos);
                    }
                }
            });
            // The "more" area is shown exactly when the section has detail items.
            if (itemlist == null || itemlist.isEmpty()) {
                holder.moreLayout.setVisibility(View.GONE);
            } else {
                holder.moreLayout.setVisibility(View.VISIBLE);
            }
            handleGuessMore(holder.rv, holder.tvChange, position);
        }
        holder.threeGridView.setOnItemClickListener(new TypedOnItemClickListener(context, list, position));
        holder.moreClickLayout.setOnClickListener(new TypedMoreClickListener(context, list, position));
    }

    /**
     * Unlike the three-column grid, this builds a new double-grid adapter on every bind. The
     * fast-play hook records the tracker path and event before forwarding to fastPlay.
     */
    private void showGridTwo(DoubleGridViewHolder holder, final int position) {
        holder.adapter = new ChoicenessDoubleGridAdapter(context, list.get(position).getDetailList(), list.get(position).getId());
        holder.twoGridView.setAdapter(holder.adapter);
        holder.twoGridView.setOnItemClickListener(new TypedOnItemClickListener(context, list, position));
        holder.moreClickLayout.setOnClickListener(new TypedMoreClickListener(context, list, position));
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();
        holder.adapter.setFastPlay(new IFastPlay() {
            @Override
            public void play(ConBean.DetailListBean item, int pos) {
                if (fastPlay != null) {
                    TrackerPath.WHERE = 1;
                    TrackerPath.POSITION_NAME = list.get(position).getName();
                    UploadUserAction.appTracker((Activity) context, itemlist.get(pos).getDescriptions(), TrackerPath.PAGE_NAME, "-",
                            itemlist.get(pos).getName(), list.get(position).getName(), "点击");
                    fastPlay.play(item, pos);
                }
            }
        });

        if (itemlist == null || itemlist.isEmpty()) {
            holder.moreLayout.setVisibility(View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.VISIBLE);
        }
        handleGuessMore(holder.rv, holder.tvChange, position);

        // The "more" tap area is shown for every double-grid section, whatever the item count.
        holder.moreClickLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Only type "3" with at least one detail item is bound. It shows the first item's name and
     * tag, loads its logo at screen width by 134, and on tap opens the event page labelled with
     * the section name.
     */
    private void showImageSingle(ImageSingleViewHolder holder, int position) {

        String type = String.valueOf(list.get(position).getType());
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();

        if ("3".equals(type)) {
            if (itemlist != null && itemlist.size() > 0) {
                final ConBean.DetailListBean bean = itemlist.get(0);
                holder.eventTxt.setText(bean.getName());
                YPic.with(context)
                        .into(holder.eventImg)
                        .resize(YPic.screenWidth, 134)
                        .scaleType(YPic.Scale.CENTER_CROP)
                        .placeHolder(R.drawable.default_play)
                        .load(bean.getLogo());
                holder.tagTxt.setVisibility(View.VISIBLE);
                holder.eventImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startEventActivity(bean, list.get(position).getName());
                    }
                });
            }
        }
    }

    /**
     * Reads the first detail item, so the section must have at least one. The status code picks
     * the look: 3 or 4 means preview with the static image, 1 means live with a viewer count and a
     * gif cover when available, and 2 means replay with a gray badge. Any other status leaves the
     * badge and cover from the view's previous bind.
     */
    private void showColumnLive(ColumnViewHolder holder, int position) {
        holder.ugcTagTv.setVisibility(View.GONE);
        final ConBean.DetailListBean bean = list.get(position).getDetailList()
                .get(0);
        final String columnId = bean.getAlbumId();
        String startTime = TimerUtils.getHoursMinutes(bean.getStartTime());
        String endTime = TimerUtils.getHoursMinutes(bean.getEndTime());
        String columnName = bean.getName();
        String title = bean.getDescriptions();
        int status = bean.getVideoType();
        int onlineNum = bean.getClickCount();
        String staticImage = bean.getLogo();
        String liveImage = bean.getVideoLogo();
        int roomBaseNum = 0;
        // userNames acts as a base viewer count added to clickCount. Example: clickCount 120 and
        // userNames "300" show 420. Integer.valueOf requires a decimal integer here; any other
        // text throws NumberFormatException.
        if (!StringUtils.isEmpty(bean.getUserNames())) {
            roomBaseNum = Integer.valueOf(bean.getUserNames());
        }

        holder.columnName.setText(columnName);
        if (!TextUtils.isEmpty(title)) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(title);
        } else {
            holder.titleTv.setVisibility(View.GONE);
        }
        holder.layoutStatus.setVisibility(View.VISIBLE);
        holder.timeTv.setText(startTime + " - " + endTime);
        holder.columnName.setText(columnName);
        if (status == 3 || status == 4) {
            holder.statusTv.setText("预告");
            holder.statusTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_primary));
            holder.numLL.setVisibility(View.GONE);
            YPic.with(context)
                    .into(holder.coverImg)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(staticImage);
        } else if (status == 1) {
            holder.statusTv.setText("直播");
            holder.numLL.setVisibility(View.VISIBLE);
            holder.statusTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_primary));
            if (!TextUtils.isEmpty(liveImage)) {
                // asGif keeps the cover animated, and DiskCacheStrategy.SOURCE caches the original
                // downloaded data rather than resized frames.
                Glide.with(context).load(liveImage).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.coverImg); //支持gif图片
            } else {
                YPic.with(context)
                        .into(holder.coverImg)
                        .resize(YPic.screenWidth, imgCoverHeight)
                        .placeHolder(R.drawable.default_play)
                        .load(staticImage);
            }
            holder.numTv.setText(String.valueOf(onlineNum + roomBaseNum));
        } else if (status == 2) {
            holder.statusTv.setText("回顾");
            holder.statusTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_gray));
            holder.numLL.setVisibility(View.GONE);
            YPic.with(context)
                    .into(holder.coverImg)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(staticImage);
        }
        holder.coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpColumnLive(context, columnId);
            }
        });
    }

    /**
     * Hides the title and status bar and shows the UGC tag, so a recycled row that last showed a
     * live column is switched over. Reads the first detail item, which must exist. A tap passes
     * the album id and the resource id to the UGC page.
     */
    private void showUGCLive(ColumnViewHolder holder, int pos) {
        holder.titleTv.setVisibility(View.GONE);


        holder.layoutStatus.setVisibility(View.GONE);
        holder.ugcTagTv.setVisibility(View.VISIBLE);

        final List<ConBean.DetailListBean> itemData = list.get(pos).getDetailList();

        final ConBean.DetailListBean bean = itemData.get(0);
        String columnName = bean.getName();
        holder.columnName.setText(columnName);
        final String broadCastId = bean.getAlbumId();//专辑Id
        final String resourceId = bean.getId();//资源id

        YPic.with(context)
                .into(holder.coverImg)
                .resize(YPic.screenWidth, imgCoverHeight)
                .placeHolder(R.drawable.default_play)
                .load(bean.getLogo());
        holder.coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpUGC(context, broadCastId, resourceId);
            }
        });


    }

    /**
     * Type "9" uses a dynamic adapter created once per holder and refilled on each bind. Other
     * types get a new list adapter on every bind, with a fast-play hook that logs tracking before
     * forwarding. Guess-like tags, the change button, and item and "more" clicks are rewired for
     * all types.
     */
    private void showListCommon(final ListViewHolder holder, final int position) {
        String type = String.valueOf(list.get(position).getType());
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();
        holder.moreClickLayout.setVisibility(View.VISIBLE);
        if ("9".equals(type)) {
            if (holder.dynamicAdapter == null) {
                holder.dynamicAdapter = new ChoicenessAnchorDynamicAdapter(context, itemlist);
                holder.listView.setAdapter(holder.dynamicAdapter);
            }
            holder.dynamicAdapter.setList(itemlist);
            holder.dynamicAdapter.notifyDataSetChanged();
        } else {
            holder.adapter = new ChoicenessListViewAdapter(context, itemlist, type, list.get(position).getId());
            holder.listView.setAdapter(holder.adapter);
            holder.adapter.setFastPlay(new IFastPlay() {
                @Override
                public void play(ConBean.DetailListBean item, int pos) {
                    if (fastPlay != null) {
                        TrackerPath.WHERE = 1;
                        TrackerPath.POSITION_NAME = list.get(position).getName();
                        UploadUserAction.appTracker((Activity) context, itemlist.get(pos).getDescriptions(), TrackerPath.PAGE_NAME, "-",
                                itemlist.get(pos).getName(), list.get(position).getName(), "点击");
                        fastPlay.play(item, pos);
                    }
                }
            });
        }

        if (itemlist == null || itemlist.isEmpty()) {
            holder.moreLayout.setVisibility(View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.VISIBLE);
        }
        handleGuessMore(holder.rv, holder.tvChange, position);
        holder.listView.setOnItemClickListener(new TypedOnItemClickListener(context, list, position));
        holder.moreClickLayout.setOnClickListener(new TypedMoreClickListener(context, list, position));
    }

    /*
     *猜你喜欢处理
     */
    private void handleGuessMore(RecyclerView rv, TextView tvChange, final int pos) {
        // A non-empty category list turns on a horizontal RecyclerView of tags, and an empty or
        // null one hides it. The layout manager and adapter are replaced on every bind.
        if (list.get(pos).getCategoryList() != null && list.get(pos).getCategoryList().size() > 0) {
            rv.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            //避免重复添加间距
            if (rv.getItemDecorationCount() <= 0) {
                rv.addItemDecoration(new SpacesItemDecoration((int) (10 * Screen.density)));
            }
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(layoutManager);
            GuessLikeAdapter guessLikeAdapter = new GuessLikeAdapter(context, list.get(pos).getCategoryList());
            rv.setAdapter(guessLikeAdapter);
            guessLikeAdapter.setOnItemClickListener(new GuessLikeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // Logs the tag view, then opens the guess-more screen with the full category
                    // list, the section id, type and title, and the tapped tag index so that
                    // screen can start on it.
                    AppUserRecord.record(context, "", AppUserRecord.ActionType.LOOK,
                            list.get(pos).getCategoryList().get(position).getCategoryId(), list.get(pos).getId(),
                            "", AppUserRecord.ObjType.GUESS_TAG);
                    Intent intent = new Intent(context, ChoicenessGuessMoreActivity.class);
                    // This cast requires the runtime list to implement Serializable. A list that
                    // does not throws ClassCastException on tap.
                    intent.putExtra("categoryList", (Serializable) list.get(pos).getCategoryList());
                    intent.putExtra("sectionId", list.get(pos).getId());
                    intent.putExtra("type", String.valueOf(list.get(pos).getType()));
                    intent.putExtra("position", position);
                    intent.putExtra("title", list.get(pos).getName());
                    context.startActivity(intent);
                }

            });
        } else {
            rv.setVisibility(View.GONE);

        }
        // The "change batch" button appears only when displayChange is "1". A tap requests a new
        // batch using the section's layout, id and row count.
        if ("1".equals(list.get(pos).getDisplayChange())) {
            tvChange.setVisibility(View.VISIBLE);
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChangeList(pos, String.valueOf(list.get(pos).getLayout()), list.get(pos).getId(), list.get(pos).getShowRows());
                }
            });
        } else {
            tvChange.setVisibility(View.GONE);
        }
    }

    /**
     * A tapped item with link type "3", or with no radio id, fetches today's program list and
     * plays the live show. Any other item opens the radio station screen with its name, ids, play
     * URL and logo. The "more" area is hidden only when the section has items; with an empty list
     * it keeps whatever visibility the view already had.
     */
    private void showListRadio(RadioViewHolder holder, int position) {
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();

        ChoicenessZhiboAdapter madapter = new ChoicenessZhiboAdapter(context, itemlist, list.get(position).getName());
        holder.listView.setAdapter(madapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                String modelType = String.valueOf(itemlist.get(pos).getLinkType());
                // Makes sure the shared current-program entity exists before any later step fills
                // or reads it.
                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                // An upload action is sent on every tap, before the branch below is chosen.
                UploadUserAction.UploadAction("0", itemlist.get(pos).getId(), "2010", "1", "");
                if ("3".equals(modelType) || TextUtils.isEmpty(itemlist.get(pos).getRadioId())) {
                    if (StringUtils.isNotEmpty(itemlist.get(pos).getId())) {
                        getProgramList(itemlist.get(pos).getId());
                    } else {
                        YToast.shortToast(context, "当前没有节目单");
                    }
                    TrackerPath.WHERE = 1;
                    TrackerPath.POSITION_NAME = list.get(position).getName();
                    UploadUserAction.appTracker((Activity) context, itemlist.get(pos).getDescriptions(), TrackerPath.PAGE_NAME, "-",
                            itemlist.get(pos).getName(), list.get(position).getName(), "点击");
                } else {
                    String broadcastId = itemlist.get(pos).getId();
                    String radioName = itemlist.get(pos).getName();
                    String playUrl = itemlist.get(pos).getPlayUrl();
                    String radioStationId = itemlist.get(pos).getRadioId();
                    String pic = itemlist.get(pos).getLogo();
                    Constants.modelType = modelType;
                    Intent intent = new Intent(context, RadioStationActivity.class);
                    intent.putExtra("radioName", radioName);
                    intent.putExtra("radioStationId", radioStationId);
                    intent.putExtra("broadcastId", broadcastId);
                    intent.putExtra("playUrl", playUrl);
                    intent.putExtra("pic", pic);
                    context.startActivity(intent);
                }
            }
        });
        if (itemlist != null && itemlist.size() > 0) {
            holder.moreClickLayout.setVisibility(View.GONE);
        }
        holder.moreClickLayout.setOnClickListener(new TypedMoreClickListener(context, list, position));
    }

    /**
     * 处理电台三宫格和四宫格
     */
    private void showGridThreeRadio(TripleGridViewRadioHolder holder, final int position) {
        final List<ConBean.DetailListBean> detailList = list.get(position).getDetailList();
        GridThreeRadioAdapter itemAdapter = new GridThreeRadioAdapter(context, detailList);
        if (list.get(position).getLayout()==5){
            holder.threeGridView.setNumColumns(4);
        }
        holder.threeGridView.setAdapter(itemAdapter);
        final List<ConBean.DetailListBean> itemlist = list.get(position).getDetailList();

        if (itemlist == null || itemlist.isEmpty()) {
            holder.moreLayout.setVisibility(View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.VISIBLE);
        }
        holder.moreClickLayout.setVisibility(View.GONE);
        holder.threeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String modelType = String.valueOf(detailList.get(pos).getLinkType());
                String interactiveType = detailList.get(pos).getInteractiveModelType();
                String broadcastId = detailList.get(pos).getId();
                String radioName = detailList.get(pos).getName();
                String playUrl = detailList.get(pos).getPlayUrl();
                String radioStationId = detailList.get(pos).getRadioId();
                String pic = detailList.get(pos).getLogo();

                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                // Items with link type "3" or no radio id play live. Interactive type "1" plays
                // directly through fastZhiboPlay with program id "-1", and any other interactive
                // type first fetches the program list. Items with a radio id and another link type
                // open the station screen instead.
                if ("3".equals(modelType) || TextUtils.isEmpty(detailList.get(pos).getRadioId())) {
                    if (StringUtils.isNotEmpty(broadcastId)) {
                        Constants.currentInteractiveType = interactiveType;
                        if ("1".equals(interactiveType)) {
                            PlayerUtil.fastZhiboPlay(context, broadcastId, radioName, playUrl, "-1", "", true);
                        } else {
                            getProgramList(detailList.get(pos).getId());
                        }
                    } else {
                        YToast.shortToast(context, "当前没有节目单");
                    }

                } else {
                    Constants.modelType = modelType;
                    Intent intent = new Intent(context, RadioStationActivity.class);
                    intent.putExtra("radioName", radioName);
                    intent.putExtra("radioStationId", radioStationId);
                    intent.putExtra("broadcastId", broadcastId);
                    intent.putExtra("playUrl", playUrl);
                    intent.putExtra("pic", pic);
                    context.startActivity(intent);
                }
                // The tracker event fires after every tap, whichever branch ran, and uses the
                // fixed section label instead of the section name.
                UploadUserAction.appTracker((Activity) context, detailList.get(pos).getName(), TrackerPath.PAGE_NAME, "-",
                        "-", "频道专区", "点击");
            }
        });


        holder.titleTxt.setText(list.get(position).getName());
    }

    /**
     * 换一批
     */
    private void getChangeList(final int listPos, String layout, String sectionId, String showRows) {
        new HomeApi().changeSectionList(context, layout, sectionId, showRows, new AppCallBack<SectionChangeBean>(context) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(SectionChangeBean result) {
                super.onResultOk(result);

                if (result.getCon() != null && result.getCon().size() > 0) {
                    list.get(listPos).getDetailList().clear();
                    list.get(listPos).getDetailList().addAll(result.getCon());
                    notifyDataSetChanged();
                }
            }
        });
    }


    private void showShortAudioHolder(final ShortAudioHolder holder, final int position) {
    }

    /**
     * Refresh mode builds a new page adapter from the result, resets hasMoreShortAudio and
     * attaches the adapter to the pager. Append mode adds the result to the existing adapter and
     * moves the pager forward. Both modes report to the shared shortAudioHolder and adapter
     * fields, so only the most recently bound short-audio row is updated. UserInfo.getUser must be
     * non-null when this is called.
     */
    public void getShortAudioList(final ShortAudioHolder holder, final boolean isRefresh) {
        new ShortAudioApi().getShortAudioList(context, UserInfo.getAnchorId(), UserInfo.getUser().getId(), new CallBack<ShortAudioListBean>(context) {


            @Override
            public void onNull() {
                super.onNull();
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResultOk(ShortAudioListBean result) {
                super.onResultOk(result);

                if (isRefresh) {
                    hasMoreShortAudio = true;
                    // After a deletion, the saved page is re-selected with the auto flag cleared,
                    // so whatever item now sits there plays. If no items remain, a fresh first
                    // page is fetched.
                    adapter = new ShortAudioBlockPageAdapter(fm, context, result.getCon(), new ShortAudioBlockPageAdapter.Listener() {
                        @Override
                        public void onDelete() {
                            isAutoSelectPage = false;
                            onPageChangeListener.onPageSelected(Constants.shortAudioIndex);
                            if (adapter.getList().size() == 0) {
                                getShortAudioList(holder, true);
                            }
                        }
                    });
                    boolean isAttachedToWindow = true;
                    // isAttachedToWindow needs API 19. Older devices skip the check and treat the
                    // pager as attached.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        isAttachedToWindow = shortAudioHolder.shortAudioViewpager.isAttachedToWindow(); 
                    }
                    // The adapter is attached only when the block is flagged visible, the pager
                    // exists, the result is non-empty and the pager is on screen. Otherwise the
                    // new adapter is kept in the field, and the delayed refresh in
                    // notifyDataSetChanged checks these same conditions again. Exceptions from
                    // setAdapter are caught and printed.
                    if (Constants.shortAudioIsVisible) {
                        if (shortAudioHolder != null && shortAudioHolder.shortAudioViewpager != null && adapter != null &&
                                adapter.getList() != null && adapter.getList().size() > 0 && isAttachedToWindow) {
                            try{
                                holder.shortAudioViewpager.setAdapter(adapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    List<ShortAudioBean> list = result.getCon();
                    // The target page is computed before appending. Example: with 20 items pos is
                    // 18, and after a full batch of 20 more the pager moves to page 19.
                    int pos = adapter.getList().size() - 2;

                    // A null result or fewer than 20 items marks the end, so onPageSelected stops
                    // requesting more pages.
                    if (result.getCon() == null||result.getCon().size() < 20) {
                        hasMoreShortAudio = false;
                    }
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        adapter.getList().addAll(list);
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                        holder.shortAudioViewpager.setCurrentItem(pos + 1);
                    }
                }
            }
        });
    }

    /**
     * 获取节目单并播放当前直播节目
     */
    private void getProgramList(String broadcastId) {
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(context, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                if (result != null && result.getBroadcastPlayUrl() != null) {
                    String interactiveModelType = result.getInteractiveModelType();
                    String playUrl = result.getBroadcastPlayUrl();
                    String broadcastName = result.getBroadcastName();
                    String broadcastLiveImg = result.getBroadcastLiveImg();
                    if (result.getCon() != null && result.getCon().size() > 0 && result.getCon().get(0) != null
                            && result.getCon().get(0).getProgamlist() != null
                            && result.getCon().get(0).getProgamlist().size() > 0) {
                        for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                            if ("1".equals(result.getCon().get(0).getProgamlist().get(i).getType())) {
                                Constants.currentInteractiveType = interactiveModelType;
                                ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                // Interactive type "1" hands off to fastZhiboPlay. Other types
                                // fill the shared current-program entity, reset the current column
                                // id to "-1", start the player, and open a chat room for types "2"
                                // and "3".
                                if ("1".equals(interactiveModelType)) {
                                    PlayerUtil.fastZhiboPlay(context, info.getChannelId(), info.getBroadcastName(), playUrl,
                                            info.getId(), info.getName(), true);
                                } else {
                                    if (Constants.curEntity == null) {
                                        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                                    }
                                    Constants.curEntity.setStartTime(info.getStartTime());
                                    Constants.curEntity.setEndTime(info.getEndTime());
                                    Constants.curEntity.setChannelId(info.getChannelId());
                                    Constants.curEntity.setPlayUrl(playUrl);
                                    Constants.curEntity.setType("1");
                                    Constants.curEntity.setId(info.getId());
                                    Constants.curEntity.setLogoList(info.getLogoList());
                                    Constants.curEntity.setBroadcastName(broadcastName);
                                    Constants.curEntity.setName(info.getName());
                                    Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
                                    Constants.curEntity.setColumnId(info.getColumnId());
                                    Constants.curColumnId = "-1";
                                    MyPlayer.getInstance(context).play(playUrl);
                                    Intent intent = null;
                                    if ("2".equals(interactiveModelType)) {
                                        intent = new Intent(context, XlChatRoomActivity.class);
                                    } else if ("3".equals(interactiveModelType)) {
                                        intent = new Intent(context, NewChatRoomActivity.class);
                                    }
                                    if (intent != null) {
                                        intent.putExtra("roomId", info.getColumnRoomId());
                                        intent.putExtra("columnId", info.getColumnId());
                                        intent.putExtra("programId", info.getId());
                                        intent.putExtra("status", "2");
                                        intent.putExtra("broadcastId", info.getChannelId());
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                    }
                } else {
                    YToast.shortToast(context, "频道播放地址为空");
                }
            }
        });
    }

    /**
     * Views of the short-audio row, bound by ButterKnife from the inflated layout.
     */
    class ShortAudioHolder {
        @Bind(R.id.choice_title_txt)
        TextView choiceTitleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout choiceMore;
        @Bind(R.id.short_audio_viewpager)
        InnerViewPager shortAudioViewpager;

        ShortAudioHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Records the module visit and a tracker event, then builds the target URL. Detail types "-2"
     * and "-3" use the item's own link. Other types use the base address plus the campaign path
     * and the item id, with the user id appended when logged in. Example: id "42" and user "7"
     * give BaseAddr + "/radio/coampaign_detail/42/7". getType must be non-null here.
     */
    public void startEventActivity(ConBean.DetailListBean bean, String layoutName) {
        UserBehaviourHttp.User_Modules("2", bean.getId(), bean.getName());

        TrackerPath.POSITION_NAME = layoutName;
        UploadUserAction.appTracker((Activity) context, bean.getDescriptions(), TrackerPath.PAGE_NAME, "-",
                bean.getName(), layoutName, "点击");

        String url;
        if (bean.getType().equals("-2") || bean.getType().equals("-3")) {
            url = bean.getLinkUrl();
        } else {
            url = HttpClentLinkNet.BaseAddr + "/radio/coampaign_detail/" + bean.getId();
            if (Constants.isLogin&& Constants.userMode!=null) {
                url = HttpClentLinkNet.BaseAddr + "/radio/coampaign_detail/" + bean.getId() + "/" + Constants.userMode.getId();
            }
        }
        JumpUtil.jumpEvent(context, url, bean.getName(), bean.getId(), bean.getLogo(), bean.getCreateTime());
    }

    /**
     * The listener returns false, so it consumes nothing and every touch still reaches the view's
     * own handling.
     */
    private void disableListScroll(AbsListView absListView) {
        absListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截任何触摸事件
                return false;
            }

        });
    }

    /*
     *处理item的类型为空
     */
    private static class BlankViewHolder {
        public BlankViewHolder(View itemView) {
        }
    }

    /**
     * Set back to true on each refresh and to false once an append returns null or fewer than 20
     * items. It gates the load-more check in onPageSelected.
     */
    private boolean hasMoreShortAudio = true;
    /**
     * Page selected before the current one. Load-more requires the move to be exactly from the
     * third-last to the second-last page.
     */
    private int viewPagerPos = 0;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            //刷新
            if (hasMoreShortAudio) {
                if (position == adapter.getList().size() - 2) {//倒数第二个
                    if (viewPagerPos ==adapter.getList().size() - 3) { // 上一个为倒三
                        getShortAudioList(shortAudioHolder, false);
                    }
                }
            }
            Constants.shortAudioIndex = position;

            viewPagerPos = position;

            // Replacing a pending message also clears the auto flag. A user swipe that follows an
            // automatic restore therefore still plays.
            if (mHandler.hasMessages(MSG_PLAY_SHORT_AUDIO)) {
                mHandler.removeMessages(MSG_PLAY_SHORT_AUDIO);
                isAutoSelectPage = false;
            }
            Message message = new Message();
            message.what = MSG_PLAY_SHORT_AUDIO;
            message.arg1 = position;
            mHandler.sendMessageDelayed(message, 500); //防止滑动时的频繁播放
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging can only come from the user, so the next selection must play even if an
            // automatic restore set the flag.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isAutoSelectPage = false;
            }
        }
    };

    /**
     * Handler(Callback) binds to the Looper of the thread that creates this adapter, which must
     * have one. The playback message carries the page index in arg1, plays that item with the
     * whole list as its queue, and always clears the auto flag. Returning true marks the message
     * as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_SHORT_AUDIO:
                    int index = msg.arg1;
                    //如果自动选中了，就不播放
                    if (!isAutoSelectPage && adapter != null
                            && adapter.getList() != null && adapter.getList().size() > 0) {
                        MyPlayer.getInstance().playShortAudio(adapter.getList().get(index),
                                adapter.getList(), 0);
                    }
                    isAutoSelectPage = false;
                    break;
            }

            return true;
        }
    });

    static class ViewHolder {
        @Bind(R.id.main_rights)
        ImageView mainRights;
        @Bind(R.id.choice_title_txt)
        TextView choiceTitleTxt;
        @Bind(R.id.choice_con_more)
        TextView choiceConMore;
        @Bind(R.id.choice_more)
        RelativeLayout choiceMore;
        @Bind(R.id.event_img)
        ImageView eventImg;
        @Bind(R.id.choiceness_hot_icon)
        ImageView choicenessHotIcon;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for row type 2, the single event image with caption and tag.
     */
    class ImageSingleViewHolder {
        @Bind(R.id.event_layout)
        LinearLayout eventLayout;
        @Bind(R.id.event_img)
        ImageView eventImg;
        @Bind(R.id.event_txt)
        TextView eventTxt;
        @Bind(R.id.tag_txt)
        TextView tagTxt;

        ImageSingleViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    //专栏Holder
    static class AlbumCollectionHolder {
        /**
         * Views for row type 15, inflated from the image-block layout.
         */
        @Bind(R.id.choice_title_txt)
        TextView choiceTitleTxt;
        @Bind(R.id.choice_con_more)
        TextView choiceConMore;
        @Bind(R.id.choice_more)
        RelativeLayout choiceMore;
        @Bind(R.id.event_img)
        ImageView eventImg;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        AlbumCollectionHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /*
     *视频 list专用
     */
    class VideoViewHolder {
        /**
         * Row type 5 reuses the common list layout but binds only the list and the "more" area.
         * The list's own touch handling is left in place by disableListScroll.
         */
        @Bind(R.id.listView)
        AtMostListView listView;

        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        VideoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            disableListScroll(listView);
        }
    }

    //广播 list专用
    class RadioViewHolder {
        /**
         * Holder for row type 6, the radio list with title and a "more" area.
         */
        @Bind(R.id.listView)
        AtMostListView listView;
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        @Bind(R.id.choice_con_more)
        TextView moreTxt;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;

        RadioViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            disableListScroll(listView);
        }

    }

    /*
     * 内容为3个的列表专用
     */
    class ListViewHolder {
        /**
         * Holder for row types 1 and 10. Its nested list, guess-like strip and change button are
         * rebound on every use.
         */
        @Bind(R.id.listView)
        AtMostListView listView;

        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.rv)
        RecyclerView rv;
        @Bind(R.id.tv_change)
        TextView tvChange;

        /**
         * adapter is replaced on each bind, while dynamicAdapter is created once per holder and
         * refilled.
         */
        ChoicenessListViewAdapter adapter;
        ChoicenessAnchorDynamicAdapter dynamicAdapter;

        ListViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            disableListScroll(listView);
        }
    }

    /*
     * 内容为3个的列表专用
     */
    class TripleGridViewHolder {
        /**
         * Holder for row types 0, 4, 8 and 9, the three-column grid.
         */
        @Bind(R.id.three_gridView)
        AtMostGridView threeGridView;
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.rv)
        RecyclerView rv;
        @Bind(R.id.tv_change)
        TextView tvChange;

        /**
         * Each of these adapter slots starts null and is filled the first time showGridThree needs
         * it for this holder, after which it is refilled instead of rebuilt.
         */
        ChoicenessGridViewAdapter adapter;
        RadioAnchorGridAdapter anchorGridAdapter;
        RadioAnchorSquareGridAdapter anchorSquareGridAdapter;

        TripleGridViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            disableListScroll(threeGridView);
        }
    }

    /**
     * Holder for row type 14. showColumnLive and showUGCLive toggle the title, status bar and UGC
     * tag so either one can reuse this row.
     */
    class ColumnViewHolder {
        @Bind(R.id.img_cover)
        ImageView coverImg;
        @Bind(R.id.tv_status)
        TextView statusTv;
        @Bind(R.id.tv_time)
        TextView timeTv;
        @Bind(R.id.tv_resource_name)
        TextView columnName;
        @Bind(R.id.layout_status)
        LinearLayout layoutStatus;
        @Bind(R.id.tv_title)
        TextView titleTv;
        @Bind(R.id.lly_click_num)
        LinearLayout numLL;
        @Bind(R.id.tv_click_num)
        TextView numTv;
        @Bind(R.id.ugc_tag_txt)
        TextView ugcTagTv;

        ColumnViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 电台 三宫格 四宫格
     */
    class TripleGridViewRadioHolder {
        /**
         * Holder for row types 11 and 12. The grid is a plain GridView, and showGridThreeRadio
         * changes its column count for layout 5.
         */
        @Bind(R.id.three_gridView)
        GridView threeGridView;
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.rv)
        RecyclerView rv;
        @Bind(R.id.tv_change)
        TextView tvChange;

        TripleGridViewRadioHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            disableListScroll(threeGridView);
        }
    }

    /*
     *内容为2个专用
     */
    class DoubleGridViewHolder {
        /**
         * Holder for row type 3, the two-column grid.
         */
        @Bind(R.id.two_gridView)
        AtMostGridView twoGridView;
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.rv)
        RecyclerView rv;
        @Bind(R.id.tv_change)
        TextView tvChange;

        /**
         * Replaced on every bind by showGridTwo.
         */
        ChoicenessDoubleGridAdapter adapter;

        DoubleGridViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            disableListScroll(twoGridView);
        }
    }


}
