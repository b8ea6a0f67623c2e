/*
 * Builds and shows the pop-up windows of a live chat room: detail cards for a vote, topic,
 * campaign and shop item, short text pick lists, the toolbar "+" menu and two dimmed bottom lists
 * for lottery choices. Each public method inflates a layout, makes a PopupWindow that is focusable
 * and closes on outside touches, shows it at once against the given anchor view, then fills it and
 * wires its clicks. Clicks dismiss the window and open an activity, post a behaviour record, or
 * report a position through ListPopListener. Two kinds of state live in fields: the vote adapter,
 * which is replaced when the vote detail request answers, and the toolbar menu window, which is
 * built once and reused. Because content is bound after showing, callers always get back a window
 * that is already on screen.
 */
package com.dravovel.xlyt.module.live.chatroom.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.gift.GiftBean;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnVoteBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.components.useraction.TrackerBean;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.live.chatroom.CommonCommentActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.WechatMatrixUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.EllipseTextView;
import com.dravovel.xlyt.view.WarpWidthListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance keeps its own cached menu window and vote adapter, so the toolbar menu is only
 * reused while callers keep calling the same instance.
 */
public class PopupWindowManager {

    /**
     * Created lazily on the first chatRoomMenuWindow call and never cleared afterwards, so the
     * context and layout parameters of that first call stay in effect for the life of this
     * instance.
     */
    private PopupWindow menuPopUpWindow;
    /**
     * Content view of menuPopUpWindow, assigned together with it; every chatRoomMenuWindow call
     * looks its buttons up here again.
     */
    private View menuPopupView;
    /**
     * Set twice for each vote popup: first from the bean passed in, then again from the server
     * result in getVoteInfo.
     */
    private LiveVoteAdapter voteAdapter;//投票adapter

