// Stand-in for Umeng share (com.umeng.socialize, not on Maven Central): SHARE_MEDIA, the share and
// sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA, MORE
}
