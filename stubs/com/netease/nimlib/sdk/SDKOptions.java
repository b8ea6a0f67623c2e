// Stand-in for the NetEase IM SDK (com.netease.nimlib): SDKOptions, the settings handed to
// NIMClient.init. The stand-in keeps them but acts on none.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public boolean enableLBSOptimize = true;
}
