/*
 * Shows one interaction block for a played program: a vote, an anchor topic, a campaign banner or,
 * for a host without a live video id, an entry to create one. getTopic fetches the data and picks
 * the first non-empty kind in that order; initCommonView, initVoteView, initTopicView and
 * initCampaignView then toggle layout visibility and fill it, and postEvent tells the parent
 * whether anything is shown. Voting, praising and deleting each call a server API and update views
 * in their callbacks, which check the bound views for null because onDestroyView unbinds them. The
 * factory methods also set static fields, so the latest factory call decides fromPath and isLive
 * for every instance.
 */
package com.dravovel.xlyt.module.play.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.topic.TopicApi;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.TopicVoteBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.Api.topic.bean.VoteResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.preview.ComputeBoundsUtil;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.TopicPublishEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.WechatMatrixUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.DialogShow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 话题
 */
public class TopicFragment extends AppFragment {
    @Bind(R.id.content_txt)
    TextView contentTxt;
    @Bind(R.id.photo_gridview)
    AtMostGridView photoGridview;
    @Bind(R.id.more_txt)
    TextView moreTxt;
    @Bind(R.id.add_layout)
    LinearLayout addLayout;
    @Bind(R.id.user_layout)
    LinearLayout userLayout;
    @Bind(R.id.topic_titme_txt)
    TextView topicTitmeTxt;
    @Bind(R.id.good_txt)
    TextView goodTxt;
    @Bind(R.id.time_txt)
    TextView timeTxt;
    @Bind(R.id.comment_txt)
    TextView commentTxt;
    @Bind(R.id.comment_divider_line)
    View commentDividerLine;
    @Bind(R.id.voice_txt)
    TextView voiceTxt;
    @Bind(R.id.divider_img)
    ImageView dividerImg;
    @Bind(R.id.delete_txt)
    TextView deleteTxt;
    @Bind(R.id.topic_layout)
    LinearLayout topicLayout;
    @Bind(R.id.comment_listView)
    AtMostListView commentListView;
    @Bind(R.id.select_listView)
    AtMostListView selectListView;
    @Bind(R.id.vote_layout)
    LinearLayout voteLayout;
    @Bind(R.id.vote_listView)
    AtMostListView voteListView;
    @Bind(R.id.time_vote_txt)
    TextView timeVoteTxt;
    @Bind(R.id.delete_vote_txt)
    TextView deleteVoteTxt;
    @Bind(R.id.campaign_img)
    ImageView campaignImg;
    @Bind(R.id.campaign_txt)
    TextView campaignTxt;
    @Bind(R.id.campaign_layout)
    LinearLayout campaignLayout;

