// Stand-in for the NetEase IM SDK (com.netease.nimlib): InvocationFuture, the pending answer of
// an SDK call; the callback set on it is answered on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
