/*
 * Adapter that renders each paid question as a list row: an image grid, nested answers, an
 * optional voice clip, text, time, price and watch count, plus a panel that lets a viewer pay to
 * see the answers. Voice playback and answering are not done here; they are posted on the default
 * EventBus as VoiceEvent and AnswerEvent. Tapping the see-answer panel either takes the free path
 * or opens the pay dialog, whose confirmation calls createOrder. Both paths mark the item in the
 * adapter's list as viewed and paid, raise its watch count, redraw, call watchNotice and, when
 * showAll is set, post a WatchEvent.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.qa.QAListAdapter;
import com.dravovel.xlyt.module.qa.event.AnswerEvent;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 回答数据适配器
 */

public class QAExpertAnswerAdapter extends YAdapter<QARecommendBean> {
    private static final int SDK_PAY_FLAG = 1;

    /**
     * isExpert drives the operation layout and lets answers show without paying; showAll selects
     * the expanded text mode, is passed on to each QAListAdapter and decides whether a WatchEvent
     * is posted.
     */
    public QAExpertAnswerAdapter(final Context context, final List<QARecommendBean> dataList, final boolean isExpert, final boolean showAll) {
        super(context, dataList, R.layout.qa_expert_item_answer, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                // A holder is built and stored as the view's tag only when viewIsNull is true;
                // otherwise the tag from an earlier bind is reused, so state set then stays on the
                // views unless it is overwritten below.
                ViewHolder holder;
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final QARecommendBean bean = getList().get(position);

                // A new PicGridAdapter is created on each bind; a null or empty image list hides
                // the grid.
                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                    PicGridAdapter picGridAdapter = new PicGridAdapter(context, bean.getImgList());
                    holder.picGrid.setVisibility(View.VISIBLE);
                    holder.picGrid.setAdapter(picGridAdapter);
                } else {
                    holder.picGrid.setVisibility(View.GONE);
                }

                if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                    // The first flag comes from the logged-in user's expert status in UserInfo,
                    // not from the constructor's isExpert; the nested list is then made
                    // non-clickable and disabled.
                    QAListAdapter qaListAdapter = new QAListAdapter(context, bean.getQaList(), !UserInfo.isExpert(), bean.getExpertDelStatus(),showAll);
                    holder.listView.setVisibility(View.VISIBLE);
                    holder.listView.setAdapter(qaListAdapter);
                    holder.listView.setClickable(false);
                    holder.listView.setEnabled(false);
                } else {
                    holder.listView.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceLayout.setVisibility(View.GONE);
                } else {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    // The duration is shown with an S and a double quote appended, so 15 renders
                    // as 15S".
                    holder.voiceDurationTxt.setText(bean.getVoiceDuration() + "S\"");
                }

