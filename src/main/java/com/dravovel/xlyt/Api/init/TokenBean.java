/*
 * Holds a token response. The object wrapper carries an access token, a refresh token and an
 * expires count, with plain getters and setters and no checks.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

/**
 * 通用 token / 用户 token 接口的返回，expires 为有效秒数
 */
public class TokenBean extends BaseBean {
    private ObjectBean object;
    public static class ObjectBean {
        private String accessToken;
        private String refreshToken;
        /**
         * A relative count, not a timestamp: with expires 7200 a token received now lapses two
         * hours later, so the receive time must be kept to work out the end; absent reads 0.
         */
        private long expires;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }
}
