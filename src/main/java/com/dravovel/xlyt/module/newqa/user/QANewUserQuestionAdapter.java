/*
 * Binds each question record to a row of qa_item_new_main_list: a thumbnail with an extra-image
 * count, the expert avatar and name, tag chips, the question text and a status line. The binder
 * reuses a ViewHolder stored in the row's tag and resets the status views on every bind. It then
 * picks the status text from answerStatus and questionStatus. A tap on the expert block opens the
 * expert page unless the expert is marked deleted, and a tap on the expired badge opens the
 * ask-question screen.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

public class QANewUserQuestionAdapter extends YAdapter<QARecommendBean> {

    public QANewUserQuestionAdapter(final Context context, List<QARecommendBean> dataList, boolean isAll) {
        super(context, dataList, R.layout.qa_item_new_main_list, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean isFirst) {
                ViewHolder holder;
                // isFirst marks a freshly inflated row, and only then is a holder built and stored
                // in the tag. Recycled rows read the holder back, so every bind must reset any
                // view state it changes.
                if (isFirst) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final QARecommendBean bean = getList().get(position);
                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                    holder.rlImg.setVisibility(View.VISIBLE);
                    if (bean.getImgList().size() > 1) {
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        // Shows the number of images beyond the first; for example, three images
                        // give "+2", while a single image hides the label.
                        holder.tvImgNum.setText("+" + String.valueOf(bean.getImgList().size() - 1));
                    } else {
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                    YPic.with(context)
                            .into(holder.ivImg).resize(90, 90)
                            .placeHolder(R.drawable.default_play)
                            .load(bean.getImgList().get(0).getUrl());
                    // The text gets four lines when a thumbnail is shown and three when there is
                    // none.
                    holder.rtContent.setMaxLines(4);
                } else {
                    holder.rlImg.setVisibility(View.GONE);
                    holder.rtContent.setMaxLines(3);
                }
                if (!TextUtils.isEmpty(bean.getExpertIcon())) {
                    YPic.with(context).into(holder.ivHead).resize(40, 40)
                            .shape(YPic.Shape.CIRCLE)
                            .placeHolder(R.drawable.qa_ic_expert_head_default)
                            .load(bean.getExpertIcon());
                } else {
                    YPic.with(context).into(holder.ivHead).resize(40, 40)
                            .shape(YPic.Shape.CIRCLE)
                            .loadRes(R.drawable.qa_ic_expert_head_default);
                }

                // 只有当专家id不为空时，才可进入专家详情
                if(TextUtils.isEmpty(bean.getExpertId())) {
                    // Rows without an expert id hide the expert block, so its click handler below
                    // can fire only when an id is present.
                    holder.rlUserInfo.setVisibility(View.GONE);
                } else {
                    holder.rlUserInfo.setVisibility(View.VISIBLE);
                }

                holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An expert delete status of 0 opens the expert page with the expert id;
                        // any other value shows a not-available toast instead.
                        if (bean.getExpertDelStatus() == 0) {
                            context.startActivity(new Intent(context, QANewExpertMainActivity.class).putExtra("expertId", bean.getExpertId()));
                        } else {
                            YToast.shortToast(context, R.string.expert_not_available);
                        }
                    }
                });
                holder.tvName.setText(bean.getExpertName());

                LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The spacing decoration is added only when the RecyclerView has none, because
                // recycled rows keep earlier decorations and adding again would stack the 3 *
                // density pixel gaps (6 px at density 2.0).
                if (holder.rvTag.getItemDecorationCount() <= 0) {
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
                }
                // A new horizontal layout manager and a new tag adapter are set on every bind,
                // replacing those left on the recycled row.
                holder.rvTag.setLayoutManager(mLayoutManage);

                QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);

                if (!TextUtils.isEmpty(bean.getContent())) {
                    holder.rtContent.setText(bean.getContent());
                } else {
                    holder.rtContent.setText("");
                }

                //初始化
                holder.tvBubble.setVisibility(View.GONE);
                // Every bind starts from the same state, with only tvContent visible, because a
                // recycled row may still carry visibility left by another status.
                holder.ivChase.setVisibility(View.GONE);
                holder.tvFillet.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);

                // answerStatus 0 shows the time left before expiry with "待回答". Status 1 shows the
                // watcher count (watchNum 5 gives "5人围观") with empty content. Status 2 is handled
                // in the block below.
                if (bean.getAnswerStatus() == 0) {
                    holder.tvExpired.setVisibility(View.VISIBLE);
                    holder.tvExpired.setText("提问失效还有" + TimerUtils.douToTime(bean.getExpireDate()));
                    holder.tvContent.setText("待回答");
                } else if (bean.getAnswerStatus() == 1) {
                    holder.tvExpired.setVisibility(View.VISIBLE);
                    holder.tvExpired.setText(bean.getWatchNum() + "人围观");
                    holder.tvContent.setText("");
                } else if (bean.getAnswerStatus() == 2) {

                }
                // A questionStatus of 2 takes priority: the rejection notice fills the status
                // line, the content is hidden, and the expired badge is skipped even when
                // answerStatus is 2.
                if (bean.getQuestionStatus() == 2) {
                    holder.tvExpired.setVisibility(View.VISIBLE);
                    holder.tvExpired.setText("问题审核不通过，打赏金额系统将自动退回");
                    holder.tvContent.setVisibility(View.GONE);
                } else if (bean.getAnswerStatus() == 2) {
                    holder.tvFillet.setVisibility(View.VISIBLE);
                    holder.tvFillet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, QANewQuestionActivity.class));
                        }
                    });
                    holder.tvExpired.setVisibility(View.GONE);
                    holder.tvContent.setText("已过期");
                }

                //已过期且无回答的问题，回答状态置为已过期
                if(!TimerUtils.isFuture(bean.getExpireDate()) && (bean.getQaList() == null
                        || bean.getQaList().size() == 0)) {
                    // The record itself is switched to answerStatus 2 once its expiry time has
                    // passed with no answers. This row was already drawn with the old status, so
                    // the expired layout appears on the next bind, such as the fragment's
                    // once-per-second refresh.
                    getList().get(position).setAnswerStatus(2);
                }
            }
        });
    }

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
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.rl_user_info)
        RelativeLayout rlUserInfo;
        @Bind(R.id.tv_bubble)
        TextView tvBubble;
        @Bind(R.id.tv_fillet)
        TextView tvFillet;
        @Bind(R.id.rl_bubble)
        RelativeLayout rlBubble;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_expired)
        TextView tvExpired;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
