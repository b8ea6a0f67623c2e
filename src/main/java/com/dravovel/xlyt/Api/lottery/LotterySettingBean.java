/*
 * Lists the options an anchor can pick when starting a lottery: participation conditions and
 * interaction methods, both as code and name pairs.
 */
package com.dravovel.xlyt.Api.lottery;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 发起抽奖的可选项：参与条件（208 关注、217 订阅、218 守护、219 佩戴徽章 …）与互动方式
 * （203 点赞、204 关键字口令、209 打赏礼物 …）
 */
public class LotterySettingBean extends BaseBean {
    private List<Condition> conditionList;
    /**
     * Uses the same Condition type as conditionList, so only the list a code sits in tells a
     * condition from an interaction.
     */
    private List<Condition> interactionList;

    public List<Condition> getConditionList() {
        return conditionList;
    }

    public List<Condition> getInteractionList() {
        return interactionList;
    }

    public static class Condition {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
