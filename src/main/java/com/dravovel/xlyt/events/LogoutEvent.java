/*
 * Carries the logout status string, which stays null when setStatus was never called.
 */
package com.dravovel.xlyt.events;

/**
 * 退出登录，status "0" 为被踢下线
 */
public class LogoutEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
