package com.dravovel.xlyt.constant;

/**
 * 服务器地址配置。
 * The backend's address comes from the system property "backend.url" (default
 * http://127.0.0.1:18080/, the stand-in server on this machine); every host field below is
 * derived from it, so no request goes to an address written in the code.
 */
public class HttpClentLinkNet {

    /*** 后台地址的设置项 */
    public static final String BACKEND_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BACKEND_URL = "http://127.0.0.1:18080/";

    /*** 当前环境: "1" 测试, "2" 正式 */
    public static String environment = "2";

    /*** 服务器地址（以/结尾） */
    public static String ip = DEFAULT_BACKEND_URL;
    /*** 接口根地址（不以/结尾，接口路径以/开头） */
    public static String BaseAddr = "http://127.0.0.1:18080";
    /*** 用户行为统计 */
    public static String User_Behavior = BaseAddr;
    /*** h5分享页 */
    public static String UMENG_SHARE_IP = BaseAddr + "/h5";
    /*** 合集h5页 */
    public static String ALBUM_COLLECTION_IP = BaseAddr + "/h5/albumCollection?";
    /*** 活动报名页 */
    public static String signup_address = BaseAddr + "/h5/signUp";
    /*** 充值协议页（以/结尾） */
    public static String RECHARGE_PROTOCOL_IP = BaseAddr + "/h5/";

    /*** 平台编码 */
    public static String providerCode = "2010";

    /**
     * 配置环境：读取指向本机后台的设置，设置服务器地址
     */
    public static void configEnvironment(String env) {
        if (env != null) {
            environment = env;
        }
        String url = System.getProperty(BACKEND_URL_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_BACKEND_URL;
        }
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        ip = url;
        BaseAddr = ip.substring(0, ip.length() - 1);
    }

    /**
     * 按服务器地址配置其余地址
     */
    public static void configAppSetting() {
        providerCode = "2010";
        User_Behavior = BaseAddr;
        UMENG_SHARE_IP = BaseAddr + "/h5";
        ALBUM_COLLECTION_IP = BaseAddr + "/h5/albumCollection?";
        signup_address = BaseAddr + "/h5/signUp";
        RECHARGE_PROTOCOL_IP = BaseAddr + "/h5/";
    }
}
