// Stand-in for the maker's base SDK class com.hzlh.sdk.net.BaseBean (the SDK is not published).
// Every backend answer carries "rt" (1 = success, any other value = a failure code) and "des"
// (the message shown to the user).
package com.hzlh.sdk.net;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /** Result code of the backend: 1 means success. */
    public static final int RT_OK = 1;

    private int rt;
    private String des;

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
