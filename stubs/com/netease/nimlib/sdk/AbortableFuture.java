// Stand-in for the NetEase IM SDK (com.netease.nimlib): AbortableFuture, an InvocationFuture that
// can be abandoned before it answers.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
