/*
 * Carries what a user sees for one lottery: its name and prize, state and kind, seconds left, two
 * counters, the winner list and the participation rules. The interaction and condition entries
 * reuse nested types of AnchorLotteryInfoBean, so changing those types also changes how this
 * result reads.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 用户查看的抽奖结果：status 0 未中奖、1 中奖、2 抽奖中、3 冲顶失败；lotteryType 0 计时、1 冲顶；
 * timeLeft 为剩余秒数；lotteryList 为中奖名单，interactionList 为参与方式
 */
public class LotteryResultBean extends BaseBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String lotteryName;
        private String lotteryAward;
        private int status;
        private int lotteryType;
        /**
         * A long count of seconds; for display, 125 splits into 125 / 60 = 2 minutes and 125 % 60
         * = 5 seconds.
         */
        private long timeLeft;
        private int currentCount;
        private int interactCount;
        /**
         * The winners; nothing here gives the list a default, so check it for null before
         * iterating.
         */
        private List<LotteryUser> lotteryList;
        /**
         * This list and the one below use AnchorLotteryInfoBean's nested types rather than
         * LotterySettingBean.Condition, so their entries have that class's shape.
         */
        private List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> interactionList;
        private List<AnchorLotteryInfoBean.ObjectBean.ConditionListBean> conditionList;

        public String getLotteryName() {
            return lotteryName;
        }

        public String getLotteryAward() {
            return lotteryAward;
        }

        public int getStatus() {
            return status;
        }

        public int getLotteryType() {
            return lotteryType;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public int getCurrentCount() {
            return currentCount;
        }

        public int getInteractCount() {
            return interactCount;
        }

        public List<LotteryUser> getLotteryList() {
            return lotteryList;
        }

        public List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> getInteractionList() {
            return interactionList;
        }

        public List<AnchorLotteryInfoBean.ObjectBean.ConditionListBean> getConditionList() {
            return conditionList;
        }
    }

    /**
     * 中奖用户
     */
    public static class LotteryUser {
        private String userName;
        private String userIcon;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
