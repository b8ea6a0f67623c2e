// Stand-in for the maker's base SDK class com.hzlh.sdk.constant.YConfig (the SDK is not published).
// headerMap: headers YRequest sends with every request (e.g. the accessToken after sign-in).
package com.hzlh.sdk.constant;

import java.util.HashMap;

public class YConfig {
    public static HashMap<String, String> headerMap = new HashMap<>();
}
