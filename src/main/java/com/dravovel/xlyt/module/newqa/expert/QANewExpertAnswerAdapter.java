/*
 * Fills each row of a list of question entries and handles the purchase flow that unlocks viewing
 * an answer. The binder shows the first image with a count of the rest, the content text, a
 * follow-up status for experts, and a bubble whose label and click action depend on whether the
 * entry is bought and whether it is free. Tapping an unbought entry goes through login or a coin
 * dialog to createOrder. When that succeeds, the entry is marked bought, its watch count goes up,
 * the list refreshes, the stored balance is updated and the watch is reported to the server.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.QASubListItemBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class QANewExpertAnswerAdapter extends YAdapter<QARecommendBean> {
    private static final int SDK_PAY_FLAG = 1;

    /**
     * isExpert switches each row between the expert form (status line, no bubble) and the viewer
     * form (bubble shown).
     */
    public QANewExpertAnswerAdapter(Context context, List<QARecommendBean> list, boolean isExpert, boolean showAll) {
        super(context, list, R.layout.qa_expert_new_item_question, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View convertView, ViewGroup parent, boolean isNewView) {
                final QARecommendBean bean = getList().get(position);
                // Rows are held by QANewExpertQuestionAdapter.ViewHolder, built over the same
                // layout id, and a recycled row gets its holder back from the view tag set when
                // the row was first inflated.
                QANewExpertQuestionAdapter.ViewHolder holder;
                if (isNewView) {
                    holder = new QANewExpertQuestionAdapter.ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (QANewExpertQuestionAdapter.ViewHolder) convertView.getTag();
                }
                if ((bean.getImgList() != null) && (bean.getImgList().size() > 0)) {
                    holder.rlImg.setVisibility(View.VISIBLE);
                    // The badge counts the images beyond the first: three images show "+2", and a
                    // single image hides the badge.
                    if (bean.getImgList().size() > 1) {
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        holder.tvImgNum.setText("+" + String.valueOf(bean.getImgList().size() - 1));
                    } else {
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                    YPic.with(context).into(holder.ivImg).resize(90, 90).placeHolder(R.drawable.default_play).load(bean.getImgList().get(0).getUrl());
                    // With the image shown the text may run to four lines, otherwise to three.
                    holder.rtContent.setMaxLines(4);
                } else {
                    holder.rlImg.setVisibility(View.GONE);
                    holder.rtContent.setMaxLines(3);
                }
                if (!TextUtils.isEmpty(bean.getContent())) {
                    holder.rtContent.setText(bean.getContent());
                } else {
                    holder.rtContent.setText("");
                }
                // Reset first because rows are recycled. It becomes visible again only for an
                // expert whose last qaList entry has type 2, and then it reads "待追答" in the skin's
                // primary color.
                holder.tvStatus.setVisibility(View.GONE);
                if (!isExpert) {
                    holder.tvBubble.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBubble.setVisibility(View.GONE);
                    if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                        if (bean.getQaList().get(bean.getQaList().size() - 1).getType() == 2) {
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText("待追答");
                            holder.tvStatus.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                        }
                    }
                }
                // Clears the listener icon that a recycled row may still carry from the voice-only
                // case below, which sets it again when that case applies.
                holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The listener captures this bind's bean and position, so each rebind replaces it
                // with one for the row's current entry.
                holder.tvBubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // enableView 0 sends a signed-out user to login and gives a signed-in user
                        // the coin dialog. enableView 1 with isFee 0 opens the detail screen. A
                        // paid entry whose first answer is voice only (voice URL set, content
                        // empty, image list null) posts a VoiceEvent with that URL instead, and
                        // anything else opens detail. Other enableView values do nothing.
                        if (bean.getEnableView() == 0) {//未购买
                            if (!UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                showPayDialog(context, position, false);
                            }
                        } else if (1 == bean.getEnableView()) {//已购买
                            if (bean.getIsFee() == 0) {//免费回答
                                goToDetail(context, position);
                            } else {//非免费回答
                                if ((bean.getQaList() != null) && (bean.getQaList().size() > 0)) {
                                    if (!TextUtils.isEmpty(bean.getQaList().get(0).getVoiceUrl()) && TextUtils.isEmpty(bean.getQaList().get(0).getContent()) && bean.getQaList().get(0).getImgList() == null) {
                                        VoiceEvent event = new VoiceEvent();
                                        event.setUrl(bean.getQaList().get(0).getVoiceUrl());
                                        EventBus.getDefault().post(event);
                                    } else {
                                        goToDetail(context, position);
                                    }
                                } else {
                                    goToDetail(context, position);
                                }
                            }
                        }
                    }
                });
                // The label follows the same cases as the click. An unbought entry with minCharge
                // 5 reads 5, then Constants.xnbName, then " 围观一下". A bought voice-only answer
                // shows its duration and a quote mark, e.g. 30" 点击播放, with the listener icon.
                // Other enableView values leave whatever label the recycled row had.
                if (bean.getEnableView() == 0) {//未购买
                    holder.tvBubble.setText(bean.getMinCharge() + Constants.xnbName + " 围观一下");
                } else if (1 == bean.getEnableView()) {//已购买
                    if ((bean.getQaList() != null) && (bean.getQaList().size() > 0)) {
                        if (bean.getIsFee() == 0) {
                            holder.tvBubble.setText("限时免费围观");
                        } else {
                            if (!TextUtils.isEmpty(bean.getQaList().get(0).getVoiceUrl()) && TextUtils.isEmpty(bean.getQaList().get(0).getContent()) && bean.getQaList().get(0).getImgList() == null) {
                                holder.tvBubble.setText(bean.getQaList().get(0).getVoiceDuration() + "\"" + " 点击播放");
                                holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_listener, 0, 0, 0);
                            } else {
                                holder.tvBubble.setText("围观一下");
                            }
                        }
                    } else {
                        // Without answers the label only tells a free entry from a paid one.
                        holder.tvBubble.setText(bean.getIsFee() == 0 ? "限时免费围观" : "围观一下");
                    }
                }
                // The watch count goes through FormatUtil.getTenThousandNum and is followed by
                // "人围观"; it is set on every row.
                holder.tvLookNum.setText(FormatUtil.getTenThousandNum(bean.getWatchNum()) + "人围观");
            }
        });
    }

    /**
     * Opens the detail screen for the entry currently at position, passing its questionId and the
     * string "1" as the type extra.
     */
    private void goToDetail(Context context, int position) {
        Intent intent = new Intent(context, QANewDetailActivity.class);
        intent.putExtra("questionId", getList().get(position).getQuestionId());
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    /**
     * Shows the coin purchase dialog priced at the entry's minCharge. Only the OK button leads on,
     * to createOrder, and cancelling changes nothing.
     */
    private void showPayDialog(final Context context, final int position, final boolean showAll) {
        DialogShow.virtualCoinBuyDialog(context, 2, String.valueOf(getList().get(position).getMinCharge()), "问答围观", "", "1", "", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                createOrder(context, position, showAll);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Sends the purchase through QAApi.sendQuestionAnswer with the entry's minCharge, expertId and
     * questionId, the literal "4" and the signed-in user's id. UserInfo.getUser() is dereferenced
     * here; the click path reaches this only after UserInfo.isLogin() is true.
     */
    private void createOrder(final Context context, final int position, final boolean showAll) {
        final QARecommendBean qaBean = getList().get(position);
        QAApi api = new QAApi();
        api.sendQuestionAnswer(context, String.valueOf(qaBean.getMinCharge()), "", qaBean.getExpertId(), "",
                qaBean.getQuestionId(), "4", UserInfo.getUser().getId(), "", "", "",
                new CallBack<ReplyResultBean>(context, true) {
                    @Override
                    public void onResultOk(ReplyResultBean baseBean) {
                        super.onResultOk(baseBean);
                        // Marking the entry bought and paid changes the label on the next bind and
                        // makes watchNotice below send "1". The count rises by one, e.g. 12 to 13,
                        // before notifyDataSetChanged redraws the list.
                        getList().get(position).setEnableView(1);
                        getList().get(position).setIsFee(1);
                        int num = getList().get(position).getWatchNum();
                        getList().get(position).setWatchNum(num + 1);
                        notifyDataSetChanged();
                        // Posts a WatchEvent only when showAll is true, and calls coming from
                        // showPayDialog pass false.
                        sendWatchNotice(showAll, qaBean.getQuestionId());
                        // The stored balance is replaced by the one in the response, on success
                        // and on error alike.
                        UserInfo.setMoney(baseBean.getBalance());
                        watchNotice(context, position);
                    }

                    @Override
                    public void onResultError(ReplyResultBean baseBean) {
                        super.onResultError(baseBean);
                        // The server's description is shown as a short toast.
                        YToast.shortToast(context, baseBean.getDes());
                        UserInfo.setMoney(baseBean.getBalance());
                    }
                });
    }

    /**
     * Reports the watch for the entry at position, with flag "0" when the entry is bought and free
     * and "1" otherwise. Its only caller runs after isFee has been set to 1, so calls from there
     * send "1".
     */
    private void watchNotice(Context context, int position) {
        QARecommendBean qaBean = getList().get(position);
        boolean isFree = false;
        if ((qaBean.getEnableView() == 1) && (qaBean.getIsFee() == 0)) isFree = true;
        new QAApi().watchNotice(context, UserInfo.getUser().getId(), qaBean.getQuestionId(), isFree ? String.valueOf(0) : String.valueOf(1),
                new CallBack<BaseBean>(context) {
                    @Override
                    public void onResultOk(BaseBean baseBean) {
                        super.onResultOk(baseBean);
                    }
                });
    }

    /**
     * Posts a WatchEvent carrying the question id on the default EventBus, and does nothing when
     * isFromDetail is false.
     */
    private void sendWatchNotice(boolean isFromDetail, String questionId) {
        if (isFromDetail) {
            WatchEvent event = new WatchEvent();
            event.setQuestionId(questionId);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 缓存数据
     */
    static class ViewHolder {
        @Bind(R.id.iv_chase)
        ImageView ivChase;
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_img_num)
        TextView tvImgNum;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.rt_content)
        RichText rtContent;
        @Bind(R.id.tv_bubble)
        TextView tvBubble;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_aging)
        TextView tvAging;
        @Bind(R.id.tv_look_num)
        TextView tvLookNum;

        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * QANewExpertAnswerAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
