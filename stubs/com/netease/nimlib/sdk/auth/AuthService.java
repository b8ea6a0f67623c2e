// Stand-in for the NetEase IM SDK (com.netease.nimlib): AuthService, IM login. The stand-in
// (com.netease.nimlib.standin.NimStandIn) answers every login with success.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    InvocationFuture<Void> kickOtherClient(OnlineClient client);
}
