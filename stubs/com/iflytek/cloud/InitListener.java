// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not on Maven Central): InitListener,
// told when an engine is set up (code 0 = success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
