/*
 * Fills each row of a list of questions the user has watched: an optional image thumbnail, the
 * expert's avatar and name, a horizontal tag strip, a watch count and a bubble whose text and
 * click action depend on the question's viewing state. The list layout is qa_item_new_main_list,
 * and the ViewBind callback runs for every row; a freshly inflated view gets a new ViewHolder
 * stored in its tag, and a recycled view reuses that holder. Because rows are recycled, every
 * branch sets or resets the visibility, line limit, drawable and listener it touches. Voice
 * playback is only requested here, by posting a VoiceEvent on the default EventBus.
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
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QANewUserWatchAdapter extends YAdapter<QARecommendBean> {
    public QANewUserWatchAdapter(Context context, List<QARecommendBean> dataList, boolean showAll) {
        super(context, dataList, R.layout.qa_item_new_main_list, null);
        // The callback receives the row position and view; viewIsNull tells whether the view was
        // just inflated and has no holder yet.
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View v, ViewGroup viewGroup, boolean viewIsNull) {
                final QARecommendBean bean = getList().get(position);
                ViewHolder holder;
                // The holder is built once per inflated view and cached in the view tag, so later
                // binds skip the id lookups.
                if (viewIsNull) {
                    holder = new ViewHolder(v);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }

                // With three images the thumbnail shows the first image at 90x90, the badge reads
                // "+2" and the text may use 4 lines; with one image the badge is hidden; with a
                // null or empty list the whole image block is hidden and the text is limited to 3
                // lines.
                if(bean.getImgList() != null && bean.getImgList().size() > 0){
                    holder.rlImg.setVisibility(View.VISIBLE);
                    if(bean.getImgList().size() > 1){
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        holder.tvImgNum.setText("+" + String.valueOf(bean.getImgList().size() - 1));
                    }else{
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                    YPic.with(context).into(holder.ivImg).resize(90,90).
                            placeHolder(R.drawable.default_play).load(bean.getImgList().get(0).getUrl());
                    holder.rtContent.setMaxLines(4);
                }else{
                    holder.rlImg.setVisibility(View.GONE);
                    holder.rtContent.setMaxLines(3);
                }
                // An empty or null icon URL loads the default head drawable directly instead of
                // using it only as a placeholder.
                if (!TextUtils.isEmpty(bean.getExpertIcon())) {
                    YPic.with(context).into(holder.ivHead)
                            .resize(40, 40).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.qa_ic_expert_head_default)
                            .load(bean.getExpertIcon());
                } else {
                    YPic.with(context).into(holder.ivHead).resize(40, 40)
                            .shape(YPic.Shape.CIRCLE).loadRes(R.drawable.qa_ic_expert_head_default);
                }

                // The listener is replaced on every bind so it captures this row's bean; a delete
                // status of 0 opens the expert page with the expert id, any other value shows an
                // "expert not available" toast.
                holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getExpertDelStatus() == 0) {
                            context.startActivity(new Intent(context, QANewExpertMainActivity.class)
                                    .putExtra("expertId", bean.getExpertId()));
                        } else {
                            YToast.shortToast(context, R.string.expert_not_available);
                        }
                    }
                });
                holder.tvName.setText(bean.getExpertName());
                // A new horizontal layout manager and a new QATagAdapter over the bean's classify
                // list are attached on each bind.
                final LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The spacing decoration is added only when none exists, otherwise each recycle
                // would stack another one; 3 dp is converted with Screen.density, so at density 2
                // the spacing is 6 px.
                if (holder.rvTag.getItemDecorationCount() <= 0) {
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
                }
                holder.rvTag.setLayoutManager(mLayoutManage);
                final QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);
                // The watch count is formatted by FormatUtil.getTenThousandNum and followed by the
                // "people watching" suffix.
                holder.tvContent.setText(FormatUtil.getTenThousandNum(bean.getWatchNum())+"人围观");
                holder.ivChase.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(bean.getContent())){
                    holder.rtContent.setText(bean.getContent());
                }else{
                    holder.rtContent.setText("");
                }
                // Clearing the icon, listener and clickable state stops a recycled row from
                // keeping the previous row's play action.
                holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                holder.tvBubble.setOnClickListener(null);
                holder.tvBubble.setClickable(false);
                // A view state of 0 shows the minimum charge with the currency name and a "take a
                // look" prompt; a state of 1 checks the first answer instead.
                if(bean.getEnableView() == 0){
                    holder.tvBubble.setText(bean.getMinCharge() + Constants.xnbName +" 围观一下");
                }else if(1 == bean.getEnableView()){
                    if(bean.getQaList()!=null && bean.getQaList().size()>0) {
                        // Only an answer with a voice URL, empty text content and a null image
                        // list counts as voice-only; it shows its duration, for example 12"
                        // followed by the play prompt.
                        if(!TextUtils.isEmpty(bean.getQaList().get(0).getVoiceUrl()) &&
                                TextUtils.isEmpty(bean.getQaList().get(0).getContent()) && bean.getQaList().get(0).getImgList() == null){
                            holder.tvBubble.setText(bean.getQaList().get(0).getVoiceDuration() + "\" 点击播放");
                            holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_listener,0,0,0);
                            // Setting a click listener also makes the bubble clickable again after
                            // the reset above.
                            holder.tvBubble.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //点击播放
                                    VoiceEvent event = new VoiceEvent();
                                    event.setUrl(bean.getQaList().get(0).getVoiceUrl());
                                    // The event carries only the first answer's voice URL;
                                    // whichever subscriber receives it does the playing.
                                    EventBus.getDefault().post(event);
                                }
                            });
                        }else{
                            holder.tvBubble.setText("围观一下");
                        }
                    }else{
                        holder.tvBubble.setText("围观一下");
                    }
                }
            }

        });
    }

    /**
     * Holds one row's views; the constructor fills the fields through ButterKnife, which uses the
     * generated view binder.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
