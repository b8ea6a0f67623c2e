// Stand-in for the NetEase IM SDK (com.netease.nimlib): FileAttachment, an attachment backed by a
// file. There is no upload in the stand-in: the url is the local file's file:// address.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected long size;
    protected String url;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
        this.size = file.length();
        this.url = file.toURI().toString();
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":\"" + (url == null ? "" : url) + "\"}";
    }
}
