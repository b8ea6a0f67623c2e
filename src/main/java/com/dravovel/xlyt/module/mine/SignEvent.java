/*
 * Event value carrying a sign flag and an integer where, each read and written through plain
 * accessors.
 */
package com.dravovel.xlyt.module.mine;

public class SignEvent {
    private boolean bSign;
    private int where;

    public boolean isbSign() {
        return bSign;
    }

    public void setbSign(boolean bSign) {
        this.bSign = bSign;
    }

    public int getWhere() {
        return where;
    }

    public void setWhere(int where) {
        this.where = where;
    }
}
