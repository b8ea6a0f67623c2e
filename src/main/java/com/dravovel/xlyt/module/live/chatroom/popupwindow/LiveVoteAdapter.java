/*
 * Lists the options of a live-room vote and handles voting. getView picks its layout from the vote
 * bean's isVote flag: an option list you can click before voting, and counts, percentages and a
 * check mark after. vote guards against logged-out users and double taps, then calls the API.
 * onVoted copies the returned options into the list, marks the vote bean as voted, redraws the
 * list and posts a VoteEvent carrying the updated bean.
 */
package com.dravovel.xlyt.module.live.chatroom.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.topic.TopicApi;
import com.dravovel.xlyt.Api.topic.bean.OptionBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.Api.topic.bean.VoteResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间投票弹窗的选项列表。未投票时点选项即投票，投过票后显示各选项票数和占比
 */
public class LiveVoteAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with whoever built the adapter; onVoted changes its isVote flag and options in place.
     */
    private VoteInfoBean voteInfoBean;
    /**
     * A separate copy of the options, so replacing them after a vote does not depend on the bean's
     * own list.
     */
    private List<OptionBean> optionList = new ArrayList<>();
    /**
     * True while a vote request is in flight; every callback resets it.
     */
    private boolean voting = false;

    public LiveVoteAdapter(Context context, VoteInfoBean voteInfoBean) {
        this.context = context;
        this.voteInfoBean = voteInfoBean;
        // A vote with no options gives an empty list and no rows.
        if (voteInfoBean.getOption() != null) {
            optionList.addAll(voteInfoBean.getOption());
        }
    }

    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isVoted() {
        return voteInfoBean.getIsVote() == 1;
    }

    /**
     * The sum of all option counts, recomputed for each row; percentages are taken against it.
     */
    private int getTotalNum() {
        int total = 0;
        for (OptionBean bean : optionList) {
            total += bean.getVoteNum();
        }
        return total;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_live_vote, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OptionBean bean = optionList.get(position);
        holder.tvOption.setText(bean.getOption());
        if (isVoted()) {
            // 投过票：显示票数和占比，自己选的项打勾
            int total = getTotalNum();
            // Integer division rounds down. Counts 3 and 1 give 75% and 25%, but three options
            // with 1 vote each give 33% apiece, and a total of 0 gives 0%.
            int percent = total > 0 ? bean.getVoteNum() * 100 / total : 0;
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(bean.getVoteNum() + "票 " + percent + "%");
            holder.pbVote.setVisibility(View.VISIBLE);
            holder.pbVote.setMax(100);
            holder.pbVote.setProgress(percent);
            holder.imgCheck.setVisibility(bean.getIsCheck() == 1 ? View.VISIBLE : View.GONE);
            // Recycled rows may still hold a vote listener from the unvoted layout, so it is
            // removed here.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        } else {
            holder.tvNum.setVisibility(View.GONE);
            holder.pbVote.setVisibility(View.GONE);
            holder.imgCheck.setVisibility(View.GONE);
            // The listener captures this row's position, which vote uses to find the option.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vote(position);
                }
            });
        }
        return convertView;
    }

    /**
     * 投票，未登录时通知关闭弹窗并去登录
     */
    void vote(final int position) {
        // A logged-out user gets an unLogin VoteEvent and the login page, and no request is sent.
        if (!UserInfo.isLogin()) {
            VoteEvent event = new VoteEvent();
            event.setUnLogin(true);
            EventBus.getDefault().post(event);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // One request at a time, so a double tap does not vote twice.
        if (voting) {
            return;
        }
        voting = true;
        // The option id is taken from the current list at the time of the tap.
        String optionId = String.valueOf(optionList.get(position).getId());
        new TopicApi().vote(context, optionId, UserInfo.getUser().getId(), voteInfoBean.getId(), new CallBack<VoteResultBean>(context) {
            @Override
            public void onResultOk(VoteResultBean result) {
                super.onResultOk(result);
                voting = false;
                onVoted(position, result);
            }

            @Override
            public void onResultError(VoteResultBean result) {
                super.onResultError(result);
                voting = false;
                YToast.shortToast(context, result.getDes());
                // An error that still carries the options (for example, already voted) shows them.
                if (result.getOption() != null) {
                    onVoted(position, result);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                voting = false;
            }
        });
    }

    private void onVoted(int position, VoteResultBean result) {
        // An empty or missing option list in the result keeps the current options, and that
        // position is still checked.
        if (result != null && result.getOption() != null && result.getOption().size() > 0) {
            optionList.clear();
            optionList.addAll(result.getOption());
        }
        // The bounds check covers a returned list shorter than the tapped position.
        if (position < optionList.size()) {
            optionList.get(position).setIsCheck(1);
        }
        // Setting isVote makes the next getView pass draw the results layout for every row.
        voteInfoBean.setIsVote(1);
        // Stores a copy so later changes to optionList do not change the bean held by VoteEvent
        // subscribers.
        voteInfoBean.setOption(new ArrayList<>(optionList));
        notifyDataSetChanged();

        VoteEvent event = new VoteEvent();
        event.setVoteCompleted(true);
        event.setVoteInfoBean(voteInfoBean);
        EventBus.getDefault().post(event);
    }

    private static class ViewHolder {
        TextView tvOption;
        TextView tvNum;
        ProgressBar pbVote;
        ImageView imgCheck;

        ViewHolder(View view) {
            tvOption = (TextView) view.findViewById(R.id.tv_vote_option);
            tvNum = (TextView) view.findViewById(R.id.tv_vote_num);
            pbVote = (ProgressBar) view.findViewById(R.id.pb_vote);
            imgCheck = (ImageView) view.findViewById(R.id.img_vote_check);
        }
    }
}
