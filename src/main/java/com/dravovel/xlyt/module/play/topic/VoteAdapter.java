package com.dravovel.xlyt.module.play.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.topic.bean.OptionBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * The result of a vote: each option with its votes and its share of all votes, the user's
 * choice marked.
 */
public class VoteAdapter extends YAdapter<OptionBean> {

    public VoteAdapter(Context context, List<OptionBean> list) {
        super(context, list, R.layout.item_topic_vote, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                OptionBean bean = getList().get(position);
                TextView optionTxt = (TextView) view.findViewById(R.id.option_txt);
                TextView numTxt = (TextView) view.findViewById(R.id.num_txt);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                int percent = getPercent(getList(), position);
                optionTxt.setText(bean.getIsCheck() == 1 ? bean.getOption() + "（已选）" : bean.getOption());
                numTxt.setText(bean.getVoteNum() + "票 " + percent + "%");
                progressBar.setMax(100);
                progressBar.setProgress(percent);
            }
        });
    }

    /**
     * The option's share of all votes in whole percent, rounded down; 0 when nobody voted.
     */
    static int getPercent(List<OptionBean> list, int position) {
        int total = 0;
        for (OptionBean bean : list) {
            total += bean.getVoteNum();
        }
        return total == 0 ? 0 : list.get(position).getVoteNum() * 100 / total;
    }
}
