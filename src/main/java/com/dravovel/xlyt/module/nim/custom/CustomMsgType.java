/*
 * Three enums name message kinds, a notice kind and user action codes, and each constant carries a
 * fixed string that toString returns instead of the constant name; for example ActionType.reward
 * prints "209" and MsgType.data prints "data".
 */
package com.dravovel.xlyt.module.nim.custom;

public class CustomMsgType {

    /**
     * 消息类型
     */
    public enum MsgType {
        notice("notice"),//消息通知类
        data("data"),//用户数据类
        action("action");//操作命令类

        private String type;

        MsgType(String s) {
            type = s;
        }

        /**
         * Because toString is overridden, string concatenation and String.valueOf give the code,
         * while name() still gives the constant name.
         */
        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * 消息通知类
     */
    public enum NoticeType {
        timer("1");

        private String type;

        NoticeType(String s) {
            type = s;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * 用户行为
     */

    public enum ActionType {
        praise("203"),//点赞
        follow("208"),//关注
        reward("209"),//打赏
        rtc("217");// 上下麦

        private String type;

        ActionType(String s) {
            type = s;
        }

        @Override
        public String toString() {
            return type;
        }
    }

}
