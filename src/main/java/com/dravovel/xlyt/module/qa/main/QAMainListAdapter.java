/*
 * Fills each row of the question list from a QARecommendBean and handles the row's watch, rating,
 * voice and expert-avatar taps. bindData reuses one ViewHolder per row view through the view tag
 * and resets each part of the row from the bean, because recycled views keep whatever an earlier
 * bean set. Tapping the watch button either records a free watch at once or opens a coin payment
 * dialog whose confirmation creates an order; both paths mark the bean as viewable, add one watch
 * and call notifyDataSetChanged to redraw. When built with showAll true, a successful watch report
 * opens the row's rating bar through the questionId and finalHolder fields, which the tap handler
 * and bindData keep aimed at the watched row.
 */
package com.dravovel.xlyt.module.qa.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.qa.QAListAdapter;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows use the qa_item_main_list layout; YAdapter holds the item list and the ViewBind callback,
 * and every handler here reads beans back through getList() by position.
 */
public class QAMainListAdapter extends YAdapter<QARecommendBean> {

    private static final int SDK_PAY_FLAG = 1;
    private HashMap<Integer, QAListAdapter> adapterHashMap;
    /**
     * Holder of the row last bound to the watched question. showRate() draws into this
     * holder.
     */
    ViewHolder finalHolder = null;
    /**
     * Id of the question whose watch button was tapped last. showRate() passes it to
     * rate().
     */
    private String questionId;

