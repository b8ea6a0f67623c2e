/*
 * Displays the answer, follow-up question and follow-up answer entries of a question in a ListView
 * row layout. Each bind fills text, an optional voice clip, optional pictures, classification tags
 * and the expert's avatar. Rows are recycled, so the binder resets every view whose state depends
 * on the item. showExpert decides whether answers show the expert block. expertStatus decides
 * whether tapping the avatar opens the expert's page. showAll decides whether content is shown in
 * full.
 */
package com.dravovel.xlyt.module.qa;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.model.QASubListItemBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QAListAdapter extends YAdapter<QASubListItemBean> {

    /**
     * expertStatus 0 means the expert page can be opened. Any other value shows a "not available"
     * toast instead.
     */
    public QAListAdapter(final Context context, List<QASubListItemBean> list, final boolean showExpert, final int expertStatus, final boolean showAll) {
        super(context, list, R.layout.qa_item_list, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View localView, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // A new row gets a ViewHolder stored in its tag. A recycled row reads the same
                // holder back from the tag.
                if (viewIsNull) {
                    holder = new ViewHolder(localView);
                    localView.setTag(holder);
                } else {
                    holder = (ViewHolder) localView.getTag();
                }
                // Hidden on every bind so that a recycled row never keeps the expert block from a
                // previous item. Only type 1 with showExpert shows it again.
                holder.expertInfoLayout.setVisibility(View.GONE);//默认隐藏专家信息
                final QASubListItemBean bean = getList().get(position);
                // Type 1 is an answer, 2 a follow-up question, and 3 a follow-up answer. Any other
                // value leaves tagTxt as it was.
                switch (bean.getType()) {
                    case 1:
                        holder.tagTxt.setText("答案");
                        holder.tagTxt.setBackgroundResource(R.drawable.shape_corner_green);
                        if (showExpert) {
                            holder.expertInfoLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        holder.tagTxt.setText("追问");
                        holder.tagTxt.setBackgroundResource(R.drawable.shape_corner_blue);
                        break;
                    case 3:
                        holder.tagTxt.setText("追答");
                        holder.tagTxt.setBackgroundResource(R.drawable.shape_corner_green);
                        break;
                }
                //语音，若URl为空，则不显示
                if (TextUtils.isEmpty(bean.getVoiceUrl())) {
                    holder.voiceLayout.setVisibility(View.GONE);
                } else {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    // A duration of 12 is shown as 12S".
                    holder.voiceDurationTxt.setText(bean.getVoiceDuration() + "S\"");
                }
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the clip URL on the event bus instead of playing it here.
                        VoiceEvent event = new VoiceEvent();
                        event.setUrl(bean.getVoiceUrl());
                        EventBus.getDefault().post(event);
                    }
                });
                //若内容为空，则隐藏内容
                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.contentTxt.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // With no text, the tag gets a top margin of 10 dp converted to pixels. At
                    // density 3.0 that is 30 px.
                    lp.setMargins(0, (int) (10 * Screen.density), 0, 0);
                    holder.tagTxt.setLayoutParams(lp);

                } else {
                    holder.contentTxt.setShowAll(showAll);
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getContent());
                    if (showAll) {
                        // 999 lines works as "no limit" when showAll is set. Otherwise
                        // replaceText(3) limits the text to three lines.
                        holder.contentTxt.setMaxLines(999);
                        holder.contentTxt.replaceText(999);
                    } else {
                        holder.contentTxt.replaceText(3);

                    }

                    // The margin is reset to zero so that a recycled row does not keep the 10 dp
                    // margin from an empty-content item.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, 0);
                    holder.tagTxt.setLayoutParams(lp);
                }
                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                    // A new PicGridAdapter is built on every bind for this item's images.
                    PicGridAdapter picGridAdapter = new PicGridAdapter(context, bean.getImgList());
                    holder.picGrid.setVisibility(View.VISIBLE);
                    holder.picGrid.setAdapter(picGridAdapter);
                } else {
                    holder.picGrid.setVisibility(View.GONE);
                }
                holder.expertNameTxt.setText(bean.getExpertName());

                LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The spacing decoration is added only once per RecyclerView. Without this check,
                // every rebind of a recycled row would add another decoration and the gaps would
                // grow.
                if (holder.rvTag.getItemDecorationCount() <= 0) {
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
                }
                // A fresh horizontal layout manager and tag adapter are set on every bind for this
                // item's classify list.
                holder.rvTag.setLayoutManager(mLayoutManage);
                QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);
                holder.expertInfoTxt.setText(bean.getIntro());
                // The avatar is loaded at 40×40, cropped to a circle, with a default head image
                // until it loads.
                YPic.with(context).into(holder.headImg).resize(40, 40).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.qa_ic_expert_head_default).load(bean.getExpertIcon());
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expertStatus == 0) {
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
     * Field bindings are filled by the generated QAListAdapter$ViewHolder$$ViewBinder when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.expert_name_txt)
        TextView expertNameTxt;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.expert_info_txt)
        TextView expertInfoTxt;
        @Bind(R.id.tag_txt)
        TextView tagTxt;
        @Bind(R.id.voice_layout)
        LinearLayout voiceLayout;
        @Bind(R.id.pic_grid)
        GridView picGrid;
        @Bind(R.id.voice_duration_txt)
        TextView voiceDurationTxt;
        @Bind(R.id.expert_info_layout)
        LinearLayout expertInfoLayout;
        @Bind(R.id.expand_text_view)
        EllipseTextView contentTxt;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.content_layout)
        LinearLayout contentLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
