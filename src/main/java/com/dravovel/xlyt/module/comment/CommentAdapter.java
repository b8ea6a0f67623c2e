/*
 * Renders top-level comments in a list and turns row gestures into server calls and EventBus
 * posts. The binder set in the main constructor fills each recycled row: colours by fromType, the
 * body by content type, and then the avatar, praise, voice, reply list, images and pin label.
 * Praise updates the row at once, then sendPraise overwrites the bean with the server result and
 * refreshes. Pin and delete each show a confirm dialog before calling CommentApi. A successful pin
 * posts a refresh event instead of editing the list. A successful delete notifies
 * IDeleteCommentSuc and then removes the row. Voice playback is handed to IPlayVoice, while the
 * adapter pauses the main player and drives one shared animation.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.CommentRewordBean;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mine.setting.about.HelpActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.CommentMenuDialog;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 评论主适配器
 */

public class CommentAdapter extends YAdapter<CommentBean.ConBean> {
    /**
     * Told after a comment or reply is deleted; it may be null, and each call site checks for that
     * first.
     */
    private IDeleteCommentSuc iDeleteCommentSuc;
    /**
     * Animation of the voice row that was clicked last. A click stops the previous one before
     * starting a new one, so at most one animates through this field.
     */
    private AnimationDrawable animPlayVoice;
    private IPlayVoice iPlayVoice;
    /**
     * Shared by every row: each bind overwrites it with that row's detail count, and reply
     * deletion overwrites it with the new total. It only holds the latest value written.
     */
    private int secondNum = 0;
    /**
     * Sent as the top flag to configCommentTop. It is also the fixed second argument to
     * removeReply in deleteComment.
     */
    private static final String COMMENT_TOP = "1";
    private static final String COMMENT_TOP_CANCEL = "0";
    /**
     * When true, the long-press menu always offers delete, and reply lists get delete rights if
     * the viewer is also the anchor.
     */
    private boolean anchorCanDelete = false;
    /**
     * Set when a voice click pauses the main player. The setter below also stops the voice
     * animation.
     */
    private boolean bPauseByCommentListern = false;

