/*
 * One page of the anchor ranking: con lists anchors in the order received, each with id, nickname,
 * icon and income. The class does no sorting or totals.
 */
package com.dravovel.xlyt.Api.rank;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * 主播排行榜
 */
public class AnchorRankBean extends BaseBean {
    private List<AnchorRankItem> con;

    public List<AnchorRankItem> getCon() {
        return con;
    }

    public void setCon(List<AnchorRankItem> con) {
        this.con = con;
    }

    public static class AnchorRankItem {
        private String anchorpersonId;
        private String nickName;
        private String icon;
        /**
         * Income is held as text, so ordering or summing by it needs parsing to a number first;
         * "90" sorts after "100" as a string.
         */
        private String income;

        public String getAnchorpersonId() {
            return anchorpersonId;
        }

        public void setAnchorpersonId(String anchorpersonId) {
            this.anchorpersonId = anchorpersonId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }
}