    /**
     * Shows a full-width window below v, then fills it from voteBean and starts a request that
     * refreshes the options. A null voteBean still shows and returns an empty window. The go
     * button opens the comment screen with the vote id as correlateId, type 24 and programId.
     */
    public PopupWindow createVotePopupWindow(final Context context, View v, final VoteInfoBean voteBean, final
    String programId, PopupWindow.OnDismissListener onDismissListener) {
        View contentView = View.inflate(context, R.layout.popup_window_vote, null);
        final PopupWindow window = new PopupWindow(contentView, Screen.width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOnDismissListener(onDismissListener);
        window.setOutsideTouchable(true);
        // A background drawable is what lets a PopupWindow react to outside touches and the back
        // key on older Android versions; without it setOutsideTouchable has no effect there.
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        if (voteBean != null) {
            AtMostListView listView = (AtMostListView) contentView.findViewById(R.id.list_view);
            // The adapter is built from the passed bean first so the list shows options straight
            // away while the detail request is still running.
            voteAdapter = new LiveVoteAdapter(context, voteBean);
            listView.setAdapter(voteAdapter);

            AtMostGridView gridView = (AtMostGridView) contentView.findViewById(R.id.grid_view);
            // The image grid is only shown for a non-empty image list; a null or empty list hides
            // it with GONE so it takes no space.
            if (voteBean.getImgList() != null && voteBean.getImgList().size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                int[] locationP = new int[2];
                v.getLocationOnScreen(locationP);
                // The value handed to the grid adapter is the anchor's bottom edge in screen
                // coordinates, e.g. anchor top at screen y 300 with height 120 gives 300 + 120 =
                // 420.
                int popOffsetY = locationP[1];
                gridView.setAdapter(new PicMatchWidthGridAdapter(context, voteBean.getImgList(), v.getHeight() +
                        popOffsetY));
            } else {
                gridView.setVisibility(View.GONE);
            }

            //请求接口获取投票详情
            getVoteInfo(context, voteBean, listView);

            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            tvTitle.setText(voteBean.getTitle());

            TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            tvTime.requestFocus();
            // An empty or null create time leaves the time text as the layout defines it.
            if (!TextUtils.isEmpty(voteBean.getCreateTime())) {
                tvTime.setText(TimerUtils.getFormatTime(voteBean.getCreateTime()));
            }

            contentView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is closed before the comment activity starts, so it is not left
                    // over the chat room on return.
                    window.dismiss();

                    Intent intent = new Intent(context, CommonCommentActivity.class);
                    intent.putExtra("correlateId", String.valueOf(voteBean.getId()));
                    intent.putExtra("type", 24);
                    intent.putExtra("programId", programId);
                    context.startActivity(intent);
                }
            });
        }
        return window;
    }

    // 获取投票详情
    private void getVoteInfo(final Context context, final VoteInfoBean voteInfoBean, final AtMostListView
            listView) {
        // Asks the server for the vote's detail using the vote id and the current user's id. On a
        // result with at least one entry it rebuilds the adapter from the first entry and sets it
        // on the list it was given. A null or empty result leaves the first adapter in place.
        new LiveInteractiveApi().getVoteInfo(context, voteInfoBean.getId(), UserInfo.getUser().getId(), new
                CallBack<ColumnVoteBean>(context, true) {
                    @Override
                    public void onResultOk(ColumnVoteBean result) {
                        super.onResultOk(result);
                        if (result.getVoteInfo() != null && result.getVoteInfo().size() > 0) {
                            // Writes the shared field, so with two vote popups open the field ends
                            // up holding whichever adapter was built last.
                            voteAdapter = new LiveVoteAdapter(context, result.getVoteInfo().get(0));
                            listView.setAdapter(voteAdapter);
                            // Other screens are told to refresh only when the user is logged in
                            // and a user mode is set; the event carries the same first entry that
                            // the list now shows.
                            if (Constants.isLogin && Constants.userMode != null) {
                                VoteEvent voteEvent = new VoteEvent();
                                voteEvent.setRefresh(true);
                                voteEvent.setVoteInfoBean(result.getVoteInfo().get(0));
                                EventBus.getDefault().post(voteEvent);
                            }
                        }
                    }
                });
    }

    /**
     * Same shape as the vote card but with no network request: the content comes from the bean,
     * HTML links are tappable, and the go button opens the comment screen with type 19. When the
     * tracker status is "2", the click also sends a behaviour record with the topic id and code
     * 210.
     */
    public PopupWindow createTopicPopupWindow(final Context context, View v, final TopicBean topicBean,
                                              final String programId, final TrackerBean trackerBean, PopupWindow
                                                      .OnDismissListener onDismissListener) {
        View contentView = View.inflate(context, R.layout.popup_window_topic, null);
        final PopupWindow window = new PopupWindow(contentView, Screen.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Animation style 0 turns the show and dismiss animation off for this window.
        window.setAnimationStyle(0);
        window.setOnDismissListener(onDismissListener);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        if (topicBean != null) {
            GridView photoGridView = (GridView) contentView.findViewById(R.id.photo_gridview);
            if (topicBean.getImgList() != null && topicBean.getImgList().size() > 0) {
                photoGridView.setVisibility(View.VISIBLE);
                int[] locationP = new int[2];
                v.getLocationOnScreen(locationP);
                int popOffsetY = locationP[1];
                photoGridView.setAdapter(new PicMatchWidthGridAdapter(context, topicBean.getImgList(), v.getHeight() +
                        popOffsetY));
            } else {
                photoGridView.setVisibility(View.GONE);
            }

            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            tvTitle.setText(topicBean.getTitle());

            EllipseTextView contentTxt = (EllipseTextView) contentView.findViewById(R.id.ellipsize_content_txt);
            contentTxt.setLinksClickable(true);
            contentTxt.setLinkTextColor(Color.BLUE);
            // LinkMovementMethod is what passes taps to the link spans produced by Html.fromHtml;
            // without it the links are drawn in blue but do nothing.
            contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
            contentTxt.setText(Html.fromHtml(topicBean.getContent()));

            TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            tvTime.requestFocus();
            if (!TextUtils.isEmpty(topicBean.getCreateTime())) {
                tvTime.setText(TimerUtils.getFormatTime(topicBean.getCreateTime()));
            }

            contentView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    Intent intent = new Intent(context, CommonCommentActivity.class);
                    intent.putExtra("correlateId", String.valueOf(topicBean.getId()));
                    intent.putExtra("type", 19);
                    intent.putExtra("programId", programId);
                    context.startActivity(intent);
                    // trackerBean is read only here, on click, and a record is sent only for
                    // status "2"; any other status just navigates.
                    if ("2".equals(trackerBean.getStatus())) {
                        UserBehaviourHttp.liveRecord(trackerBean.getColumnId(), trackerBean.getProgramId(), trackerBean
                                .getTopicId(), 210);
                    }
                }
            });
        }
        return window;
    }

    /**
     * Campaign card: a cover image that opens a full-screen preview, a title and time, and a go
     * button that jumps to the campaign and, for tracker status "2", records code 212 with the
     * event id.
     */
    public PopupWindow createEventPopupWindow(final Context context, View v, final CampaignBean campaignBean,
                                              final TrackerBean trackerBean, PopupWindow.OnDismissListener
                                                      onDismissListener) {
        View contentView = View.inflate(context, R.layout.popup_window_event, null);
        final PopupWindow window = new PopupWindow(contentView, Screen.width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(onDismissListener);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        if (campaignBean != null) {
            final ImageView imgCover = (ImageView) contentView.findViewById(R.id.img_cover);
            YPic.with(context).into(imgCover).resize(YPic.screenWidth, 134).placeHolder(R.drawable.default_play).load
                    (campaignBean.getLogo());
            // Inside this listener, v is still the method's anchor view, because the click
            // parameter is named view; the go listener below names its parameter v and so hides
            // the anchor.
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImgListBean imgListBean = new ImgListBean(campaignBean.getLogo(), "0");
                    List<ImgListBean> imgList = new ArrayList<>();
                    imgList.add(imgListBean);

                    int[] viewPoint = new int[2];
                    imgCover.getLocationInWindow(viewPoint);//获得在窗口内的坐标

                    int x = viewPoint[0];
                    int y = viewPoint[1];

                    int[] locationP = new int[2];
                    v.getLocationOnScreen(locationP);
                    int popOffsetY = locationP[1];

                    // Builds a single point as the preview's start bounds. Example: cover at
                    // window position (0, 40), size 1080 by 300, anchor at screen y 300 with
                    // height 120 gives width = (1080 + 0) / 2 = 540 and height = 150 + 40 + 300 +
                    // 120 = 610, so the rect is (540, 610, 540, 610).
                    int width = (imgCover.getRight() - imgCover.getLeft() + x) / 2;
                    int height = (imgCover.getBottom() - imgCover.getTop()) / 2 + y + popOffsetY + v.getHeight();

                    Rect rect = new Rect(width, height, width, height);
                    imgListBean.setBounds(rect);

                    // A one-item list is opened at index 0, so the preview only ever shows this
                    // cover.
                    PreviewImageUtil.startActivity(context, imgList, 0);
                }
            });

            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            tvTitle.setText(campaignBean.getTitle());

            TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            if (!TextUtils.isEmpty(campaignBean.getCreateTime())) {
                tvTime.setText(TimerUtils.getFormatTime(campaignBean.getCreateTime()));
            }

            contentView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activity type 1 passes the URL through WechatMatrixUtil, adds the raw URL as
                    // a separate argument and sets the final flag to true. Every other type passes
                    // the raw URL, an empty string and the create time, with the flag false.
                    if (campaignBean.getActivityType() == 1) {
                        JumpUtil.jumpEvent(context, WechatMatrixUtil.getWeChatMatrix(campaignBean.getUrl()),
                                campaignBean.getTitle(), campaignBean.getId(), campaignBean.getLogo(), "1",
                                campaignBean.getUrl(), "", true);
                    } else {
                        JumpUtil.jumpEvent(context, campaignBean.getUrl(), campaignBean.getTitle(), campaignBean
                                        .getId(), campaignBean.getLogo(), "1", "",
                                campaignBean.getCreateTime(), false);
                    }
                    // Unlike the vote and topic cards, the window is dismissed after the jump call
                    // rather than before it.
                    window.dismiss();
                    if ("2".equals(trackerBean.getStatus())) {
                        UserBehaviourHttp.liveRecord(trackerBean.getColumnId(), trackerBean.getProgramId(),
                                trackerBean
                                        .getEventId(), 212);
                    }
                }
            });
        }
        return window;
    }

    /**
     * Shop card: the same cover and preview behaviour as the campaign card, using the shopping
     * cover. The go button opens the web activity on the shop link and, for tracker status "2",
     * records code 213 with the shopping id.
     */
    public PopupWindow createShopPopupWindow(final Context context, View v, final ShopBean shopBean,
                                             final TrackerBean trackerBean, PopupWindow.OnDismissListener
                                                     onDismissListener) {
        View contentView = View.inflate(context, R.layout.popup_window_shop, null);
        final PopupWindow window = new PopupWindow(contentView, Screen.width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(onDismissListener);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        if (shopBean != null) {
            final ImageView imgCover = (ImageView) contentView.findViewById(R.id.img_cover);
            // The cover is requested at the full screen width by 134, with default_play shown
            // until it loads.
            YPic.with(context).into(imgCover).resize(YPic.screenWidth, 134).placeHolder(R.drawable.default_play).load
                    (shopBean.getShoppingCover());
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImgListBean imgListBean = new ImgListBean(shopBean.getShoppingCover(), "0");
                    List<ImgListBean> imgList = new ArrayList<>();
                    imgList.add(imgListBean);

                    int[] viewPoint = new int[2];
                    imgCover.getLocationInWindow(viewPoint);//获得在窗口内的坐标

                    int x = viewPoint[0];
                    int y = viewPoint[1];

                    int[] locationP = new int[2];
                    v.getLocationOnScreen(locationP);
                    int popOffsetY = locationP[1];

                    int width = (imgCover.getRight() - imgCover.getLeft() + x) / 2;
                    // Same point calculation as the campaign card; the anchor v is the method
                    // parameter here as well.
                    int height = (imgCover.getBottom() - imgCover.getTop()) / 2 + y + popOffsetY + v.getHeight();

                    Rect rect = new Rect(width, height, width, height);
                    imgListBean.setBounds(rect);
                    PreviewImageUtil.startActivity(context, imgList, 0);

                }
            });

            contentView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MusicHtmlActivity.class);
                    // The type extra is put as the String "26", while the comment screen extras
                    // above use an int, so receivers must read each with the matching getter.
                    intent.putExtra("htmlurl", shopBean.getLinkUrl());
                    intent.putExtra("htmltitle", "购物");
                    intent.putExtra("type", "26");
                    context.startActivity(intent);
                    window.dismiss();
                    if ("2".equals(trackerBean.getStatus())) {
                        UserBehaviourHttp.liveRecord(trackerBean.getColumnId(), trackerBean.getProgramId(),
                                trackerBean
                                        .getShoppingId(), 213);
                    }
                }
            });
        }
        return window;
    }

    /**
     * Text pick list that is as wide as its content, shown below v, with no dismiss listener. Its
     * height is scaledDensity times 34 per row plus scaledDensity times 20, capped at
     * scaledDensity times 200. Example at scaledDensity 3: 4 items give 408 + 60 = 468 (under the
     * cap of 600), 6 items give 612 + 60 = 672, which is cut to 600. An empty list gives just the
     * 60 of padding.
     */
    public PopupWindow createListPopUpWindow(Context context, View v, final List<String> dataList, final
    ListPopListener listener) {
        // Each product is cast to int on its own before adding, so fractional pixels are dropped
        // per term.
        int height = (int) (Screen.scaledDensity * dataList.size() * 34) + (int) (Screen.scaledDensity * 20);
        if (height > (int) (Screen.scaledDensity * 200)) {
            height = (int) (Screen.scaledDensity * 200);
        }
        // 窗口的布局文件
        View contentView = View.inflate(context, R.layout.popup_window, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        WarpWidthListView listView = (WarpWidthListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new YAdapter(context, dataList, R.layout.item_simple_txt_wrap, new YAdapter.ViewBind() {
            @Override
            public void bindData(int i, View rowView, ViewGroup view, boolean root) {
                // Treats root as a freshly inflated row: it makes a ViewHolder and stores it in
                // the tag, otherwise it reads the stored one. The first bind of any row must
                // therefore come with root true, or getTag gives no holder.
                ViewHolder holder;
                if (root) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }

                holder.txt.setText(dataList.get(i));
            }
        }));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is optional and gets the row index in dataList; the window closes
                // whether or not a listener is set.
                if (listener != null) {
                    listener.onPosSelected(i);
                }
                window.dismiss();
            }
        });
        return window;
    }

    /**
     * The meaning of position depends on the caller: a row index for the list windows, and a fixed
     * button code from 1 to 4 for the chat room menu.
     */
    public interface ListPopListener {
        void onPosSelected(int position);
    }

    /**
     * 聊天室toolbar里的"+" menu 弹窗
     *
     * @param isAnchor             false,观众；true，主播
     * @param showRedPaper         是否显示主播红包
     * @param redPaperAnchorUrl    红包url
     * @param badgeType            徽章状态：0 未初始化，1是未入驻，2是未匹配,3是已获取
     * @param onPopSelectedListener 点击事件，分享红包，徽章
     */
    public PopupWindow chatRoomMenuWindow(Context context, View v, boolean isAnchor, boolean showRedPaper, String
            tag, String
                                                  redPaperAnchorUrl, int badgeType, String type, final ListPopListener
                                                  onPopSelectedListener) {

        // Only the first call builds the window; every call after that reuses it. Because the
        // listeners and visibility are set after this check, each call rebinds them, and the
        // latest listener replaces the earlier one.
        if (menuPopUpWindow == null) {

            // 窗口的布局文件
            menuPopupView = View.inflate(context, R.layout.menu_chatroom_bottom_expand, null);
            menuPopUpWindow = new PopupWindow(menuPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams
                    .WRAP_CONTENT);
            menuPopUpWindow.setFocusable(true);
            menuPopUpWindow.setOutsideTouchable(true);
            menuPopUpWindow.setBackgroundDrawable(new BitmapDrawable());// 产生背景
            menuPopUpWindow.update(); // 刷新状态
        }

        int[] location = new int[2];
        v.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
        // NO_GRAVITY with the anchor's screen coordinates puts the window's top-left corner on the
        // anchor's top-left corner, so the menu covers the anchor rather than dropping below it.
        menuPopUpWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);

        ImageView imgShare = (ImageView) menuPopupView.findViewById(R.id.img_share);
        ImageView ivBadge = (ImageView) menuPopupView.findViewById(R.id.iv_badge);
        ImageView imgAnchorRedPaper = (ImageView) menuPopupView.findViewById(R.id.img_anchor_red_paper);
        ImageView ivLottery = (ImageView) menuPopupView.findViewById(R.id.img_anchor_lottery);

        // Button codes are share 1, red packet 2, badge 3, lottery 4. Unlike the list windows, the
        // listener is not null-checked here, so callers must pass one.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopSelectedListener.onPosSelected(1);
            }
        });

        imgAnchorRedPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopSelectedListener.onPosSelected(2);
            }
        });

        ivBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopSelectedListener.onPosSelected(3);
            }
        });

        ivLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopSelectedListener.onPosSelected(4);
            }
        });

        if ("cc".equals("sc")) {
            ivLottery.setVisibility(View.GONE);
        } else if (isAnchor && !("1".equals(type))) {
            ivLottery.setVisibility(View.VISIBLE);
        } else {
            ivLottery.setVisibility(View.GONE);
        }

        // Visibility depends only on showRedPaper; the image below is set by tag even when the
        // button is hidden.
        if (showRedPaper) {
            imgAnchorRedPaper.setVisibility(View.VISIBLE);
        } else {
            imgAnchorRedPaper.setVisibility(View.GONE);
        }

        // Tags "1" and "2" load the same image: a URL is drawn as a 36 by 36 circle, and an empty
        // URL falls back to send_redpaper. Any other tag leaves whatever image an earlier call on
        // this reused view left behind.
        if ("1".equals(tag)) {

            if (!TextUtils.isEmpty(redPaperAnchorUrl)) {
                YPic.with(context).into(imgAnchorRedPaper).resize(36, 36).shape(YPic.Shape.CIRCLE).load(redPaperAnchorUrl);
            } else {
                imgAnchorRedPaper.setImageResource(R.drawable.send_redpaper);
            }

        } else if ("2".equals(tag)) {

            if (!TextUtils.isEmpty(redPaperAnchorUrl)) {
                YPic.with(context).into(imgAnchorRedPaper).resize(36, 36).shape(YPic.Shape.CIRCLE).load(redPaperAnchorUrl);
            } else {
                imgAnchorRedPaper.setImageResource(R.drawable.send_redpaper);
            }

        }
        // Reset to visible first, because an earlier call with badgeType 0 may have hidden it on
        // the reused view. A value outside 0 to 3 leaves it visible with the previous image.
        ivBadge.setVisibility(View.VISIBLE);
        if (badgeType == 0) {
            ivBadge.setVisibility(View.GONE);
        } else if (badgeType == 1) {
            ivBadge.setImageResource(R.drawable.icon_no_badge);
        } else if (badgeType == 2) {
            ivBadge.setImageResource(R.drawable.icon_badge_mismatch);
        } else if (badgeType == 3) {
            ivBadge.setImageResource(R.drawable.icon_badge_match);
        }
        return menuPopUpWindow;

    }

    /**
     * Same behaviour and height formula as createListPopUpWindow, with its own window and row
     * layouts; the listener is optional and the window closes on any row tap.
     */
    public PopupWindow selectGiftNumWindow(Context context, View v, final List<String> dataList, final
    ListPopListener listener) {
        int height = (int) (Screen.scaledDensity * dataList.size() * 34) + (int) (Screen.scaledDensity * 20);
        if (height > (int) (Screen.scaledDensity * 200)) {
            height = (int) (Screen.scaledDensity * 200);
        }
        // 窗口的布局文件
        View contentView = View.inflate(context, R.layout.popup_window_xnb, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAsDropDown(v);

        WarpWidthListView listView = (WarpWidthListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new YAdapter(context, dataList, R.layout.item_simple_txt_xnb, new YAdapter.ViewBind() {
            @Override
            public void bindData(int i, View rowView, ViewGroup view, boolean root) {
                ViewHolder holder;
                if (root) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }

                holder.txt.setText(dataList.get(i));
            }
        }));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onPosSelected(i);
                }
                window.dismiss();
            }
        });
        return window;
    }

    /**
     * Full-width bottom sheet of gifts, with each row scaledDensity times 50 plus scaledDensity
     * times 20, capped at scaledDensity times 400. Example at scaledDensity 3: 5 gifts give 750 +
     * 60 = 810 (under the cap of 1200). The context is cast to Activity, so it must be one.
     */
    public PopupWindow createLotteryGiftPopWindow(final Context context, View v, final int position, String
            title, final List<GiftBean> dataList, final String giftIdStr, final ListPopListener listener) {
        int height = (int) (Screen.scaledDensity * dataList.size() * 50) + (int) (Screen.scaledDensity * 20);
        if (height > (int) (Screen.scaledDensity * 400)) {
            height = (int) (Screen.scaledDensity * 400);
        }
        // 窗口的布局文件
        View contentView = View.inflate(context, R.layout.lottery_popup_window, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        // Gravity.BOTTOM with zero offsets pins the window to the bottom of the window that holds
        // v, not to v itself.
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Setting alpha to 0.5 on the activity window dims everything behind the sheet; the
        // dismiss listener below is the only place that sets it back.
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        // No outside dismiss listener can be passed in, so this one always runs and brightens the
        // activity to alpha 1 however the sheet is closed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new YAdapter(context, dataList, R.layout.lottery_popup_window_item, new YAdapter
                .ViewBind() {
            @Override
            public void bindData(final int i, View rowView, ViewGroup view, boolean root) {
                ViewHolder holder;
                if (root) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }

                // The check mark goes on every row whose presentId equals giftIdStr, and is hidden
                // on all other rows. Both branches are needed because recycled rows keep the
                // visibility they had before.
                if (giftIdStr.equals(dataList.get(i).getPresentId())) {
                    holder.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheck.setVisibility(View.GONE);
                }
                holder.txt.setText(dataList.get(i).getPresentName());
            }
        }));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onPosSelected(i);
                }
                window.dismiss();
            }
        });
        return window;
    }

    /**
     * Same dimmed bottom sheet as the gift list but for plain strings: scaledDensity times 60 per
     * row plus scaledDensity times 60, capped at scaledDensity times 400. Example at scaledDensity
     * 2: 3 items give 360 + 120 = 480 (under the cap of 800).
     */
    public PopupWindow createLotteryPopWindow(final Context context, View v, String title, final List<String> dataList,
                                              final String typeStr, final ListPopListener listener) {
        int height = (int) (Screen.scaledDensity * dataList.size() * 60) + (int) (Screen.scaledDensity * 60);
        if (height > (int) (Screen.scaledDensity * 400)) {
            height = (int) (Screen.scaledDensity * 400);
        }
        // 窗口的布局文件
        View contentView = View.inflate(context, R.layout.lottery_popup_window, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());// 产生背景
        window.update(); // 刷新状态
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(new YAdapter(context, dataList, R.layout.lottery_popup_window_item, new YAdapter
                .ViewBind() {
            @Override
            public void bindData(final int i, View rowView, ViewGroup view, boolean root) {
                ViewHolder holder;
                if (root) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }

                // typeStr is compared with the row index as a decimal string, so "2" checks the
                // third row; a value that matches no index leaves every row unchecked.
                if (typeStr.equals(String.valueOf(i))) {
                    holder.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCheck.setVisibility(View.GONE);
                }
                holder.txt.setText(dataList.get(i));
            }
        }));

        // Reports the tapped index and closes the sheet, and closing triggers the dismiss listener
        // that restores the activity's alpha.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onPosSelected(i);
                }
                window.dismiss();
            }
        });
        return window;
    }

    /**
     * Shared by all four list adapters: the text lists read only txt, while the two lottery lists
     * also toggle ivCheck.
     */
    static class ViewHolder {
        TextView txt;
        ImageView ivCheck;

        ViewHolder(View v) {
            txt = (TextView) v.findViewById(R.id.txt);
            ivCheck = (ImageView) v.findViewById(R.id.iv_check);
        }
    }
}
