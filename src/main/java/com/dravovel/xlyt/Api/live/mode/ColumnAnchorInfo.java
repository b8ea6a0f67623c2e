/*
 * Describes a column's anchors together with the UGC room linked to the column and its mic-link
 * state. Room fields and switches sit on the outer object as strings. con lists ColumnAnchorBean
 * entries, each with follow and guard state, account balances and two ranking lists. The nested
 * anchor and ranking types are Serializable, and so are the AnchorAccountBean elements, so an
 * anchor entry can go through Java serialization whole if the list objects it holds are
 * serializable too.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.model.AppBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 专栏主播信息，以及专栏关联的UGC直播间与连麦状态
 */
public class ColumnAnchorInfo extends AppBaseBean {
    private String ugcShareUrl;
    /**
     * ugcRoomId and ugcAnchorId are strings, and nothing here links them to any anchorpersonId in
     * con.
     */
    private String ugcRoomId;
    private String ugcAnchorId;
    /**
     * Compared as text; null or any value but "1" leaves it off.
     */
    private String messageSwitch; //进出消息开关 "1" 打开
    /**
     * rtcLive and rtcLiveStatus are separate strings that nothing here keeps in step, so a status
     * can be set while rtcLive shows the feature is not opened.
     */
    private String rtcLive; //是否开通连麦功能
    private String rtcLiveStatus; //连麦开关
    /**
     * Null when absent; the getter returns this same list.
     */
    private List<ColumnAnchorBean> con;

    public String getUgcShareUrl() {
        return ugcShareUrl;
    }

    public void setUgcShareUrl(String ugcShareUrl) {
        this.ugcShareUrl = ugcShareUrl;
    }

    public String getUgcRoomId() {
        return ugcRoomId;
    }

    public void setUgcRoomId(String ugcRoomId) {
        this.ugcRoomId = ugcRoomId;
    }

    public String getUgcAnchorId() {
        return ugcAnchorId;
    }

    public void setUgcAnchorId(String ugcAnchorId) {
        this.ugcAnchorId = ugcAnchorId;
    }

    public String getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(String messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public String getRtcLive() {
        return rtcLive;
    }

    public void setRtcLive(String rtcLive) {
        this.rtcLive = rtcLive;
    }

    public String getRtcLiveStatus() {
        return rtcLiveStatus;
    }

    public void setRtcLiveStatus(String rtcLiveStatus) {
        this.rtcLiveStatus = rtcLiveStatus;
    }

    public List<ColumnAnchorBean> getCon() {
        return con;
    }

    public void setCon(List<ColumnAnchorBean> con) {
        this.con = con;
    }

    public static class ColumnAnchorBean implements Serializable {
        private String anchorpersonId;
        private String anchorpersonName;
        private String anchorpersonPic;
        /**
         * An int count, so a missing value reads 0.
         */
        private int fansNum;
        private String fansNickName;
        /**
         * Any int other than 0 or 1 is kept as sent, and a reader that tests for 1 treats such a
         * value as not followed.
         */
        private int isFollow; //0 未关注，1 已关注
        /**
         * focusIcon and unfocusIcon are two image strings kept side by side; which one shows is
         * left to the code that reads isFollow.
         */
        private String focusIcon;
        private String unfocusIcon;
        /**
         * A String, unlike the int isFollow, so compare with "1" as text.
         */
        private String isGuard; //"1" 已守护
        /**
         * A list, so an anchor may carry more than one account, for example one JF entry and one
         * XNB entry.
         */
        private List<AnchorAccountBean> anchorAccountPo;
        /**
         * rewardRankingList and shRankingList share RewardRankingListBean, so a row alone does not
         * tell which list it came from.
         */
        private List<RewardRankingListBean> rewardRankingList;
        private List<RewardRankingListBean> shRankingList;

        public String getAnchorpersonId() {
            return anchorpersonId;
        }

        public void setAnchorpersonId(String anchorpersonId) {
            this.anchorpersonId = anchorpersonId;
        }

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public void setAnchorpersonName(String anchorpersonName) {
            this.anchorpersonName = anchorpersonName;
        }

        public String getAnchorpersonPic() {
            return anchorpersonPic;
        }

        public void setAnchorpersonPic(String anchorpersonPic) {
            this.anchorpersonPic = anchorpersonPic;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public String getFansNickName() {
            return fansNickName;
        }

        public void setFansNickName(String fansNickName) {
            this.fansNickName = fansNickName;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getFocusIcon() {
            return focusIcon;
        }

        public void setFocusIcon(String focusIcon) {
            this.focusIcon = focusIcon;
        }

        public String getUnfocusIcon() {
            return unfocusIcon;
        }

        public void setUnfocusIcon(String unfocusIcon) {
            this.unfocusIcon = unfocusIcon;
        }

        public String getIsGuard() {
            return isGuard;
        }

        public void setIsGuard(String isGuard) {
            this.isGuard = isGuard;
        }

        public List<AnchorAccountBean> getAnchorAccountPo() {
            return anchorAccountPo;
        }

        public void setAnchorAccountPo(List<AnchorAccountBean> anchorAccountPo) {
            this.anchorAccountPo = anchorAccountPo;
        }

        public List<RewardRankingListBean> getRewardRankingList() {
            return rewardRankingList;
        }

        public void setRewardRankingList(List<RewardRankingListBean> rewardRankingList) {
            this.rewardRankingList = rewardRankingList;
        }

        public List<RewardRankingListBean> getShRankingList() {
            return shRankingList;
        }

        public void setShRankingList(List<RewardRankingListBean> shRankingList) {
            this.shRankingList = shRankingList;
        }

        /**
         * A ranking row of three strings; rankType is text, so ordering by it needs parsing, as
         * "10" sorts before "2" when compared as strings.
         */
        public static class RewardRankingListBean implements Serializable {
            private String rankType;
            private String name;
            private String icon;

            public String getRankType() {
                return rankType;
            }

            public void setRankType(String rankType) {
                this.rankType = rankType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
