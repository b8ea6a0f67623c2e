/*
 * Holds one lottery as seen by a host, wrapped in a nested ObjectBean. That object carries ids,
 * names, codes, award text, a keyword, times, gift and count fields, plus lists of conditions and
 * interaction codes. Neither class has setters or a constructor that assigns anything, so this
 * code never writes the fields. Until something else fills them, the ints and the long read 0 and
 * the references read null.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 主播查看的一次抽奖：lotteryType 0 计时抽奖、1 冲顶抽奖；type 为奖项 0 积分、1 虚拟币、2 现金、3 其他；
 * timeLeft 为剩余秒数
 */
public class AnchorLotteryInfoBean extends BaseBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    /**
     * ObjectBean holds lists of ConditionListBean and InteractionListBean, which also implement
     * Serializable, so Java serialization of ObjectBean can include them provided the list
     * implementations are serializable too.
     */
    public static class ObjectBean implements Serializable {
        private String lotteryId;
        private String lotteryName;
        private int lotteryType;
        private int type;
        private String content;
        private String lotteryAward;
        private String msgKeyword;
        /**
         * continueTime, startTime, endTime and createTime are Strings, and only timeLeft is
         * numeric, so countdown arithmetic can use timeLeft directly while the others need parsing
         * first.
         */
        private String continueTime;
        private String startTime;
        private String endTime;
        private String createTime;
        private int giftPeopleNum;
        private String giftId;
        /**
         * interactCount and currentCount are separate ints, and nothing here checks one against
         * the other.
         */
        private int interactCount;
        private int currentCount;
        private long timeLeft;
        private List<ConditionListBean> conditionList;
        private List<InteractionListBean> interactionList;

        public String getLotteryId() {
            return lotteryId;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public int getLotteryType() {
            return lotteryType;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getLotteryAward() {
            return lotteryAward;
        }

        public String getMsgKeyword() {
            return msgKeyword;
        }

        public String getContinueTime() {
            return continueTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGiftPeopleNum() {
            return giftPeopleNum;
        }

        public String getGiftId() {
            return giftId;
        }

        public int getInteractCount() {
            return interactCount;
        }

        public int getCurrentCount() {
            return currentCount;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public List<ConditionListBean> getConditionList() {
            return conditionList;
        }

        public List<InteractionListBean> getInteractionList() {
            return interactionList;
        }

        /**
         * A condition is an int code with a display name; no codes are defined here.
         */
        public static class ConditionListBean implements Serializable {
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The same shape as ConditionListBean but with desc in place of name, and the two types
         * are not interchangeable.
         */
        public static class InteractionListBean implements Serializable {
            private int code;
            private String desc;

            public int getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
