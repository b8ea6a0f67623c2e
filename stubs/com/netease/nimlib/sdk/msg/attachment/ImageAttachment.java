// Stand-in for the NetEase IM SDK (com.netease.nimlib): ImageAttachment, a picture message's file.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment() {
    }

    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
    }
}
