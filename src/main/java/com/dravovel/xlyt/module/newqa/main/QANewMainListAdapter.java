/*
 * Renders a list of recommended question-and-answer items and handles each row's tap actions,
 * including paying to watch an answer. YAdapter calls the bindData callback set in the constructor
 * for each row; it reuses a ViewHolder kept in the view's tag and sets the image, expert, tags,
 * watch count and bubble label from the item's enableView, isFee and first answer. Tapping the
 * bubble opens login, opens QANewDetailActivity through goToDetail, posts a VoiceEvent, or goes
 * through showPayDialog to createOrder. A successful order mutates the item in getList(),
 * refreshes the list, and reports the watch through sendWatchNotice and watchNotice.
 */
package com.dravovel.xlyt.module.newqa.main;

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
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.qa.QAListAdapter;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QANewMainListAdapter extends YAdapter<QARecommendBean> {
    private HashMap<Integer, QAListAdapter> adapterHashMap = new HashMap<>();
    private Context context;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * isInExpertMain is captured by the bind callback and passed down to createOrder; when it is
     * true, a successful purchase also posts a WatchEvent.
     */
    public QANewMainListAdapter(Context context, List<QARecommendBean> dataList, final boolean isInExpertMain) {
        super(context, dataList, R.layout.qa_item_new_main_list, null);
        this.context = context;


        setBinder(new YAdapter.ViewBind() {
            @Override
            public void bindData(int p, View view, ViewGroup viewGroup, boolean isInit) {
                // position is copied to a final local so the listeners can capture it. goToDetail
                // and showPayDialog later re-read getList().get(position), so they act on whatever
                // item sits at that index when the tap happens.
                final int position = p;
                QARecommendBean bean = getList().get(position);
                ViewHolder holder;
                // isInit is true for a newly inflated row view, so the holder is built once,
                // binding its views, and then cached in the tag. A recycled view gets its holder
                // back from the tag instead of looking its views up again.
                if (isInit) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                //图片
                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                    holder.rlImg.setVisibility(View.VISIBLE);
                    // The badge counts the images beyond the one shown. For example, 3 images give
                    // "+2", and a single image hides the badge.
                    if (bean.getImgList().size() > 1) {
                        holder.tvImgNum.setVisibility(View.VISIBLE);
                        holder.tvImgNum.setText("+" + String.valueOf(bean.getImgList().size() - 1));
                    } else {
                        holder.tvImgNum.setVisibility(View.GONE);
                    }
                    YPic.with(context).into(holder.ivImg).resize(90, 90).placeHolder(R.drawable.default_play).load(bean.getImgList().get(0).getUrl());

                    // The text gets 4 lines when an image sits beside it and 3 lines without one.
                    holder.rtContent.setMaxLines(4);
                } else {
                    holder.rlImg.setVisibility(View.GONE);
                    holder.rtContent.setMaxLines(3);
                }
                if (!TextUtils.isEmpty(bean.getExpertIcon())) {
                    YPic.with(context).into(holder.ivHead).resize(40, 40).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.qa_ic_expert_head_default).load(bean.getExpertIcon());
                } else {
                    YPic.with(context).into(holder.ivHead).resize(40, 40).shape(YPic.Shape.CIRCLE).loadRes(R.drawable.qa_ic_expert_head_default);
                }
                holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any expertDelStatus other than 0 blocks the expert page and shows a
                        // toast instead.
                        if (bean.getExpertDelStatus() == 0) {//专家删除状态 0正常
                            context.startActivity(new Intent(context, QANewExpertMainActivity.class).putExtra("expertId", bean.getExpertId()));
                        } else {
                            YToast.shortToast(context, R.string.expert_not_available);
                        }

                    }
                });
                holder.tvName.setText(bean.getExpertName());
                // A new horizontal layout manager and tag adapter are made on every bind,
                // replacing the ones left from the row's previous item.
                LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // A recycled row keeps its decorations, so the check adds the spacing only once
                // per RecyclerView; each rebind would otherwise stack another gap. The gap is 3 dp
                // in pixels, so a density of 2.0 gives 6.
                if (holder.rvTag.getItemDecorationCount() <= 0) {
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3f)));
                }
                holder.rvTag.setLayoutManager(mLayoutManage);
                final QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);
                holder.tvContent.setText(FormatUtil.getTenThousandNum(bean.getWatchNum()) + "人围观");
                // The chase icon is hidden for every item.
                holder.ivChase.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getContent())) {
                    holder.rtContent.setText(bean.getContent());
                } else {
                    holder.rtContent.setText("");
                }
                // Clears any listen icon left on a recycled view by a voice-only item. Only that
                // case sets the icon again below.
                holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.tvBubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With enableView 0, a guest is sent to login. A logged-in user whose
                        // expert id equals the item's expert id opens the detail without paying,
                        // and any other user is offered the pay dialog.
                        if (bean.getEnableView() == 0) {//没有查看权限
                            if (!UserInfo.isLogin()) {//未登录
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {//已登录
                                if (StringUtils.isNotEmpty(UserInfo.getExpertId()) && bean.getExpertId().equals(UserInfo.getExpertId())) {
                                    goToDetail(context, position);
                                } else {
                                    showPayDialog(context, position, isInExpertMain);
                                }
                            }
                        } else if (1 == bean.getEnableView()) {//可查看
                            // When the item is viewable and isFee is 0, the tap opens the detail.
                            // Otherwise, a first answer with a voice URL, empty content and a null
                            // image list is played by posting a VoiceEvent, and any other answer,
                            // or an empty or missing list, opens the detail. Values of enableView
                            // other than 0 and 1 make the tap do nothing.
                            if (bean.getIsFee() == 0) {//未付费
                                goToDetail(context, position);
                            } else {
                                if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                                    if (!TextUtils.isEmpty(bean.getQaList().get(0).getVoiceUrl()) && TextUtils.isEmpty(bean.getQaList().get(0).getContent()) && bean.getQaList().get(0).getImgList() == null) {//全为语音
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
                // The label follows the same cases as the click handler. For example, enableView 0
                // with minCharge 5 shows 5, then Constants.xnbName, then the watch text. A paid
                // voice-only first answer shows its duration, a quote mark and the play text,
                // together with the listen icon.
                if (bean.getEnableView() == 0) {//没有查看权限
                    holder.tvBubble.setText(bean.getMinCharge() + Constants.xnbName + " 围观一下");
                } else if (1 == bean.getEnableView()) {//可查看
                    if (bean.getQaList() != null && bean.getQaList().size() > 0) {
                        if (bean.getIsFee() == 0) {//未付费
                            holder.tvBubble.setText("限时免费围观");
                        } else {//已付费
                            if (!TextUtils.isEmpty(bean.getQaList().get(0).getVoiceUrl()) && TextUtils.isEmpty(bean.getQaList().get(0).getContent()) && bean.getQaList().get(0).getImgList() == null) {
                                holder.tvBubble.setText(bean.getQaList().get(0).getVoiceDuration() + "\" 点击播放");
                                holder.tvBubble.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_listener, 0, 0, 0);
                            } else {
                                holder.tvBubble.setText("围观一下");
                            }
                        }
                    } else {
                        holder.tvBubble.setText(bean.getIsFee() == 0 ? "限时免费围观" : "围观一下");
                    }
                }
            }
        });

    }

    /**
     * Opens the detail screen for the item currently at position, passing its question id and a
     * type extra of "1".
     */
    private void goToDetail(Context context, int position) {
        Intent intent = new Intent(context, QANewDetailActivity.class);
        intent.putExtra("questionId", getList().get(position).getQuestionId());
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    //已经登录并且不是自己的问题----付费
    private void showPayDialog(final Context context, final int position, final boolean isInExpertMain) {
        // Shows a virtual-coin purchase dialog priced at the item's minCharge. Only OK continues
        // to createOrder; cancel does nothing.
        DialogShow.virtualCoinBuyDialog(context, 2, String.valueOf(getList().get(position).getMinCharge()), "问答围观", "", "1", "", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                //####################创建交易####################
                createOrder(context, position, isInExpertMain);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //提交订单
    private void createOrder(Context context, final int position, final boolean isInExpertMain) {
        // The item is read once to build the request, which sends minCharge as the amount with the
        // item's expert id, the question id and the current user's id. The click path reaches this
        // only after its login check.
        final QARecommendBean b = getList().get(position);
        new QAApi().sendQuestionAnswer(context, String.valueOf(b.getMinCharge()), "", b.getExpertId(), "", b.getQuestionId(), "4", UserInfo.getUser().getId(), "", "", "", new CallBack<ReplyResultBean>(context, true) {
            @Override
            public void onResultOk(ReplyResultBean replyResultBean) {
                super.onResultOk(replyResultBean);
                // The result mutates the list entry at position and not b. notifyDataSetChanged
                // then rebinds the rows so this one's bubble switches to its paid label; a watch
                // count of 99, for example, becomes 100.
                getList().get(position).setEnableView(1);
                getList().get(position).setIsFee(1);
                //问题关注量加1
                int num = getList().get(position).getWatchNum();
                getList().get(position).setWatchNum(num + 1);
                notifyDataSetChanged();
                YToast.shortToast(context, R.string.pay_success);
                // Both notices run after the flags above are set. watchNotice derives its free
                // flag from those flags, so on this path it always sends "1".
                sendWatchNotice(isInExpertMain, getList().get(position).getQuestionId());
                watchNotice(context, position);
                // Success and error alike replace the stored balance with the balance in the
                // response.
                UserInfo.setMoney(replyResultBean.getBalance());
            }

            @Override
            public void onResultError(ReplyResultBean replyResultBean) {
                super.onResultError(replyResultBean);
                YToast.shortToast(context, replyResultBean.getDes());
                UserInfo.setMoney(replyResultBean.getBalance());
            }
        });
    }

    private void watchNotice(Context context, int position) {
        QARecommendBean bean = getList().get(position);
        // isFree holds only when the item is viewable and isFee is 0. The server is then sent "0";
        // in every other case it is sent "1".
        boolean isFree = false;
        if (bean.getEnableView() == 1 && bean.getIsFee() == 0) {
            isFree = true;
        }
        new QAApi().watchNotice(context, UserInfo.getUser().getId(), bean.getQuestionId(), isFree ? String.valueOf(0) : String.valueOf(1), new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean bean) {
                super.onResultOk(bean);
            }
        });
    }

    /**
     * Posts a WatchEvent carrying the question id only when the list is shown inside the expert
     * main screen; elsewhere a purchase posts no event.
     */
    private void sendWatchNotice(boolean isInExpertMain, String qid) {
        if (isInExpertMain) {
            WatchEvent event = new WatchEvent();
            event.setQuestionId(qid);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Holds one row's views. The constructor fills every annotated field from the row through
     * ButterKnife, and the adapter creates one holder per row view and keeps it in the view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.rt_content)
        RichText rtContent;
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_img_num)
        TextView tvImgNum;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.iv_chase)
        ImageView ivChase;
        @Bind(R.id.rl_user_info)
        RelativeLayout rlUserInfo;
        @Bind(R.id.tv_bubble)
        TextView tvBubble;
        @Bind(R.id.tv_fillet)
        TextView tvFillet;
        @Bind(R.id.rl_bubble)
        RelativeLayout rlBubble;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