    /**
     * fromType 1 gives translucent white text. fromType 2 gives a 33-pixel avatar and a
     * match-width image grid. Any other value gives gray text and the default image grid.
     */
    public CommentAdapter(final Context context, int layoutId, final int fromType,
                          List<CommentBean.ConBean> list, final String userId,
                          final boolean isAnchor, final String type, boolean anchorCanDelete) {
        super(context, list, layoutId, null);
        this.anchorCanDelete = anchorCanDelete;
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View convertView, ViewGroup parent, boolean isInitialization) {
                ViewHolder holder;
                // A freshly inflated view gets a new holder stored in its tag. A recycled view
                // reuses its tag, and its optional parts are hidden first so nothing from the
                // previous row shows through. The content click listener is cleared because only
                // link comments set one.
                if (isInitialization) {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    holder.commentListView.setVisibility(View.GONE);
                    holder.moreTxt.setVisibility(View.GONE);
                    holder.photoGridview.setVisibility(View.GONE);
                    holder.voiceLayout.setVisibility(View.GONE);
                    holder.logoImg.setVisibility(View.GONE);
                    holder.contentTxt.setVisibility(View.GONE);
                    holder.contentTxt.setOnClickListener(null);
                    holder.contentTxt.setClickable(false);

                }
                final CommentBean.ConBean bean = getList().get(position);
                holder.nameTxt.setText(bean.getDiscussantName());
                Drawable drawable;
                if (fromType == 1) {
                    //半透明白色样式
                    holder.nameTxt.setAlpha(0.4f);
                    holder.nameTxt.setTextColor(context.getResources().getColor(R.color.white));

                    holder.timeTxt.setAlpha(0.4f);
                    holder.timeTxt.setTextColor(context.getResources().getColor(R.color.white));

                    holder.commentTxt.setTextColor(context.getResources().getColor(R.color.white));
                    drawable = context.getResources().getDrawable(R.drawable.ic_comment);
                    drawable = ViewUtil.tintWhite(drawable);
                    // setCompoundDrawables draws at the bounds given, so the icon is fixed at 48
                    // by 48 pixels instead of its intrinsic size.
                    drawable.setBounds(0, 0, 48, 48);
                    holder.commentTxt.setCompoundDrawables(drawable, null, null, null);
                    holder.commentTxt.setAlpha(0.4f);

                    holder.goodTxt.setAlpha(0.4f);
                    holder.goodTxt.setTextColor(context.getResources().getColor(R.color.white));

                    holder.contentTxt.setAlpha(0.6f);
                    holder.contentTxt.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.nameTxt.setAlpha(1f);
                    holder.timeTxt.setAlpha(1f);
                    holder.commentTxt.setAlpha(1f);
                    holder.contentTxt.setAlpha(1f);
                    holder.goodTxt.setAlpha(1f);
                    holder.nameTxt.setTextColor(context.getResources().getColor(R.color.font_gray_dark));
                    holder.timeTxt.setTextColor(context.getResources().getColor(R.color.light_gray));
                    holder.commentTxt.setTextColor(context.getResources().getColor(R.color.font_gray_dark));
                    drawable = context.getResources().getDrawable(R.drawable.ic_comment);
                    drawable = ViewUtil.tintGray(drawable);
                    drawable.setBounds(0, 0, 48, 48);
                    holder.commentTxt.setCompoundDrawables(drawable, null, null, null);

                    holder.contentTxt.setTextColor(context.getResources().getColor(R.color.font_brown));
                }
                // Removes any compound drawables left on the content text before the content type
                // decides what it shows.
                holder.contentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Type "0" is voice: the URL is converted through StringUtils.url2uft8 and written
                // back into the bean, so the later play call gets the converted value. Types "1"
                // and "2" leave the content text as it is.
                if (bean.getContentType() != null && bean.getContentType().equals("0")) {
                    //语音类型
                    bean.setVoiceUrl(StringUtils.url2uft8(bean.getVoiceUrl()));
                } else if ((bean.getContentType() != null && bean.getContentType().equals("1")) ||
                        (bean.getContentType() != null && bean.getContentType().equals("2"))) {
                    //类型1、2无需处理
                } else if (bean.getContentType() != null && bean.getContentType().equals("3")) {
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getContent());
                } else if (bean.getContentType() != null && bean.getContentType().equals("4")) {
                    //链接
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    // Link comments show a fixed label instead of the raw content; 0xff219468 is
                    // an opaque ARGB colour.
                    holder.contentTxt.setText("云里外链");
                    holder.contentTxt.setTextColor(0xff219468);
                    holder.contentTxt.setClickable(true);
                    holder.contentTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only content whose scheme is http or https opens the in-app page;
                            // any other content makes the click do nothing.
                            if (!isWebUrl(bean.getContent())) {
                                return;
                            }
                            Intent intent = new Intent(context, HelpActivity.class);
                            intent.putExtra("url", bean.getContent());
                            intent.putExtra("title", "云里资源");
                            context.startActivity(intent);
                        }
                    });
                } else if (bean.getContentType() != null && bean.getContentType().equals("5")) {
                    //送礼完成显示
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    // Type "5" holds JSON for a gift. It is drawn as HTML: reward text, an
                    // optional icon image, then a red enlarged " X count". Example: rewardInfo
                    // "A", icon "u", count 3 gives A  <img src="u"> followed by a font tag
                    // wrapping " X 3".
                    String content = bean.getContent();
                    try {
                        CommentRewordBean crb = new Gson().fromJson(content, CommentRewordBean.class);
                        String text = "";
                        if (!TextUtils.isEmpty(crb.getPresentIcon())) {
                            text = crb.getRewardInfo() + "  "
                                    + "<img src=\"" + crb.getPresentIcon() + "\">"
                                    + "<font " + " color=\"#f42341\" > <big> X "
                                    + crb.getPresentNum()
                                    + "</big></font>";
                        } else {
                            text = crb.getRewardInfo() + "<font " + " color=\"#f42341\" > <big> X " + crb.getPresentNum() + "</big></font>";
                        }
                        holder.contentTxt.setRichText(text);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        holder.contentTxt.setText(content);
                    }
                } else {
                    //其他类型显示文字内容
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        holder.contentTxt.setVisibility(View.VISIBLE);
                        holder.contentTxt.setText(bean.getContent());
                    } else {
                        holder.contentTxt.setVisibility(View.GONE);
                    }
                }
                // Long press anywhere on the row opens the copy/delete menu for this position.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        openMenuDialog(context, position, type);
                        return true;
                    }
                });
                //加载评论者头像
                if (fromType == 2) {
                    YPic.with(context)
                        .into(holder.headImg)
                        .resize(33, 33)
                        .placeHolder(R.drawable.default_no)
                        .shape(YPic.Shape.CIRCLE)
                        .load(bean.getDiscussantIcon());
                } else {
                    YPic.with(context)
                        .into(holder.headImg)
                        .resize(30, 30)
                        .placeHolder(R.drawable.default_no)
                        .shape(YPic.Shape.CIRCLE)
                        .load(bean.getDiscussantIcon());
                }
                //主播标志
                if (UserInfo.isPresenter(bean.getIsPresenter())) {
                    holder.logoImg.setVisibility(View.VISIBLE);
                }
                //点赞和取消赞
                if (bean.getPraiseCount() == 0) {
                    holder.goodTxt.setText("点赞");
                } else {
                    holder.goodTxt.setText(String.valueOf(bean.getPraiseCount()));
                }
                if (1 == bean.getIsPraise()) {
                    Drawable praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
                    // The icon is drawn at two thirds of its intrinsic size, so a 60 by 60 image
                    // draws as 40 by 40.
                    praiseDrawable.setBounds(0, 0, praiseDrawable.getIntrinsicWidth() * 2 / 3, praiseDrawable.getIntrinsicHeight() * 2 / 3);//设置图片的大小
                    holder.goodTxt.setCompoundDrawables(praiseDrawable, null, null, null);
                } else {
                    Drawable praiseDrawable;
                    if (fromType == 1) {
                        praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_white);
                    } else {
                        praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
                    }
                    praiseDrawable.setBounds(0, 0, praiseDrawable.getIntrinsicWidth() * 2 / 3, praiseDrawable.getIntrinsicHeight() * 2 / 3);//设置图片的大小
                    holder.goodTxt.setCompoundDrawables(praiseDrawable, null, null, null);
                }
                // A copy held for the click listener, which outlives this bind call.
                ViewHolder finalHolder = holder;
                holder.goodTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null user id means nobody is logged in, so the click opens the login
                        // screen and sends nothing.
                        if (UserInfo.getUser().getId() == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // The row is updated optimistically and the bean is left unchanged;
                            // sendPraise later replaces the count and flag with the server's
                            // values. Example: a liked count of 5 shows 4 after unliking, and a
                            // liked count of 1 shows the label. With a liked count of 0, neither
                            // branch matches and the text stays.
                            if (bean.getIsPraise() == 0) {
                                //未点赞
                                Drawable praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
                                praiseDrawable.setBounds(0, 0, praiseDrawable.getIntrinsicWidth() * 2 / 3, praiseDrawable.getIntrinsicHeight() * 2 / 3);//设置图片的大小
                                finalHolder.goodTxt.setCompoundDrawables(praiseDrawable, null, null, null);
                                finalHolder.goodTxt.setText(String.valueOf(bean.getPraiseCount() + 1));
                            } else {
                                Drawable praiseDrawable;
                                if (fromType == 1) {
                                    praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_white);
                                } else {
                                    praiseDrawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
                                }

                                praiseDrawable.setBounds(0, 0, praiseDrawable.getIntrinsicWidth() * 2 / 3, praiseDrawable.getIntrinsicHeight() * 2 / 3);//设置图片的大小
                                finalHolder.goodTxt.setCompoundDrawables(praiseDrawable, null, null, null);
                                if (bean.getPraiseCount() - 1 == 0) {
                                    finalHolder.goodTxt.setText("点赞");
                                } else if (bean.getPraiseCount() > 0) {
                                    finalHolder.goodTxt.setText(String.valueOf(bean.getPraiseCount() - 1));
                                }
                            }
                            sendPraise(context, position);
                        }
                    }
                });
                //语音
                if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    holder.voiceTxt.setText(bean.getVoiceDuration() + "\"");
                    final ViewHolder finalHolder1 = holder;
                    holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts a VideoEvent with code 302 on the default bus before anything
                            // else happens.
                            VideoEvent videoEvent = new VideoEvent();
                            videoEvent.setEvent(302);
                            EventBus.getDefault().post(videoEvent);
                            // The main player is paused only when the service instance exists and
                            // reports state 1. The flag records that this adapter caused the
                            // pause.
                            if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                                MyPlayer.getInstance(context).mPause();
                                bPauseByCommentListern = true;
                            }
                            //回调播放语音
                            YLog.i("==voiceUrl==" + bean.getVoiceUrl());
                            if (iPlayVoice != null) {
                                iPlayVoice.play(bean.getVoiceUrl());
                            }
                            // Stops the previous row's animation first. The cast needs voiceImg's
                            // drawable to be an AnimationDrawable, or the click throws.
                            stopPlayVoiceAnim();
                            animPlayVoice = (AnimationDrawable) finalHolder1.voiceImg.getDrawable();
                            animPlayVoice.start();
                        }
                    });
                } else {
                    holder.voiceLayout.setVisibility(View.GONE);
                }

                //评论的时间
                holder.timeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // With 11 or more replies the "more" link shows how many exceed 10, so 14 replies
                // read as 4 more. Below 11, a recycled row keeps the link hidden from the reset.
                secondNum = bean.getDetailsCount();
                if (secondNum >= 11) {
                    holder.moreTxt.setVisibility(View.VISIBLE);
                    holder.moreTxt.setText("更多" + (secondNum - 10) + "条评论>>");
                    holder.moreTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommentDetailActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("type", String.valueOf(bean.getType()));
                            intent.putExtra("userId", userId);
                            context.startActivity(intent);
                        }
                    });
                }
                if (secondNum == 0) {
                    holder.commentTxt.setText("评论");
                } else {
                    holder.commentTxt.setText(String.valueOf(secondNum));
                }

                // Not logged in opens login; otherwise posts this comment on the bus through
                // sendCommentEvent.
                holder.commentTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfo.getUser().getId() == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            sendCommentEvent(position);
                        }
                    }
                });


                // Replies get their own adapter. Its callback runs after a reply is deleted: it
                // lowers the stored count by one, removes that reply from this comment's details,
                // refreshes the list, and reports the deletion with isFromReply true.
                if (bean.getDetails() != null && bean.getDetails().size() > 0) {
                    holder.commentListView.setVisibility(View.VISIBLE);
                    final ViewHolder finalHolder2 = holder;
                    ReplyAdapter adapter = new ReplyAdapter(context, fromType, bean.getDetails(), type, new ReplyAdapter.Listener() {

                        @Override
                        public void onDataChanged(int replyTotal, int currentPosition) {
                            secondNum = replyTotal;
                            // The refresh below rebinds the row from detailsCount, so decrementing
                            // it keeps the count label and "more" link correct after the redraw.
                            bean.setDetailsCount(bean.getDetailsCount() - 1);
                            if (replyTotal == 0) {
                                finalHolder2.commentListView.setVisibility(View.GONE);
                            }
                            getList().get(position).getDetails().remove(currentPosition);
                            notifyDataSetChanged();
                            if (replyTotal >= 11) {
                                finalHolder2.moreTxt.setVisibility(View.VISIBLE);
                                finalHolder2.moreTxt.setText("更多" + (replyTotal - 10) + "条评论>>");
                            } else {
                                finalHolder2.moreTxt.setVisibility(View.GONE);
                            }

                            //通知删除成功
                            if (iDeleteCommentSuc != null) {
                                iDeleteCommentSuc.onSucess(position, true);
                            }
                        }
                    });
                    // Reply deletion is allowed only when the viewer is the anchor and the adapter
                    // was built with anchorCanDelete.
                    adapter.setCanDelete(isAnchor && anchorCanDelete);
                    holder.commentListView.setAdapter(adapter);
                } else {
                    holder.commentListView.setVisibility(View.GONE);
                }
                // Shown whenever the list is non-null, even if it is empty.
                if (bean.getImgList() != null) {
                    holder.photoGridview.setVisibility(View.VISIBLE);
                    holder.photoGridview.setOnTouchInvalidPositionListener(new AtMostGridView.OnTouchInvalidPositionListener() {
                        @Override
                        public boolean onTouchInvalidPosition(int i) {
                            return false;
                        }
                    });
                    if (fromType == 2) {
                        PicMatchWidthGridAdapter picAdapter = new PicMatchWidthGridAdapter(context, bean.getImgList());
                        holder.photoGridview.setAdapter(picAdapter);
                    } else {
                        PicGridAdapter picAdapter = new PicGridAdapter(context, bean.getImgList());
                        holder.photoGridview.setAdapter(picAdapter);
                    }
                    // Long-pressing an image opens the same menu as the row, using the comment's
                    // position, not the image's.
                    holder.photoGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position2, long id) {

                            openMenuDialog(context, position, type);

                            return true;
                        }
                    });
                }

                // The anchor sees a toggle: "pin" when isTop is 0, otherwise "unpin". A click
                // confirms and sends the opposite state.
                if (isAnchor) {
                    holder.commentTopText.setVisibility(View.VISIBLE);
                    if (bean.getIsTop() == 0) {
                        holder.commentTopText.setText("置顶");
                    } else {
                        holder.commentTopText.setText("取消置顶");
                    }
                    holder.commentTopText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getIsTop() == 1) {  //取消置顶
                                sendCommentTop(context, position, COMMENT_TOP_CANCEL);
                            } else {   //置顶
                                sendCommentTop(context, position, COMMENT_TOP);
                            }
                        }
                    });
                } else {   //登录用户不是主播、判断是否已被主播置顶
                    // Other viewers only see a label when the anchor has pinned the comment.
                    if (bean.getIsTop() == 0) {
                        holder.commentTopText.setVisibility(View.GONE);
                    } else {   //已被主播置顶
                        holder.commentTopText.setVisibility(View.VISIBLE);
                        holder.commentTopText.setText("主播置顶");
                    }
                }

                // Final visibility overrides the branches above. Types "5" and "6" never show the
                // pin label, even to the anchor, and an unpinned comment shows none to other
                // viewers.
                if ((!isAnchor && bean.getIsTop() == 0) || "5".equals(bean.getContentType()) || "6".equals(bean.getContentType())) {   //非主播且未置顶，或类型5、6，不显示置顶标签
                    holder.commentTopText.setVisibility(View.GONE);
                } else {
                    holder.commentTopText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Default row layout, fromType 0 styling, and no anchor-wide delete.
     */
    public CommentAdapter(Context context, List<CommentBean.ConBean> list, String userId, final boolean isAnchor, final String type) {
        this(context, R.layout.item_comment, 0, list, userId, isAnchor, type, false);
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Same as above, but the caller chooses anchorCanDelete.
     */
    public CommentAdapter(Context context, List<CommentBean.ConBean> list, String userId, final boolean isAnchor, final String type, boolean anchorCanDelete) {
        this(context, R.layout.item_comment, 0, list, userId, isAnchor, type, anchorCanDelete);
    }

    /**
     * 主播置顶或者取消置顶弹框
     */
    private void sendCommentTop(final Context context, final int position, final String topType) {
        // Only the tip and OK text depend on topType; the cancel text is the same for both. Cancel
        // closes the dialog without any request.
        String tip = "";
        String okText = "";
        String cancelText = "";

        if (COMMENT_TOP_CANCEL.equals(topType)) {  //取消置顶
            tip = context.getString(R.string.comment_confirm_cancel_top);
            okText = context.getString(R.string.confirm_cancel_top_btn);
        } else {  //置顶
            tip = context.getString(R.string.comment_confirm_top);
            okText = context.getString(R.string.confirm_top_btn);
        }

        cancelText = context.getString(R.string.confirm_cancel_btn);
        DialogShow.dialogShow(context, tip, "", okText, cancelText, new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                sendCommentTopOrCancel(context, position, topType);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void sendCommentTopOrCancel(final Context context, final int position, String topType) {
        // The item is read by position when OK is pressed, so the index must still match the list
        // at that moment.
        final CommentBean.ConBean item = getList().get(position);
        new CommentApi().configCommentTop(context, UserInfo.getUser().getAnchorpersonId(),
                item.getId(),
                item.getType() + "",
                topType, new CallBack<BaseBean>(context) {
                    @Override
                    public void onResultOk(BaseBean bean) {
                        super.onResultOk(bean);
                        // rt 1 means success. The local list is not edited; a CommentRefreshEvent
                        // of type 0 tagged "top" is posted so the list can be reloaded. Any other
                        // rt shows the server's description.
                        if (bean.getRt() == 1) {
                            CommentRefreshEvent commentEvent = new CommentRefreshEvent();
                            commentEvent.setType(0);
                            commentEvent.setTag("top");
                            EventBus.getDefault().post(commentEvent);
                        } else {
                            YToast.shortToast(context, bean.getDes());
                        }
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(context, result.getDes());
                    }
                });
    }

    /*用户点击删除评论弹框*/
    private void deleteComment(final Context context, final int position, final String type) {
        // Confirming deletes through removeReply with the comment id, the fixed "1" flag, the
        // anchor's user id and the list type.
        String tip = context.getString(R.string.comment_confirm_delete);
        String okText = context.getString(R.string.confirm_delete_btn);
        String cancelText = context.getString(R.string.confirm_cancel_btn);

        DialogShow.dialogShow(context, tip, "", okText, cancelText, new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                final CommentBean.ConBean item = getList().get(position);
                new CommentApi().removeReply(context,
                        String.valueOf(item.getId()),
                        COMMENT_TOP,
                        UserInfo.getAnchorpersonUserId(),
                        type,
                        new CallBack<BaseBean>(context) {
                            @Override
                            public void onResultOk(BaseBean bean) {
                                super.onResultOk(bean);
                                //通知删除成功
                                if (iDeleteCommentSuc != null) {
                                    iDeleteCommentSuc.onSucess(position, false);
                                }
                                getList().remove(position);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onResultError(BaseBean result) {
                                // A failed delete leaves the list unchanged; nothing beyond the
                                // base callback runs.
                                super.onResultError(result);
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /*长按评论打开弹框*/
    public void openMenuDialog(Context context, final int position, final String type) {
        // Copy is offered for non-empty content. Delete is offered when the user may delete this
        // commenter's item, is logged in, and the type is not "5"; anchorCanDelete forces delete
        // on. If neither is offered, no dialog opens.
        final CommentBean.ConBean item = getList().get(position);
        boolean isCopy = false;
        boolean isDelete = false;
        //长按时判断复制显示
        if (!TextUtils.isEmpty(item.getContent())) {
            isCopy = true;
        }
        //长按时判断是否有删除权限
        if (UserInfo.canDelete(item.getDiscussantId()) && !("5".equals(item.getContentType())) && UserInfo.isLogin()) {
            isDelete = true;
        }
        if (anchorCanDelete) {
            isDelete = true;
        }
        if (isCopy || isDelete) {
            CommentMenuDialog dialog = new CommentMenuDialog(context, isCopy, isDelete, new CommentMenuDialog.OptionSelectListener() {
                @Override
                public void onCopy() {
                    CommentMenuDialog.copy(context, item.getContent());
                }

                @Override
                public void onDelete() {
                    deleteComment(context, position, type);
                }
            });
            dialog.open();
        }
    }

    /**
     * Sends the comment id with fixed "0" and "" arguments plus the provider code.
     */
    private void sendPraise(final Context context, final int position) {
        CommentBean.ConBean item = getList().get(position);
        new CommentApi().sendPraise(context, item.getId(), "0",
                HttpClentLinkNet.providerCode, "", new AppCallBack<PraiseBean>(context) {
                    @Override
                    public void onResultOk(PraiseBean result) {
                        super.onResultOk(result);
                        // Tag 1 marks the comment liked and -1 unliked; any other tag keeps the
                        // flag. The count always takes the server sum, and the refresh redraws the
                        // row from that, replacing the optimistic display.
                        if (result.getTag() == 1) {
                            getList().get(position).setIsPraise(1);
                        } else if (result.getTag() == -1) {
                            getList().get(position).setIsPraise(0);
                        }
                        getList().get(position).setPraiseCount(result.getSum());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onResultError(PraiseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(context, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        // Redraws from the unchanged bean, which undoes the optimistic praise
                        // display.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Posts the comment itself on the default bus so a listener can start a reply to it.
     */
    public void sendCommentEvent(int postion) {
        final CommentBean.ConBean item = getList().get(postion);
        CommentGetFirstEvent event = new CommentGetFirstEvent();
        event.setComment(item);
        EventBus.getDefault().post(event);
    }

    public void setiPlayVoice(IPlayVoice iPlayVoice) {
        this.iPlayVoice = iPlayVoice;
    }

    /**
     * 播放语音接口
     */
    public interface IPlayVoice {
        void play(String url);
    }

    public void setiDeleteCommentSuc(IDeleteCommentSuc iDeleteCommentSuc) {
        this.iDeleteCommentSuc = iDeleteCommentSuc;
    }

    /**
     * 删除评论成功回调
     */
    public interface IDeleteCommentSuc {
        void onSucess(int position, boolean isFromReply);
    }

    public boolean isbPauseByCommentListern() {
        return bPauseByCommentListern;
    }

    /**
     * Setting the flag also stops any voice animation, whichever value is set.
     */
    public void setbPauseByCommentListern(boolean bPauseByCommentListern) {
        this.bPauseByCommentListern = bPauseByCommentListern;
        stopPlayVoiceAnim();
    }

    /**
     * 关闭语音动画
     */
    public void stopPlayVoiceAnim() {
        // Stops the animation and shows frame 0 so the icon returns to rest. It does nothing if no
        // voice was clicked, and the field keeps its reference afterwards.
        if (animPlayVoice != null) {
            animPlayVoice.stop();
            animPlayVoice.selectDrawable(0);
        }
    }

    /**
     * Holds one row's views; they are filled through ButterKnife.bind in the constructor below.
     */
    static class ViewHolder {
        /**
         * Avatar, loaded as a circle at a size that depends on fromType.
         */
        @Bind(R.id.head_img)
        ImageView headImg;
        //评论者昵称
        @Bind(R.id.name_txt)
        TextView nameTxt;
        //是否是主播
        @Bind(R.id.logo_img)
        ImageView logoImg;
        /**
         * Shows the reply count or a label, and clicking it starts a reply.
         */
        @Bind(R.id.comment_txt)
        TextView commentTxt;
        //评论内容
        @Bind(R.id.content_txt)
        RichText contentTxt;
        //图片
        @Bind(R.id.photo_gridview)
        AtMostGridView photoGridview;
        //语音
        @Bind(R.id.voice_txt)
        TextView voiceTxt;
        /**
         * Its drawable is cast to AnimationDrawable when the voice bar is clicked.
         */
        @Bind(R.id.voice_img)
        ImageView voiceImg;
        /**
         * Click target for voice playback, hidden when the comment has no voice URL.
         */
        @Bind(R.id.voice_layout)
        RelativeLayout voiceLayout;
        //评论时间
        @Bind(R.id.time_txt)
        TextView timeTxt;
        //子评论列表
        @Bind(R.id.comment_listView)
        AtMostListView commentListView;
        //更多
        @Bind(R.id.more_txt)
        TextView moreTxt;
        //点赞和取消点赞
        @Bind(R.id.good_txt)
        TextView goodTxt;
        /**
         * Pin toggle for the anchor, or a pinned label for other viewers.
         */
        @Bind(R.id.comment_top_text)
        TextView commentTopText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
