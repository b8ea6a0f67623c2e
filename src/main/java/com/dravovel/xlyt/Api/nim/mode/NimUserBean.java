/*
 * Carries an accid and token pair under entity.
 */
package com.dravovel.xlyt.Api.nim.mode;

import com.hzlh.sdk.net.BaseBean;
import java.io.Serializable;

/**
 * 云信账号（accid + token）
 */
public class NimUserBean extends BaseBean {
    /**
     * Null until set, so check it before reading accid or token.
     */
    private NimBean entity;

    public NimBean getEntity() {
        return entity;
    }

    public void setEntity(NimBean entity) {
        this.entity = entity;
    }

    /**
     * Implements Serializable, unlike the outer bean, so the pair alone can be written to a Bundle
     * or Intent extra.
     */
    public static class NimBean implements Serializable {
        private String accid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