    static class ViewHolder {
        @Bind(R.id.tag_txt)
        TextView tagTxt;
        @Bind(R.id.pic_grid)
        GridView picGrid;
        @Bind(R.id.listView)
        AtMostListView listView;
        @Bind(R.id.watch_num_txt)
        TextView watchNumTxt;
        @Bind(R.id.voice_duration_txt)
        TextView voiceDurationTxt;
        @Bind(R.id.voice_price_txt)
        TextView voicePriceTxt;
        @Bind(R.id.see_answer_voice_layout)
        LinearLayout seeAnswerVoiceLayout;
        @Bind(R.id.see_answer_layout)
        LinearLayout seeAnswerLayout;
        @Bind(R.id.voice_layout)
        LinearLayout voiceLayout;
        @Bind(R.id.expand_text_view)
        EllipseTextView contentTxt;
        @Bind(R.id.question_time_txt)
        TextView questionTimeTxt;
        @Bind(R.id.question_price_txt)
        TextView questionPriceTxt;
        @Bind(R.id.expert_name_txt)
        TextView expertNameTxt;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.expert_info_txt)
        TextView expertInfoTxt;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.rating_tag_txt)
        TextView ratingTagTxt;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;
        @Bind(R.id.ll_rating)
        LinearLayout ratingLL;

        /**
         * Binding happens once, when the row view is first inflated; bindData then stores the
         * holder as the view's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * True on the detail screen: the full question text is shown, nested answer lists receive it
     * too, and watch reports post a WatchEvent and open the rating bar.
     */
    private boolean showAll;
    private Context context;

    /**
     * The list goes to YAdapter with the row layout, and the binder is installed in this
     * constructor so every row is drawn through it.
     */
    public QAMainListAdapter(Context context, List<QARecommendBean> dataList, boolean showAll) {
        super(context, dataList, R.layout.qa_item_main_list, null);
        this.context = context;
        this.showAll = showAll;
        adapterHashMap = new HashMap<>();
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {

                // viewIsNull tells whether YAdapter just inflated this view; only then is a new
                // holder built and tagged, otherwise the holder saved on the tag by an earlier
                // bind is read back.
                final QARecommendBean bean = getList().get(position);
                final ViewHolder holder;
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                // A new QAListAdapter is built on every bind, since a recycled row may still hold
                // another bean's answers; clicking and enabling are turned off on the nested list.
                if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                    QAListAdapter qaListAdapter = new QAListAdapter(context, bean.getQaList(), true, bean.getExpertDelStatus(), showAll);
                    holder.listView.setVisibility(View.VISIBLE);
                    holder.listView.setAdapter(qaListAdapter);
                    holder.listView.setClickable(false);
                    holder.listView.setEnabled(false);
                } else {
                    // Clearing the adapter keeps a recycled row from holding the previous bean's
                    // answers while it is hidden.
                    holder.listView.setAdapter(null);
                    holder.listView.setVisibility(View.GONE);
                }


                if (bean.getImgList() != null && bean.getImgList().size() > 0) {

                    PicGridAdapter picGridAdapter = new PicGridAdapter(context, bean.getImgList());
                    holder.picGrid.setVisibility(View.VISIBLE);
                    holder.picGrid.setAdapter(picGridAdapter);
                } else {
                    holder.picGrid.setVisibility(View.GONE);
                }

                // The duration text is only set when a voice URL exists; for example a
                // voiceDuration of 15 shows as 15S".
                if (TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceLayout.setVisibility(View.GONE);
                } else {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    holder.voiceDurationTxt.setText(bean.getVoiceDuration() + "S\"");
                }

                // The click posts a VoiceEvent carrying the URL on the default EventBus, so
                // playback is left to whichever subscriber receives it; the listener is attached
                // even when the layout is hidden.
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceEvent event = new VoiceEvent();
                        event.setUrl(bean.getVoiceUrl());
                        EventBus.getDefault().post(event);
                    }
                });
                // With no question text, the tag line gets a 10 dp top margin converted through
                // Screen.density, e.g. 20 px at density 2.0; with text the margin goes back to
                // zero, so a recycled row never keeps it.
                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.contentTxt.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, (int) (Screen.density * 10), 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                } else {
                    holder.contentTxt.setShowAll(showAll);
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getContent());

                    // Full view lifts the limit to 999 lines; otherwise replaceText receives 3.
                    if (showAll) {
                        holder.contentTxt.setMaxLines(999);
                        holder.contentTxt.replaceText(999);
                    } else {
                        holder.contentTxt.replaceText(3);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                }

                holder.questionTimeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()) + " 提问");
                // For a chargeAmount of 50 the label reads 价值50 followed by Constants.xnbName, the
                // same coin name used in the watch price below.
                holder.questionPriceTxt.setText("价值" + bean.getChargeAmount() + Constants.xnbName);

                holder.watchNumTxt.setText(String.valueOf(bean.getWatchNum()));

                holder.voicePriceTxt.setText(bean.getMinCharge() + Constants.xnbName + "围观一下");
                holder.expertNameTxt.setText(bean.getExpertName());

                final LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The spacing decoration is added only to a RecyclerView that has none yet, so
                // reusing the row does not stack gaps; the 3 dp gap is 9 px at density 3.0.
                if (holder.rvTag.getItemDecorationCount() <= 0)
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
                holder.rvTag.setLayoutManager(mLayoutManage);
                QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);

                holder.expertInfoTxt.setText(bean.getIntro());


                // Chooses between showing the answers and the watch button: enableView 1 shows
                // answers, except when isFee is 0 and the expert id differs from
                // UserInfo.getExpertId(), where the watch button stays with the free-watch label
                // replacing the price set above; any other enableView shows the watch button.
                if (bean.getEnableView() == 1) {
                    holder.seeAnswerLayout.setVisibility(View.GONE);
                    holder.listView.setVisibility(View.VISIBLE);

                    if (bean.getIsFee() == 0 && bean.getExpertId() != UserInfo.getExpertId()) {
                        holder.voicePriceTxt.setText("限时免费围观");
                        holder.seeAnswerLayout.setVisibility(View.VISIBLE);
                        holder.listView.setVisibility(View.GONE);
                    }

                } else {
                    holder.seeAnswerLayout.setVisibility(View.VISIBLE);
                    holder.listView.setVisibility(View.GONE);
                }
                // Every bind hides the rating row; only showRate makes it visible.
                holder.ratingLL.setVisibility(View.GONE);
                // A rebind can place the watched question in a different holder, so this keeps
                // finalHolder on the row now showing questionId for a later showRate call.
                if (TextUtils.equals(bean.getQuestionId(), questionId)) finalHolder = holder;
                holder.seeAnswerVoiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null Constants.userMode sends the user to the login screen; the
                        // tracker call below still runs either way.
                        if (Constants.userMode == null) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            questionId = bean.getQuestionId();
                            finalHolder = holder;
                            // Same test as the free-watch label above: a free watch is recorded
                            // without payment, and every other row goes through the pay dialog.
                            if (bean.getEnableView() == 1 && bean.getIsFee() == 0 && bean.getExpertId() != UserInfo.getExpertId()) {
                                // watchNotice() reads the flags before they become 1, so it
                                // sends "0" here.
                                watchNotice(context, position);
                                // Marks the bean as paid and viewable and adds one watch, e.g. 7
                                // becomes 8, then redraws so the row shows its answers.
                                getList().get(position).setEnableView(1);
                                getList().get(position).setIsFee(1);
                                int num = getList().get(position).getWatchNum();
                                getList().get(position).setWatchNum(num + 1);
                                QAMainListAdapter.this.notifyDataSetChanged();
                                // Posts a WatchEvent only when the adapter has showAll set.
                                sendWatchNotice(showAll, bean.getQuestionId());
                            } else {
                                showPayDialog(context, position, showAll);
                            }
                        }
                        // Logs the tap with the question content whether or not the user was
                        // logged in.
                        UploadUserAction.appTracker((Activity) context, bean.getContent(), TrackerPath.PAGE_NAME, TrackerPath.LEVEL_NAME, "-", "-", "围观");
                    }
                });


                // Loads the expert icon as a 40 by 40 circle, showing the default head drawable
                // until it arrives.
                YPic
                        .with(context)
                        .into(holder.headImg)
                        .resize(40, 40)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.qa_ic_expert_head_default)
                        .load(bean.getExpertIcon());

                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-zero expertDelStatus keeps the expert page closed and shows a
                        // toast instead.
                        if (bean.getExpertDelStatus() == 0) {
                            context.startActivity(new Intent(context, QAExpertMainActivity.class).putExtra("expertId", bean.getExpertId()));
                        } else {
                            YToast.shortToast(context, R.string.expert_not_available);
                        }
                    }
                });
            }
        });

    }


    /**
     * Shows the virtual-coin purchase dialog priced at the row's minCharge; only confirming
     * continues to createOrder, and cancelling leaves the row unchanged.
     */
    private void showPayDialog(final Context context, final int position, final boolean showAll) {
        DialogShow.virtualCoinBuyDialog(context, 2, String.valueOf(getList().get(position).getMinCharge()), "问答围观", "", "1", "",
                new DialogShow.ICallBack() {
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
     * Places the paid watch order for the row's question with the current user's id. On success it
     * makes the same local update as the free path before reporting the watch, so by then the
     * flags are 1 and watchNotice sends "1".
     */
    private void createOrder(final Context context, final int position, final boolean showAll) {
        final QARecommendBean bean = getList().get(position);
        QAApi qaApi = new QAApi();
        qaApi.sendQuestionAnswer(context,String.valueOf(bean.getMinCharge()),"",bean.getExpertId(),"",bean.getQuestionId(),"4",UserInfo.getUser().getId(),"","","",
                new CallBack<ReplyResultBean>(context, true) {
                    @Override
                    public void onResultOk(ReplyResultBean result) {
                        super.onResultOk(result);
                        getList().get(position).setEnableView(1);
                        getList().get(position).setIsFee(1);
                        int num = getList().get(position).getWatchNum();
                        getList().get(position).setWatchNum(num + 1);
                        QAMainListAdapter.this.notifyDataSetChanged();
                        YToast.shortToast(context, R.string.pay_success);
                        sendWatchNotice(showAll, getList().get(position).getQuestionId());
                        watchNotice(context, position);
                        // Both the success and the error reply carry a balance, and each replaces
                        // the cached user money.
                        UserInfo.setMoney(result.getBalance());
                    }

                    @Override
                    public void onResultError(ReplyResultBean result) {
                        super.onResultError(result);
                        // On failure the server's description becomes the toast text and the bean
                        // is left as it was.
                        YToast.shortToast(context,result.getDes());
                        UserInfo.setMoney(result.getBalance());
                    }
                });

    }

    /**
     * Reports the watch: "0" while the row has enableView 1 and isFee 0, otherwise "1". The free
     * watch calls it before setting isFee to 1. On the detail screen, a successful report opens the rating
     * bar.
     */
    private void watchNotice(Context context, final int position) {

        final QARecommendBean bean = getList().get(position);
        boolean isFree = false;
        if (bean.getEnableView() == 1 && bean.getIsFee() == 0) {
            isFree = true;
        }
        QAApi qaApi = new QAApi();
        qaApi.watchNotice(context, UserInfo.getUser().getId(), bean.getQuestionId(), isFree ? String.valueOf(0) : String.valueOf(1),
                new CallBack<BaseBean>(context) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        if (showAll)
                            showRate();
                    }
                });
    }

    /**
     * Posts a WatchEvent with the question id only from the detail screen; in the list it does
     * nothing.
     */
    private void sendWatchNotice(boolean isFromDetail, String id) {
        if (isFromDetail) {
            WatchEvent event = new WatchEvent();
            event.setQuestionId(id);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Prepares finalHolder's rating row for a fresh rating: up to five whole stars from zero,
     * editable, with the unrated label. It acts on whichever holder finalHolder points to when the
     * watch report comes back.
     */
    private void showRate() {

        // Copies questionId now, because a later tap on another row rewrites the field before the
        // user finishes rating.
        final String id = questionId;
        finalHolder.ratingLL.setVisibility(View.VISIBLE);

        finalHolder.ratingBar.setMax(5);

        finalHolder.ratingTagTxt.setText("未评分：");
        finalHolder.ratingBar.setIsIndicator(false);
        finalHolder.ratingBar.setStepSize(1f);
        finalHolder.ratingBar.setRating(0.0f);
        finalHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar ratingBar, final float rating, boolean fromUser) {
                // Only user drags ask for confirmation; setRating calls made in code also fire
                // this listener, and fromUser false keeps them from opening the dialog.
                if (fromUser) {
                    DialogShow.dialogShow(context, "提示", "是否确认评分?", "确认", "取消", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            // After confirmation the step becomes 0.01 and rate receives the
                            // rating captured from the drag, e.g. 4.0.
                            ratingBar.setStepSize(0.01f);
                            rate(context, id, finalHolder.ratingTagTxt, ratingBar, rating);
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling returns the bar to zero stars; that setRating call comes
                            // back into this listener with fromUser false, so no second dialog
                            // opens.
                            ratingBar.setRating(0);
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends the rating as text with the type code "2"; an accepted result shows that rating, locks
     * the bar as an indicator and swaps the label to the rated one.
     */
    private void rate(Context context, String questionId, final TextView ratingTagTxt, final RatingBar ratingBar, final float rating) {
        QAApi qaApi = new QAApi();
        qaApi.rating(context, UserInfo.getUser().getId(), questionId, "2", String.valueOf(rating),
                new CallBack<BaseBean>(context) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        ratingBar.setRating(0);
                    }

                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        ratingBar.setRating(rating);
                        ratingBar.setIsIndicator(true);
                        ratingTagTxt.setText("评分：");
                    }
                });
    }

}