    private View view;
    private Context context;
    private TopicBean topicBean;
    private VoteInfoBean voteBean;
    private CampaignBean campaignBean;
    /**
     * Static, so shared by all instances: getSingleInstance sets 0, getInstance sets 1 without a
     * live video id and 2 with one. Only 0 (with isLive) and 1 (with a current entity of type "1")
     * lead to liveRecord calls in vote and on the campaign click.
     */
    private static int fromPath = 0;//0直播详情，1回看详情
    private String programId, liveVideoId, anchorId;
    /**
     * Static and set only by getSingleInstance; read only together with fromPath == 0.
     */
    private static boolean isLive;
    private PicMatchWidthGridAdapter picGridAdapter;
    /**
     * Given to the grid adapter at creation and passed to the preview when a grid cell is tapped.
     */
    private List<ImgListBean> picList = new ArrayList<>();
    /**
     * Set when a user without an id taps a vote option and is sent to login, so onResume fetches
     * again on return. Nothing here resets it, so each later resume while logged in also fetches.
     */
    private boolean isFormLogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_play_topic, null);
        // Binding must come before initView, which touches the bound views and starts the first
        // fetch.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 直播、回看数据到来
     */
    public static final TopicFragment getInstance(String programId, String columnId, String channelId, String liveVideoId, List<AnchorpersonListEntity> anchorpersonList) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programId", programId);
        bundle.putString("columnId", columnId);
        bundle.putString("channelId", channelId);
        bundle.putString("liveVideoId", liveVideoId);
        bundle.putSerializable("anchorpersonList", (Serializable) anchorpersonList);
        fragment.setArguments(bundle);
        // Writes the static fromPath, which every existing instance also reads.
        if (TextUtils.isEmpty(liveVideoId)) {//回看
            fromPath = 1;
        } else {//直播
            fromPath = 2;
        }
        return fragment;
    }

    /**
     * 单点
     */
    public static final TopicFragment getSingleInstance(String programId, String columnId, String channelId, String anchorId, boolean isLive) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programId", programId);
        bundle.putString("columnId", columnId);
        bundle.putString("channelId", channelId);
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        TopicFragment.isLive=isLive;
        fromPath = 0;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events are received only between these two
        // callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 话题发布成功后刷新界面
     */
    @Subscribe
    public void onEvent(TopicPublishEvent event) {
        // Only type 0 triggers a refetch; the context check skips events that arrive before
        // onAttach.
        if (context != null && (event.getType() == 0)) {
            getTopic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches after a login started from a vote tap, so the fresh user id is sent and the
        // vote state reflects it.
        if (Constants.userMode != null && Constants.isLogin && isFormLogin) {
            getTopic();
        }
    }

    private void initView() {
        commentDividerLine.setVisibility(View.GONE);
        // String.valueOf turns a missing programId into the text "null" rather than null.
        programId = String.valueOf(getArguments().getString("programId"));
        // May be null or empty; empty means replay or on-demand use, and most branches below test
        // it with TextUtils.isEmpty.
        liveVideoId = getArguments().getString("liveVideoId");
        anchorId = getArguments().getString("anchorId");
        // Of the views hidden here, only addLayout is made visible again, by getTopic and the
        // delete callbacks.
        addLayout.setVisibility(View.GONE);
        voiceTxt.setVisibility(View.GONE);
        commentListView.setVisibility(View.GONE);
        moreTxt.setVisibility(View.GONE);
        commentTxt.setVisibility(View.GONE);
        userLayout.setVisibility(View.GONE);

        picGridAdapter = new PicMatchWidthGridAdapter(context, picList);
        // The cast requires the grid's parent to be a LinearLayout; the width is forced to match
        // the parent whatever the layout file says.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoGridview.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        photoGridview.setLayoutParams(params);
        photoGridview.setAdapter(picGridAdapter);
        photoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Records the on-screen bounds of each cell's pic_img into picList before the
                // preview opens at the tapped position.
                ComputeBoundsUtil.computeBoundsBackward(photoGridview, R.id.pic_img, picList);
                PreviewImageUtil.startActivity(context, picList, pos);
            }
        });
        // First fetch; later fetches come from onEvent and onResume.
        getTopic();
    }


    /**
     * 初始化投票选票
     */
    private void initRadioGroup() {
        // Guards against a fetch answer arriving after the views were unbound; voteBean is set by
        // getTopic before this runs.
        if (voteListView != null) {
            voteListView.setVisibility(View.GONE);
            selectListView.setVisibility(View.VISIBLE);
            // Without options the choice list is shown with no adapter, so nothing can be tapped.
            if (voteBean.getOption() != null) {
                selectAdapter = new SelectAdapter(context, voteBean.getOption());
                selectListView.setAdapter(selectAdapter);
                selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // A user counts as logged in when the id is non-empty; the tapped row
                        // position is passed as the option index.
                        if (!TextUtils.isEmpty(UserInfo.getUser().getId())) {
                            vote(position);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            isFormLogin = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * 投票
     */
    private void vote(final int index) {
        // The index is the row position in the choice list, which was built from this same option
        // list, so it maps directly to an option id.
        String optionId = String.valueOf(voteBean.getOption().get(index).getId());
        new TopicApi().vote(context, optionId, UserInfo.getUser().getId(), voteBean.getId(), new CallBack<VoteResultBean>(context) {
            @Override
            public void onResultError(VoteResultBean result) {
                // The base callback runs first, then the server message is shown; when the error
                // still carries options, the results are shown as on success, but without the
                // liveRecord call.
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
                if(result.getOption()!=null){
                    setOptionResult(index,result);
                }
            }

            @Override
            public void onResultOk(VoteResultBean result) {
                super.onResultOk(result);
                setOptionResult(index,result);

                // Behaviour code 202 is sent only from a single-point live page or a replay whose
                // current entity type is "1"; fromPath 2 never records.
                if (fromPath == 0 && isLive) {//直播详情
                    UserBehaviourHttp.liveRecord(voteBean.getColumnId(), programId, voteBean.getId(), 202);
                }
                if (fromPath == 1 && Constants.curEntity != null && ("1").equals(Constants.curEntity.getType())) {//回看详情
                    UserBehaviourHttp.liveRecord(voteBean.getColumnId(), programId, voteBean.getId(), 202);
                }
            }
        });
    }


    /**
     * Reached only from vote, whose listener exists only when initRadioGroup created
     * selectAdapter, so the adapter is not null here. It marks the chosen option, swaps the choice
     * list for results built from the server's options rather than voteBean's, then sends a
     * behaviour record.
     */
    public void setOptionResult(int index,VoteResultBean result){
        selectAdapter.getList().get(index).setIsCheck(1);
        selectAdapter.notifyDataSetChanged();
        // An answer that comes after onDestroyView finds the lists unbound; the vote still counts.
        if (voteListView != null) {
            voteListView.setVisibility(View.VISIBLE);
            selectListView.setVisibility(View.GONE);
            if (result != null) {
                VoteAdapter adapter = new VoteAdapter(context, result.getOption());
                voteListView.setAdapter(adapter);
            }
        }
        // Without a live video id a program record with code "10" is sent, and only when a current
        // entity exists; with one, a video count with "6" is sent instead.
        if (TextUtils.isEmpty(liveVideoId)) {
            if (Constants.curEntity != null) {
                UserBehaviourHttp.User_Program("10", voteBean.getBroadcastingId(), Constants.curEntity.getBroadcastName(), voteBean.getColumnId(), Constants.curEntity.getName());
            }
        } else {
            UserBehaviourHttp.countVideo(liveVideoId, "", "6", "0");
        }
    }

    /**
     * 接口获取话题
     */
    public void getTopic() {
        // Sends the current user id and liveVideoId so the server can report per-user state such
        // as isVote and isPraise.
        new TopicApi().getTopic(context, programId, UserInfo.getUser().getId(), liveVideoId, new CallBack<TopicVoteBean>(context) {
            @Override
            public void onResultOk(TopicVoteBean result) {
                super.onResultOk(result);
                // Cleared on every successful answer so a refetch does not append the same images
                // twice; initCommonView refills it for votes and topics only.
                picGridAdapter.getList().clear();
                // Vote wins over topic, and topic over campaign; only the first element of each
                // list is used. For example, an answer with one vote and two topics shows just the
                // vote.
                if (result.getVoteInfo() != null && result.getVoteInfo().size() > 0) {
                    voteBean = result.getVoteInfo().get(0);
                    initCommonView(voteBean.getTitle(), voteBean.getImgList());
                    initVoteView();
                    postEvent(true);
                } else if (result.getTopicInfo() != null && result.getTopicInfo().size() > 0) {
                    topicBean = result.getTopicInfo().get(0);
                    initCommonView(topicBean.getContent(), topicBean.getImgList());
                    initTopicView();
                    postEvent(true);
                } else if (result.getCampaignInfo() != null && result.getCampaignInfo().size() > 0) {
                    campaignBean = result.getCampaignInfo().get(0);
                    initCampaignView();
                    postEvent(true);
                } else {
                    // With nothing to show, only a host without a live video id gets the creation
                    // entry and a visible block; everyone else gets a hidden block and the parent
                    // is told it is empty.
                    if (isHost() && TextUtils.isEmpty(liveVideoId)) {//只有直播是主播才可添加话题
                        // View checks here and below cover answers arriving after onDestroyView
                        // unbinds; postEvent still runs either way.
                        if (addLayout != null) {
                            addLayout.setVisibility(View.VISIBLE);
                            topicLayout.setVisibility(View.GONE);
                            voteLayout.setVisibility(View.GONE);
                            campaignLayout.setVisibility(View.GONE);
                            dividerImg.setVisibility(View.VISIBLE);
                        }
                        postEvent(true);
                    } else {
                        if (dividerImg != null) {
                            campaignLayout.setVisibility(View.GONE);
                            dividerImg.setVisibility(View.GONE);
                        }
                        postEvent(false);
                    }
                }
            }

            @Override
            public void onResultError(TopicVoteBean result) {
                super.onResultError(result);
                // Errors and empty answers both report an empty block so the parent can hide it.
                postEvent(false);
            }

            @Override
            public void onNull() {
                super.onNull();
                postEvent(false);
            }
        });
    }

    /**
     * 向外一级Activity或Fragment传递事件
     */
    private void postEvent(boolean isShowLayout) {
        // Posts EmptyDataEvent on the default bus for the enclosing Activity or Fragment;
        // isShowLayout true means the block has content or a creation entry.
        EmptyDataEvent event = new EmptyDataEvent();
        event.setShowLayout(isShowLayout);
        EventBus.getDefault().post(event);
    }

    /**
     * 删除话题
     */
    private void deleteTopic(String isSingle) {
        // isSingle is "1" to remove this topic and "0" to remove all, as chosen in onClick.
        // topicBean is set, because the delete button is shown only by initTopicView after
        // getTopic stored it.
        new TopicApi().removeTopic(context, programId, UserInfo.getUser().getAnchorpersonId(), String.valueOf(topicBean.getId()), topicBean.getColumnId(), liveVideoId, isSingle, new CallBack<BaseBean>(context) {
            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                // Unbinding in onDestroyView nulls the layouts; a rebuilt view fetches the topic
                // again.
                if (topicLayout == null) {
                    return;
                }
                // Like getTopic, the creation entry returns only when there is no live video id.
                if (TextUtils.isEmpty(liveVideoId)) {//直播话题被删除
                    addLayout.setVisibility(View.VISIBLE);
                }
                topicLayout.setVisibility(View.GONE);
                voteLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 删除投票
     */
    private void deleteVote(String isSingle) {
        // Same flow as deleteTopic but removes the vote identified by voteBean's id and column.
        new TopicApi().removeVote(context, programId, UserInfo.getUser().getAnchorpersonId(), voteBean.getColumnId(), voteBean.getId(), liveVideoId, isSingle, new CallBack<BaseBean>(context) {
            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (topicLayout == null) {
                    return;
                }
                if (TextUtils.isEmpty(liveVideoId)) {//直播话题被删除
                    addLayout.setVisibility(View.VISIBLE);
                }
                topicLayout.setVisibility(View.GONE);
                voteLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 发送点赞
     */
    private void sendPraise() {
        // The icon and count change before the request to give immediate feedback; topicBean
        // itself is changed only by the server answer. For example, isPraise 0 with praiseNum 5
        // shows the selected icon and 6 at once.
        if (topicBean.getIsPraise() == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
            // Icons are drawn at two thirds of their intrinsic size with integer division, so a 60
            // by 60 drawable becomes 40 by 40.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            goodTxt.setCompoundDrawables(drawable, null, null, null);
            goodTxt.setText(String.valueOf(topicBean.getPraiseNum() + 1));
        } else if (topicBean.getIsPraise() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            goodTxt.setCompoundDrawables(drawable, null, null, null);
            // Keeps the shown count from going below zero when unpraising a count of 0.
            if (topicBean.getPraiseNum() > 0) {
                goodTxt.setText(String.valueOf(topicBean.getPraiseNum() - 1));
            }
        }
        // "2" is the kind of target sent with the topic id, along with the provider code from
        // HttpClentLinkNet.
        new CommentApi().sendPraise(context, String.valueOf(topicBean.getId()), "2", HttpClentLinkNet.providerCode, "", new AppCallBack<PraiseBean>(context) {
            @Override
            public void onResultOk(PraiseBean result) {
                super.onResultOk(result);
                // A view gone since the tap has nothing to show; a rebuilt one fetches the topic again.
                if (goodTxt == null) {
                    return;
                }
                // Tag 1 means now praised and -1 now unpraised; any other tag keeps the current
                // icon and isPraise but still applies the count below.
                if (result.getTag() == 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                    goodTxt.setCompoundDrawables(drawable, null, null, null);
                    topicBean.setIsPraise(1);
                } else if (result.getTag() == -1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                    goodTxt.setCompoundDrawables(drawable, null, null, null);
                    topicBean.setIsPraise(0);
                }
                // The server sum replaces the optimistic count, so a mismatch is corrected here;
                // for example, a sum of 7 shows 7 even if 6 was shown at the tap.
                topicBean.setPraiseNum(result.getSum());
                goodTxt.setText(String.valueOf(result.getSum()));
            }

            @Override
            public void onResultError(PraiseBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }


    /**
     * 展示互动公共布局部分
     */
    private void initCommonView(String title, List<ImgListBean> picList) {
        // Hides the time, delete and praise views so that initVoteView or initTopicView can show
        // only those its kind uses.
        if (topicLayout != null) {
            topicLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            campaignLayout.setVisibility(View.GONE);
            timeTxt.setVisibility(View.GONE);
            timeVoteTxt.setVisibility(View.GONE);
            deleteTxt.setVisibility(View.GONE);
            deleteVoteTxt.setVisibility(View.GONE);
            goodTxt.setVisibility(View.GONE);
            dividerImg.setVisibility(View.VISIBLE);
            //话题和投票内容
            if (!TextUtils.isEmpty(title)) {
                contentTxt.setVisibility(View.VISIBLE);
                contentTxt.setLinksClickable(true);
                contentTxt.setLinkTextColor(Color.BLUE);
                contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
                contentTxt.setText(Html.fromHtml(title));
                contentTxt.setTextSize(16);
                contentTxt.setTextColor(getResources().getColor(R.color.font_content));
            }

            //话题和投票缩略图
            if (picList != null) {
                photoGridview.setVisibility(View.VISIBLE);
                picGridAdapter.getList().addAll(picList);
                picGridAdapter.notifyDataSetChanged();
            } else {
                photoGridview.setVisibility(View.GONE);
            }
        }
    }

    /***********话题和投票***********/
    private SelectAdapter selectAdapter;

    /**
     * 初始化投票互动(投票、查看结果)
     */
    private void initVoteView() {
        // Delete is shown only to hosts. A vote with isVote 1 shows its results straight from
        // voteBean's options; any other value shows the choice list.
        if (topicTitmeTxt != null) {
            topicTitmeTxt.setText("互动投票");
            voteLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            timeVoteTxt.setVisibility(View.VISIBLE);
            timeVoteTxt.setText(TimerUtils.getFormatTime(voteBean.getCreateTime()));
            if (isHost()) {
                deleteVoteTxt.setVisibility(View.VISIBLE);
            }
            //展示投票结果
            if (voteBean.getIsVote() == 1) {
                voteListView.setVisibility(View.VISIBLE);
                selectListView.setVisibility(View.GONE);
                VoteAdapter adapter = new VoteAdapter(context, voteBean.getOption());
                voteListView.setAdapter(adapter);
            } else {
                //初始化投票选项
                initRadioGroup();
            }
        }
    }

    /**************话题********************/
    /**
     * 初始化话题互动
     */
    private void initTopicView() {
        // The title falls back to a fixed label when empty; UserInfo.isPraise turns isPraise into
        // the icon state. The praise tap counts a user as logged out only when the id is null,
        // unlike the vote tap, which also treats an empty id that way.
        if (addLayout != null) {
            addLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);
            goodTxt.setText(String.valueOf(topicBean.getPraiseNum()));
            goodTxt.setVisibility(View.VISIBLE);
            timeTxt.setVisibility(View.VISIBLE);
            timeTxt.setText(TimerUtils.getFormatTime(topicBean.getCreateTime()));
            if (isHost()) {
                deleteTxt.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(topicBean.getTitle())) {
                topicTitmeTxt.setText("主播话题");
            } else {
                topicTitmeTxt.setText(topicBean.getTitle());
            }
            //显示点赞
            if (UserInfo.isPraise(topicBean.getIsPraise())) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                goodTxt.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                goodTxt.setCompoundDrawables(drawable, null, null, null);
            }
            goodTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfo.getUser().getId() == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        sendPraise();
                    }
                }
            });
        }
    }


    /**
     * Hides the topic, vote, creation and divider views so that only the banner shows; the logo is
     * resized to the screen width by 142 before loading.
     */
    private void initCampaignView() {
        if (topicLayout != null) {
            topicLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);
            campaignLayout.setVisibility(View.VISIBLE);
            dividerImg.setVisibility(View.GONE);
            campaignTxt.setText(campaignBean.getTitle());
            YPic.with(context).into(campaignImg).placeHolder(R.drawable.default_play).highLevel(true).resize(YPic.screenWidth, 142).load(campaignBean.getLogo());
        }
    }

    /**
     * The clicked view is identified by comparing it with the bound fields.
     */
    @OnClick({R.id.delete_txt, R.id.delete_vote_txt, R.id.add_layout, R.id.campaign_img})
    public void onClick(View v) {

        if (v == deleteTxt) {
            // With a live video id only single deletion is offered; without one a dialog chooses
            // between "1" for one item and "0" for all.
            if (!TextUtils.isEmpty(liveVideoId)) {//回看详情只能删除单条话题
                deleteTopic("1");
            } else {//直播详情删除话题或全部话题
                DialogShow.showInteractDeleteDialog(context, new DialogShow.InteractDeleteCallBack() {
                    @Override
                    public void onChoose(boolean isSingle) {
                        if (isSingle) {//删除单条话题
                            deleteTopic("1");
                        } else {//删除全部话题
                            deleteTopic("0");
                        }
                    }
                });
            }
        } else if (v == deleteVoteTxt) {
            if (!TextUtils.isEmpty(liveVideoId)) {//回看详情删除单条投票
                deleteVote("1");
            } else {//直播详情删除投票或全部投票
                DialogShow.showInteractDeleteDialog(context, new DialogShow.InteractDeleteCallBack() {
                    @Override
                    public void onChoose(boolean isSingle) {
                        if (isSingle) {//删除单条投票
                            deleteVote("1");
                        } else {//删除全部投票
                            deleteVote("0");
                        }
                    }
                });
            }
        } else if (v == addLayout) {
            //创建互动
            final InteractDialog dialog = new InteractDialog(context, new InteractDialog.InteractListener() {
                @Override
                public void onChoseTopic() {
                    startActivity(new Intent(context, NewTopicActivity.class).putExtra("programId", getArguments().getString("programId")).putExtra("channelId", getArguments().getString("channelId")).putExtra("columnId", getArguments().getString("columnId")).putExtra("liveVideoId", getArguments().getString("liveVideoId")));
                }

                @Override
                public void onChoseVote() {
                    startActivity(new Intent(context, CreateVoteActivity.class).putExtra("programId", getArguments().getString("programId")).putExtra("channelId", getArguments().getString("channelId")).putExtra("columnId", getArguments().getString("columnId")).putExtra("liveVideoId", getArguments().getString("liveVideoId")));
                }
            });
            dialog.open();
        } else if (v == campaignImg) {
            // Activity type 1 passes the URL through WechatMatrixUtil and also hands the raw URL
            // on with the flag true; other types pass the raw URL, the creation time and false.
            if (campaignBean.getActivityType() == 1) {
                JumpUtil.jumpEvent(context, WechatMatrixUtil.getWeChatMatrix(campaignBean.getUrl()), campaignBean.getTitle(), campaignBean.getColumnId(), campaignBean.getLogo(), "0", campaignBean.getUrl(), "", true);
            } else {
                JumpUtil.jumpEvent(context, campaignBean.getUrl(), campaignBean.getTitle(), campaignBean.getColumnId(), campaignBean.getLogo(), "0", "", campaignBean.getCreateTime(), false);
            }
            // Behaviour code 212 is sent under the same two conditions as the vote's 202.
            if (fromPath == 0 && isLive) {//直播详情
                UserBehaviourHttp.liveRecord(campaignBean.getColumnId(), programId, campaignBean.getId(), 212);
            }
            if (fromPath == 1 && Constants.curEntity != null && ("1").equals(Constants.curEntity.getType())) {//回看详情
                UserBehaviourHttp.liveRecord(campaignBean.getColumnId(), programId, campaignBean.getId(), 212);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why the callbacks above check views
        // before using them.
        ButterKnife.unbind(this);
        // Ends the event subscription that onActivityCreated started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回当前用户是否是当前程序或直播或回看的主播
     */
    private boolean isHost() {
        if (!TextUtils.isEmpty(liveVideoId)) {//直播回看
            return UserInfo.isVideoHost(liveVideoId);
        } else {
            if (!TextUtils.isEmpty(anchorId)) {//单点
                return UserInfo.getAnchorId().equals(anchorId);
            } else {//点播
                if (UserInfo.isProgramHost(programId)) {
                    return true;
                } else {//在节目主播列表中查找当前用户
                    // The list exists only when getInstance created this fragment; a missing or
                    // empty list gives false.
                    List<AnchorpersonListEntity> anchorpersonList = (List<AnchorpersonListEntity>) getArguments().getSerializable("anchorpersonList");
                    if (anchorpersonList == null || anchorpersonList.size() == 0) return false;
                    for (AnchorpersonListEntity anchorpersonListEntity : anchorpersonList) {
                        // An entry matches when its anchorperson id equals the current user's
                        // anchorperson user id; the first match returns true.
                        if (anchorpersonListEntity.getAnchorpersonId().equals(UserInfo.getAnchorpersonUserId())) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
    }
}
