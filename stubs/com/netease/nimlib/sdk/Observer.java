// Stand-in for the NetEase IM SDK (com.netease.nimlib, not on Maven Central): Observer, the
// listener type that the SDK's observer services call with each event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
