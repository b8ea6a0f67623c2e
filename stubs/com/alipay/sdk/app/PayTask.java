// Stand-in for the Alipay SDK (com.alipay.sdk, not on Maven Central): PayTask. The stand-in pays
// nothing: every order answers resultStatus "6001" (the user left without paying), so it stays
// unpaid. Never answers success ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available: nothing was paid");
        return result;
    }
}
