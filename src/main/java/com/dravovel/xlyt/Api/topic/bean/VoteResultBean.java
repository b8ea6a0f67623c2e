package com.dravovel.xlyt.Api.topic.bean;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * Result of a vote: the options with their new counts.
 */
public class VoteResultBean extends BaseBean {
    private List<OptionBean> option;

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }
}
