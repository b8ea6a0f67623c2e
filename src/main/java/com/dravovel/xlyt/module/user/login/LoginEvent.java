/*
 * Event posted on the EventBus to report login or logout; LoginActivity posts one with only the
 * login flag set to true.
 */
package com.dravovel.xlyt.module.user.login;

public class LoginEvent {

    private boolean isLoginSuccess;
    private boolean isLogoutSuccess;
    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    public boolean isLogoutSuccess() {
        return isLogoutSuccess;
    }

    public void setLogoutSuccess(boolean logoutSuccess) {
        isLogoutSuccess = logoutSuccess;
    }
}
