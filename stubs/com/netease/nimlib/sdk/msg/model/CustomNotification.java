// Stand-in for the NetEase IM SDK (com.netease.nimlib): CustomNotification, a server notice
// whose content is a JSON string.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
