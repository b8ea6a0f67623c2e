/*
 * Binds each question of the adapter's list into a recycled qa_expert_item_question row, showing
 * its images, nested answers, voice clip, body text, metadata, answer button and expiry text. Taps
 * do not act here: the voice row and the answer button post a VoiceEvent or AnswerEvent on the
 * default EventBus, and a subscriber elsewhere handles them. A question whose expiry date has
 * passed is removed from the adapter's own list after the bind, and the list is refreshed. The
 * isMainPage flag chosen at construction decides whether body text is shown in full and is passed
 * on to the nested answer adapter.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.qa.QAListAdapter;
import com.dravovel.xlyt.module.qa.event.AnswerEvent;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The row layout is fixed to qa_expert_item_question. All per-row work happens in the binder set
 * in the constructor, which captures isMainPage for every bind.
 */
public class QAExpertQuestionAdapter extends YAdapter<QARecommendBean> {
    private HashMap<TextView, CountDownTimer> timerMap = new HashMap<>();

    public QAExpertQuestionAdapter(final Context context, List<QARecommendBean> list, final boolean isMainPage) {
        super(context, list, R.layout.qa_expert_item_question, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int posi, View itemView, ViewGroup parent, boolean isNewView) {
                // posi indexes the adapter's own list, which is the same list the expiry step
                // below may shrink.
                final QARecommendBean bean = getList().get(posi);
                ViewHolder holder;
                // isNewView marks a freshly inflated row, which gets a holder stored in its tag;
                // recycled rows reuse that holder. Because rows are recycled, each branch below
                // sets visibility, layout and listeners in both cases, so nothing carries over
                // from the question the row showed before.
                if (isNewView) {
                    holder = new ViewHolder(itemView);
                    itemView.setTag(holder);
                } else {
                    holder = (ViewHolder) itemView.getTag();
                }
                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                    // A new image adapter is built on every bind. The grid is hidden when the
                    // image list is null or empty.
                    PicGridAdapter picGridAdapter = new PicGridAdapter(context, bean.getImgList());
                    holder.picGrid.setVisibility(View.VISIBLE);
                    holder.picGrid.setAdapter(picGridAdapter);
                } else {
                    holder.picGrid.setVisibility(View.GONE);
                }

                if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                    // The nested answer list receives a flag that is true for non-expert users,
                    // along with the expert delete status and isMainPage.
                    QAListAdapter qaListAdapter = new QAListAdapter(context, bean.getQaList()
                            , !UserInfo.isExpert(), bean.getExpertDelStatus(), isMainPage);
                    holder.listView.setVisibility(View.VISIBLE);
                    holder.listView.setAdapter(qaListAdapter);
                    // The nested list is made non-clickable and disabled so that its rows do not
                    // react to touches.
                    holder.listView.setClickable(false);
                    holder.listView.setEnabled(false);
                } else {
                    holder.listView.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceLayout.setVisibility(View.GONE);
                } else {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    // The duration is followed by an S and a double quote, so a duration of 15
                    // shows as 15S followed by a quote mark.
                    holder.voiceDurationTxt.setText(bean.getVoiceDuration() + "S\"");
                }
                // The listener is set even when the voice row is hidden. A tap posts a VoiceEvent
                // carrying the clip URL and leaves playback to the event's subscriber.
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VoiceEvent event = new VoiceEvent();
                        event.setUrl(bean.getVoiceUrl());
                        EventBus.getDefault().post(event);
                    }
                });

                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.contentTxt.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Without body text, the tag line gets a top margin of 10 scaled by
                    // Screen.density, which gives 30 pixels at density 3. With text, the margin is
                    // reset to zero. New params are assigned each time because the row may have
                    // been showing another question.
                    lp.setMargins(0, (int) (Screen.density * 10), 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                } else {
                    holder.contentTxt.setShowAll(isMainPage);
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getContent());
                    // On the main page, show-all is turned on and both the max lines and
                    // replaceText get 999. Elsewhere replaceText gets 3.
                    if (isMainPage) {
                        holder.contentTxt.setMaxLines(999);
                        holder.contentTxt.replaceText(999);
                    } else {
                        holder.contentTxt.replaceText(3);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                }
                holder.questionTimeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()) + " 提问");
                holder.questionPriceTxt.setText("价值" + bean.getChargeAmount() + Constants.xnbName);
                holder.watchNumTxt.setText(String.valueOf(bean.getWatchNum()));
                // Answered questions hide the expiry text and get one button label. Unanswered
                // questions show the expiry text and choose their label by questionType: type 1
                // gets one label and every other type gets another.
                if (bean.getQaList() != null && bean.getQaList().size() != 0) {
                    holder.timelefTxt.setVisibility(View.GONE);
                    holder.answerButton.setText("追答");
                } else {
                    holder.timelefTxt.setVisibility(View.VISIBLE);
                    if (bean.getQuestionType() == 1) {
                        holder.answerButton.setText("回答");
                    } else {
                        holder.answerButton.setText("抢答");
                    }
                }
                holder.answerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnswerEvent event = new AnswerEvent();
                        // The event type follows the same test as the label, 3 when answers exist
                        // and 1 otherwise, and the whole bean travels with the event.
                        if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                            event.setType(3);
                        } else {
                            event.setType(1);
                        }
                        event.setBean(bean);
                        EventBus.getDefault().post(event);
                    }
                });

                // The expiry date feeds both the countdown text and the expired check below.
                final String time = bean.getExpireDate();

                holder.timelefTxt.setText("问题失效还有 " + TimerUtils.douToTime(time));
                // Drop the question from the list once it has expired. That waits until the list
                // has finished the layout pass binding this row, which still counts the old size.
                if (!TimerUtils.isFuture(time)) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            // Removal goes through the iterator so the list can shrink while it is
                            // being walked. Every entry whose questionId equals the expired one is
                            // dropped, and the adapter is notified after each removal.
                            Iterator<QARecommendBean> iterator = getList().iterator();
                            while (iterator.hasNext()) {
                                QARecommendBean conBean = iterator.next();
                                if (conBean.getQuestionId().equals(bean.getQuestionId())) {
                                    iterator.remove();
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the row's subviews, which are bound by id when the row is first inflated so that later
     * binds skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.expand_text_view)
        EllipseTextView contentTxt;
        @Bind(R.id.listView)
        AtMostListView listView;
        @Bind(R.id.pic_grid)
        GridView picGrid;
        @Bind(R.id.voice_layout)
        LinearLayout voiceLayout;
        @Bind(R.id.voice_duration_txt)
        TextView voiceDurationTxt;
        @Bind(R.id.tag_txt)
        TextView tagTxt;
        @Bind(R.id.button_layout)
        LinearLayout buttonLayout;
        @Bind(R.id.answer_button)
        TextView answerButton;
        @Bind(R.id.question_time_txt)
        TextView questionTimeTxt;
        @Bind(R.id.question_price_txt)
        TextView questionPriceTxt;
        @Bind(R.id.watch_num_txt)
        TextView watchNumTxt;
        @Bind(R.id.timelef_txt)
        TextView timelefTxt;
        private CountDownTimer timer;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
