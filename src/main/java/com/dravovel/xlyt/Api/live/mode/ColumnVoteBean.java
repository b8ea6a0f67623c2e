/*
 * Wraps a list of VoteInfoBean under voteInfo, matching the field of that name and type in
 * ColumnResourceBean; the list is null until set.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 投票详情
 */
public class ColumnVoteBean extends BaseBean {
    private List<VoteInfoBean> voteInfo;

    public List<VoteInfoBean> getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(List<VoteInfoBean> voteInfo) {
        this.voteInfo = voteInfo;
    }
}
