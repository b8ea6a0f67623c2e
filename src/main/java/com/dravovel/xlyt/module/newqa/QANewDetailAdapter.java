/*
 * List adapter for one question's detail thread. Each row is a sub-item bean, while the question
 * bean passed to the constructor supplies the status, expiry and expert fields that every row
 * shares. Rows reuse a cached holder, reset some visibilities, fill in pictures, text and voice,
 * then branch on the item type: type 1 gets the expert block with a head image, tags and status
 * text, and types 2 and 3 only swap the marker icon. Voice taps are posted on the default EventBus
 * rather than played here, and the expert and re-ask entries start other activities through the
 * stored context.
 */
package com.dravovel.xlyt.module.newqa;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.QASubListItemBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QANewDetailAdapter extends YAdapter<QASubListItemBean> {
    private Context context;

    /**
     * YAdapter inflates qa_item_new_detail; the binder set below does all per-row work, with
     * qaBean fixed for the adapter's lifetime.
     */
    public QANewDetailAdapter(final Context context, final QARecommendBean qaBean, List<QASubListItemBean> dataList, boolean showAll) {
        super(context, dataList, R.layout.qa_item_new_detail, null);
        this.context = context;
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // viewIsNull marks a freshly inflated row, which gets a new holder stored in its
                // tag; otherwise the tag already holds the holder from an earlier bind.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);// 绑定ViewHolder对象
                } else {
                    holder = (ViewHolder) view.getTag();// 取出ViewHolder对象
                }
                final QASubListItemBean bean = getList().get(position);

                // Rows are recycled, so these views are reset before the type branch, which may
                // change them; a row that was type 1 would otherwise keep the expert block and the
                // hidden marker.
                holder.rlImg.setVisibility(View.GONE);
                holder.ivChase.setVisibility(View.VISIBLE);
                holder.expertLayout.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.GONE);
                holder.tvBubble.setVisibility(View.GONE);
                holder.itemA.setVisibility(View.VISIBLE);

                List<ImgListBean> imgList = bean.getImgList();
                // A new picture adapter is built on each bind; a null or empty image list hides
                // the grid.
                if (imgList != null && imgList.size() > 0) {
                    QANewPicGridAdapter picGridAdapter = new QANewPicGridAdapter(context, bean.getImgList());
                    holder.gridviewPhoto.setVisibility(View.VISIBLE);
                    holder.gridviewPhoto.setAdapter(picGridAdapter);
                } else {
                    holder.gridviewPhoto.setVisibility(View.GONE);
                }

                // Empty text is set explicitly so a recycled row does not keep the previous item's
                // content.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    holder.rtContent.setText(bean.getContent());
                } else {
                    holder.rtContent.setText("");
                }
                if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceTv.setVisibility(View.VISIBLE);
                    // The duration is followed by a double-quote mark, e.g. 15 shows as 15".
                    holder.voiceTv.setText(bean.getVoiceDuration() + "\"");
                    holder.voiceTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the URL is published as a VoiceEvent; whatever subscribes to
                            // the default bus handles playback.
                            VoiceEvent e = new VoiceEvent();
                            e.setUrl(bean.getVoiceUrl());
                            EventBus.getDefault().post(e);
                        }
                    });
                } else {
                    holder.voiceTv.setVisibility(View.GONE);
                }

                // Types other than 1, 2 and 3 keep the reset defaults: the marker stays visible
                // with whatever image it last had, and the expert block stays hidden.
                switch (bean.getType()) {
                    case 1:
                        holder.expertLayout.setVisibility(View.VISIBLE);
                        holder.ivChase.setVisibility(View.GONE);
                        // With no icon URL, the default head drawable is loaded directly; both
                        // paths crop to a 40x40 circle.
                        if (!TextUtils.isEmpty(bean.getExpertIcon())) {
                            YPic.with(context).into(holder.ivHead)
                                    .resize(40, 40)
                                    .shape(YPic.Shape.CIRCLE)
                                    .placeHolder(R.drawable.qa_ic_expert_head_default)
                                    .load(bean.getExpertIcon());
                        } else {
                            YPic.with(context).into(holder.ivHead).resize(40, 40).shape(YPic.Shape.CIRCLE).loadRes(R.drawable.qa_ic_expert_head_default);
                        }
                        // Visibility depends on the question's expertId, while the click below
                        // opens the item's own expertId.
                        if (TextUtils.isEmpty(qaBean.getExpertId())) {//专家
                            holder.rlUserInfo.setVisibility(View.GONE);
                        } else {
                            holder.rlUserInfo.setVisibility(View.VISIBLE);
                        }
                        //进入专家主页
                        holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The expert page opens only when the question's expertDelStatus
                                // is 0; any other value shows the unavailable toast.
                                if(qaBean.getExpertDelStatus()==0){
                                    context.startActivity(new Intent(context, QANewExpertMainActivity.class).putExtra("expertId", bean.getExpertId()));
                                }else{
                                    YToast.shortToast(context, R.string.expert_not_available);
                                }
                            }
                        });
                        // Answer status 0 shows the time left before expiry, formatted by
                        // TimerUtils.douToTime from the question's expireDate; status 1 shows the
                        // answered label; status 2 is handled after the question-status check
                        // below.
                        if (qaBean.getAnswerStatus() == 0) {//0 待回答
                            holder.tvExpired.setVisibility(View.VISIBLE);
                            holder.tvExpired.setText("提问失效还有" + TimerUtils.douToTime(qaBean.getExpireDate()));
                            holder.tvContent.setText("待回答");
                        } else if (qaBean.getAnswerStatus() == 1) {
                            holder.tvExpired.setText("已回答");
                            holder.tvExpired.setVisibility(View.VISIBLE);
                            // Only an exactly empty string hides the answer block; null content
                            // leaves itemA visible.
                            if (bean.getContent() != null && bean.getContent().equals("")) {
                                holder.itemA.setVisibility(View.GONE);
                            }
                        } else if (qaBean.getAnswerStatus() == 2) {
                        }
                        // Question status 2 takes precedence: its text overwrites tvExpired, and
                        // the else-if means the expired re-ask button is not shown for that
                        // question.
                        if (qaBean.getQuestionStatus() == 2) {
                            holder.tvExpired.setVisibility(View.VISIBLE);
                            holder.tvExpired.setText("问题审核不通过，打赏金额系统将自动退回");
                        } else if (qaBean.getAnswerStatus() == 2) {
                            // For answer status 2, tvFillet becomes visible and opens the question
                            // screen so the user can ask again.
                            holder.tvFillet.setVisibility(View.VISIBLE);
                            holder.tvContent.setText("已过期");
                            holder.tvFillet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(context, QANewQuestionActivity.class));
                                }
                            });
                        }

                        holder.tvName.setText(bean.getExpertName());
                        // A new horizontal layout manager and tag adapter are set on each bind,
                        // replacing those from the row's previous item.
                        LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                        // The decoration is added only once per RecyclerView because a recycled
                        // row keeps it; adding it on every bind would stack the spacing. The
                        // spacing is 3 dp in pixels, e.g. density 2.0 gives 6.
                        if (holder.rvTag.getItemDecorationCount() <= 0) {
                            holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3)));
                        }
                        holder.rvTag.setLayoutManager(mLayoutManage);
                        QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                        holder.rvTag.setAdapter(qaTagAdapter);

                        break;
                    // Types 2 and 3 keep the marker visible and only choose its icon.
                    case 2:
                        holder.ivChase.setImageResource(R.drawable.icon_qa_zhuiwen);
                        break;
                    case 3:
                        holder.ivChase.setImageResource(R.drawable.icon_qa_zhuida);
                        break;
                }
            }
        });
    }

    /**
     * The holder caches the row's subviews; its fields are filled by the matching ViewBinder when
     * ButterKnife.bind runs in the constructor.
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
        @Bind(R.id.gridview_photo)
        AtMostGridView gridviewPhoto;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_value)
        TextView tvValue;

        @Bind(R.id.tv_look_num)
        TextView tvLookNum;
        @Bind(R.id.voice_tv)
        TextView voiceTv;

        @Bind(R.id.layout_expert_info)
        FrameLayout expertLayout;
        @Bind(R.id.rl_info)
        RelativeLayout infoLayout;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.tv_expired)
        TextView tvExpired;
        @Bind(R.id.item_qa_c)
        LinearLayout itemC;
        @Bind(R.id.item_qa_a)
        RelativeLayout itemA;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
