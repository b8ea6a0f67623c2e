/*
 * Fills each row of a list of open questions with an image preview, the content, and a status line
 * showing the time left before the question lapses. Each row also gets an answer button labelled
 * by question type. A row whose expiry date is no longer in the future is drawn once, then removed
 * from the list after the current layout pass, and the remaining rows are rebound.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.RichText;

import java.util.HashMap;
import java.util.List;

public class QANewExpertQuestionAdapter extends YAdapter<QARecommendBean> {

    private HashMap<TextView, CountDownTimer> timerMap = new HashMap<>();

    /**
     * Each row inflates qa_expert_new_item_question, and its holder is cached in the view tag on
     * first inflation so recycled rows skip the lookups.
     */
    public QANewExpertQuestionAdapter(Context context, List<QARecommendBean> list, boolean showAll) {
        super(context, list, R.layout.qa_expert_new_item_question, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View convertView, ViewGroup parent, boolean isNewView) {
                final QARecommendBean bean = getList().get(position);
                ViewHolder holder;
                if (isNewView) {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Set visible on every bind; this adapter never hides the status line.
                holder.tvStatus.setVisibility(View.VISIBLE);
                if ((bean.getImgList() != null) && (bean.getImgList().size() > 0)) {
                    holder.rlImg.setVisibility(View.VISIBLE);
                    // A single image hides the badge, and four images show "+3".
                    if (bean.getImgList().size() > 1) {
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        holder.tvImgNum.setText("+" + String.valueOf(bean.getImgList().size() - 1));
                    } else {
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                    // Only the first image is loaded, resized to 90 by 90, with default_play shown
                    // until it arrives.
                    YPic.with(context).into(holder.ivImg).resize(90, 90).placeHolder(R.drawable.default_play).load(bean.getImgList().get(0).getUrl());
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
                // The answer button is always shown and the bubble always hidden, so these rows
                // offer no purchase or play action.
                holder.txtQAAnswer.setVisibility(View.VISIBLE);
                holder.tvBubble.setVisibility(View.GONE);
                // The status text and the answer button label are only filled when the question
                // has no answers yet. questionType 1 gives "回答", and every other type gives
                // "抢答". A question with answers shows them empty, with no aging line.
                if (bean.getQaList() == null || bean.getQaList().size() == 0) {
                    holder.tvAging.setVisibility(View.VISIBLE);
                    if (bean.getQuestionType() == 1) {
                        holder.txtQAAnswer.setText("回答");
                        // The remaining time is computed from getExpireDate when the row is bound,
                        // so the text changes only when the row is bound again.
                        holder.tvStatus.setText("待回答" + "  提问失效还有" + TimerUtils.douToTime(bean.getExpireDate()));
                    } else {
                        holder.tvStatus.setText("抢答" + "  提问失效还有" + TimerUtils.douToTime(bean.getExpireDate()));
                        holder.txtQAAnswer.setText("抢答");
                    }
                } else {
                    holder.tvAging.setVisibility(View.GONE);
                    holder.tvStatus.setText("");
                    holder.txtQAAnswer.setText("");
                }
                // The watch count is hidden for every question here.
                holder.tvLookNum.setVisibility(View.GONE);

                // An expired row is still drawn in this pass, then removed from the backing list
                // once the list has finished the layout pass, which still counts the old size.
                // Removal shifts later positions down by one, and notifyDataSetChanged rebinds the
                // list.
                if (!TimerUtils.isFuture(bean.getExpireDate())) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            // Removing by object rather than by index still works after earlier
                            // removals have shifted positions. If a row is bound twice before the
                            // post runs, the second removal of the same bean finds nothing and
                            // leaves the list unchanged.
                            getList().remove(bean);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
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
        @Bind(R.id.txt_qa_answer)
        TextView txtQAAnswer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
