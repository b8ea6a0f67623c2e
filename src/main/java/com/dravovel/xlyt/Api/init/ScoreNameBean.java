/*
 * Holds the reply of the app-init-data request: BaseBean supplies the common response part and
 * object carries the configurable display names and addresses.
 */
package com.dravovel.xlyt.Api.init;

import com.hzlh.sdk.net.BaseBean;

public class ScoreNameBean extends BaseBean{

    /**
     * Payload of the reply; it stays null until set, so callers of getObject must handle a
     * response that carried none.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * ObjectBean is a non-static inner class, so every instance is tied to an enclosing
     * ScoreNameBean and cannot be created without one. Its five fields are plain strings with no
     * defaults, so any that are never set stay null.
     */
    public class ObjectBean{

        private String shortAudioPlateName;  //轻快听转盘名称
        private String guardIcon;  //守护默认头像
        private String integralAlias;  //积分别名
        private String signAddress;  //签到地址
        private String virtualCurrencyAlias; // 虚拟币别名


        public String getVirtualCurrencyAlias() {
            return virtualCurrencyAlias;
        }

        public void setVirtualCurrencyAlias(String virtualCurrencyAlias) {
            this.virtualCurrencyAlias = virtualCurrencyAlias;
        }

        public String getSignAddress() {
            return signAddress;
        }

        public void setSignAddress(String signAddress) {
            this.signAddress = signAddress;
        }

        public String getGuardIcon() {
            return guardIcon;
        }

        public void setGuardIcon(String guardIcon) {
            this.guardIcon = guardIcon;
        }

        public String getIntegralAlias() {
            return integralAlias;
        }

        public void setIntegralAlias(String integralAlias) {
            this.integralAlias = integralAlias;
        }

        public String getShortAudioPlateName() {
            return shortAudioPlateName;
        }

        public void setShortAudioPlateName(String shortAudioPlateName) {
            this.shortAudioPlateName = shortAudioPlateName;
        }
    }
}
