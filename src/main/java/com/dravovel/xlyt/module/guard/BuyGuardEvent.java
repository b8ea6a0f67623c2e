/*
 * Carries a single flag telling its receivers whether buying a guard succeeded.
 */
package com.dravovel.xlyt.module.guard;

public class BuyGuardEvent {
    private boolean isGuardSuccess;

    public boolean isGuardSuccess() {
        return isGuardSuccess;
    }

    public void setGuardSuccess(boolean guardSuccess) {
        isGuardSuccess = guardSuccess;
    }
}