                // The listener is attached even when the voice layout is hidden; it only posts the
                // clip's URL for a subscriber to handle.
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceEvent event = new VoiceEvent();
                        event.setUrl(bean.getVoiceUrl());
                        EventBus.getDefault().post(event);
                    }
                });

                // With no text the tag label gets a top margin of 10 density units, e.g. 30 pixels
                // at density 3.0; with text the margin is set back to zero.
                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.contentTxt.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) lp).setMargins(0, (int) (Screen.density * 10), 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                } else {
                    // replaceText is called with 999 and the line limit raised to 999 in showAll
                    // mode, or with 3 otherwise.
                    holder.contentTxt.setShowAll(showAll);
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getContent());
                    if (showAll){
                        holder.contentTxt.replaceText(999);
                        holder.contentTxt.setMaxLines(999);
                    }else {
                        holder.contentTxt.replaceText(3);
                    }

                    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) lp).setMargins(0, 0, 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                }

                // The question price uses getChargeAmount with Constants.xnbName appended, while
                // the see-answer label further down uses getMinCharge.
                holder.questionTimeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()) + " 提问");
                holder.questionPriceTxt.setText("价值" + bean.getChargeAmount() + Constants.xnbName);
                holder.watchNumTxt.setText(String.valueOf(bean.getWatchNum()));
                // Hidden when the logged-in user is not an expert according to UserInfo.
                if (!UserInfo.isExpert()) {
                    holder.addAnswerTxt.setVisibility(View.GONE);
                }

                // Posts an AnswerEvent carrying the bean, with type 3 when the question already
                // has answers and type 1 when it has none.
                holder.addAnswerTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnswerEvent event = new AnswerEvent();
                        if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                            event.setType(3);
                        } else {
                            event.setType(1);
                        }
                        event.setBean(bean);
                        EventBus.getDefault().post(event);
                    }
                });

                if (isExpert) {
                    holder.optLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.optLayout.setVisibility(View.GONE);
                }

                // Experts and items with getEnableView() == 1 hide the see-answer panel and show
                // the answer list only if answers exist; everyone else sees the panel and no
                // answers.
                if (bean.getEnableView() == 1 || isExpert) {
                    holder.seeAnswerLayout.setVisibility(View.GONE);
                    holder.listView.setVisibility(bean.getQaList() != null && bean.getQaList().size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    holder.seeAnswerLayout.setVisibility(View.VISIBLE);
                    holder.listView.setVisibility(View.GONE);
                }

                // Logged-out users, with Constants.userMode null, are sent to LoginActivity. The
                // free path needs getEnableView() == 1, getIsFee() == 0 and an expert id different
                // from the user's own; it calls watchNotice before setIsFee(1), so watchNotice
                // still sees the item as free and sends 0. Every other case opens the pay dialog.
                holder.seeAnswerVoiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constants.userMode == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            if (bean.getEnableView() == 1 && bean.getIsFee()==0 && bean.getExpertId() != UserInfo.getExpertId()) {
                                watchNotice(context,position);
                                // The item is updated locally without waiting for a server reply:
                                // after setIsFee(1) it no longer matches the free check, so the
                                // redraw shows the answer list and the priced label; a watch count
                                // of 7 becomes 8.
                                getList().get(position).setEnableView(1);
                                getList().get(position).setIsFee(1);
                                int num = getList().get(position).getWatchNum();
                                getList().get(position).setWatchNum(num + 1);
                                notifyDataSetChanged();
                                sendWatchNotice(showAll, bean.getQuestionId());
                            }else {
                                showPayDialog(context,position,showAll);
                            }
                        }
                    }
                });

                //是免费
                if (bean.getEnableView() == 1 && bean.getIsFee()==0 && !isExpert){
                    // Overrides the visibility chosen above: for a non-expert viewing a free item,
                    // the answers stay hidden behind the panel and the label reads as free;
                    // otherwise the label shows the minimum charge plus Constants.xnbName.
                    holder.listView.setVisibility(View.GONE);
                    holder.seeAnswerLayout.setVisibility(View.VISIBLE);
                    holder.voicePriceTxt.setText("限时免费围观");
                }else {
                    holder.voicePriceTxt.setText(bean.getMinCharge() + Constants.xnbName + "围观一下");
                }

                // The expert info block is hidden on every row.
                holder.expertInfoLayout.setVisibility(View.GONE);
            }
        });
    }

    /**付费弹框*/
    private void showPayDialog(final Context context, final int position,final boolean showAll){
        // Shows a virtual-coin purchase dialog priced at the item's minimum charge; confirming
        // calls createOrder for the same position and showAll, cancelling does nothing.
        DialogShow.virtualCoinBuyDialog(context, 2, String.valueOf(getList().get(position).getMinCharge()), "问答围观", "", "1", "", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                createOrder(context,position,showAll);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**生成订单*/
    private void createOrder(final Context context, final int position,final boolean showAll){
        // The bean is read once here, while the success callback indexes the list by position
        // again, so position must still point at the same item when the reply arrives.
        final QARecommendBean bean = getList().get(position);
        QAApi qaApi = new QAApi();
        // Sends the minimum charge, the expert id, the question id, the literal 4 and the current
        // user's id.
        qaApi.sendQuestionAnswer(context,String.valueOf(bean.getMinCharge()),"",bean.getExpertId(),"",bean.getQuestionId(),"4", UserInfo.getUser().getId(),"","","",new CallBack<ReplyResultBean>(context,true){
            @Override
            public void onResultOk(ReplyResultBean result) {
                // On success the item is marked viewed and paid, its watch count raised, and the
                // balance taken from the reply; watchNotice runs last, after setIsFee(1), so it
                // reports the view as paid and sends 1.
                super.onResultOk(result);
                getList().get(position).setEnableView(1);
                getList().get(position).setIsFee(1);
                int num = getList().get(position).getWatchNum();
                getList().get(position).setWatchNum(num + 1);
                notifyDataSetChanged();
                sendWatchNotice(showAll,bean.getQuestionId());
                UserInfo.setMoney(result.getBalance());
                watchNotice(context,position);
            }

            @Override
            public void onResultError(ReplyResultBean result) {
                // On error the reply's description is shown as a toast and the reply's balance is
                // still copied into UserInfo.
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
                UserInfo.setMoney(result.getBalance());
            }
        });
    }

    //围观通知
    private void watchNotice(final Context context, int position) {
        // The free flag is recomputed from the item's current state, so the caller's ordering
        // decides it: enableView 1 with isFee 0 sends 0, anything else sends 1. The success
        // callback only calls the base handler.
        QARecommendBean bean = getList().get(position);
        boolean isFree = bean.getEnableView() == 1 && bean.getIsFee()==0;
        new QAApi().watchNotice(context, UserInfo.getUser().getId(), bean.getQuestionId(), isFree ? String.valueOf(0) : String.valueOf(1), new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
            }
        });
    }

    /**
     * Posts a WatchEvent with the question id only when the adapter was built with showAll true,
     * which callers pass in as isFromDetail.
     */
    private void sendWatchNotice(boolean isFromDetail,String id){
        if (isFromDetail){
            WatchEvent event = new WatchEvent();
            event.setQuestionId(id);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * ButterKnife fills each annotated field from the row view by id when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.expand_text_view)
        EllipseTextView contentTxt;
        @Bind(R.id.listView)
        AtMostListView listView;
        @Bind(R.id.voice_duration_txt)
        TextView voiceDurationTxt;
        @Bind(R.id.question_price_txt)
        TextView questionPriceTxt;
        @Bind(R.id.question_time_txt)
        TextView questionTimeTxt;
        @Bind(R.id.pic_grid)
        GridView picGrid;
        @Bind(R.id.watch_num_txt)
        TextView watchNumTxt;
        @Bind(R.id.tag_txt)
        TextView tagTxt;
        @Bind(R.id.voice_layout)
        LinearLayout voiceLayout;
        @Bind(R.id.add_answer_txt)
        TextView addAnswerTxt;
        @Bind(R.id.share_img)
        ImageView shareImg;
        @Bind(R.id.opt_layout)
        LinearLayout optLayout;
        @Bind(R.id.expert_info_layout)
        RelativeLayout expertInfoLayout;
        @Bind(R.id.see_answer_layout)
        LinearLayout seeAnswerLayout;
        @Bind(R.id.voice_price_txt)
        TextView voicePriceTxt;
        @Bind(R.id.see_answer_voice_layout)
        LinearLayout seeAnswerVoiceLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
