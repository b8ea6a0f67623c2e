/*
 * Response of the share configuration request. The four share fields sit in the nested ShareInfo
 * under object, which is null until it is set, so check getObject before reading them.
 */
package com.dravovel.xlyt.Api.service;

import com.hzlh.sdk.net.BaseBean;

/**
 * 后台配置的分享信息，在 object 中
 */
public class ShareInfoBean extends BaseBean {
    private ShareInfo object;

    public ShareInfo getObject() {
        return object;
    }

    public void setObject(ShareInfo object) {
        this.object = object;
    }

    /**
     * Plain mutable holder with setters, so code can also build a share payload locally or
     * override parts of it, for example by swapping in a default title.
     */
    public static class ShareInfo {
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String shareLogo;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareLogo() {
            return shareLogo;
        }

        public void setShareLogo(String shareLogo) {
            this.shareLogo = shareLogo;
        }
    }
}
