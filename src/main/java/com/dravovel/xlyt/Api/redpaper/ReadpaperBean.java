/*
 * Read-only result of the anchor's current red packet detail request, built on the SDK's BaseBean.
 * It has only getters, so its fields are filled by whatever parses the response, never by app
 * code. The nested ReadpaperUser gives one row per claimer, and those rows are carried in con.
 */
package com.dravovel.xlyt.Api.redpaper;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 主播当前红包详情：status 0 可撤回、1 已领完；sendNum 已领取个数，integral 已领取数量；
 * adLogoUrl 为图片列表的 JSON 文本；con 为领取的用户
 */
public class ReadpaperBean extends BaseBean {
    private String redgiftbagId;
    private String redgiftbagName;
    private int status;
    private String adLinkUrl;
    /**
     * Parse this as JSON before use; despite the getter's name it is not a single link.
     */
    private String adLogoUrl;
    private int sendNum;
    /**
     * integral is a String while sendNum is an int, so totals need parsing before arithmetic.
     */
    private String integral;
    private String integralAlias;
    private List<ReadpaperUser> con;

    public String getRedgiftbagId() {
        return redgiftbagId;
    }

    public String getRedgiftbagName() {
        return redgiftbagName;
    }

    public int getStatus() {
        return status;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public int getSendNum() {
        return sendNum;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralAlias() {
        return integralAlias;
    }

    public List<ReadpaperUser> getCon() {
        return con;
    }

    /**
     * 领取红包的用户
     */
    public static class ReadpaperUser {
        private String icon;
        private String nickName;
        private String createTime;
        /**
         * Amount this user claimed, held as text like the parent's integral.
         */
        private String integral;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
