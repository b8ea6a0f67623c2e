/*
 * Reply of the anchor's reward total: con holds AnchorAccountBean entries. The nested
 * AnchorAccountListBean groups such entries under one anchor's name and image, but no field of
 * this class holds one.
 */
package com.dravovel.xlyt.Api.gift;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;

import java.util.List;

/**
 * 主播收到的打赏：每种货币（JF 积分、XNB 虚拟币）一条，summoney 累计、balance 余额
 */
public class RewardTotalBean extends BaseBean {
    private List<AnchorAccountBean> con;

    public List<AnchorAccountBean> getCon() {
        return con;
    }

    /**
     * 一个主播的打赏账户
     */
    public static class AnchorAccountListBean {
        private String anchorName;
        private String anchorImg;
        private List<AnchorAccountBean> anchorAccountPo;

        public String getAnchorName() {
            return anchorName;
        }

        public String getAnchorImg() {
            return anchorImg;
        }

        public List<AnchorAccountBean> getAnchorAccountPo() {
            return anchorAccountPo;
        }
    }
}
