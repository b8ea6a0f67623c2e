// Stand-in for the forum SDK's frame (com.mob.bbssdk.impl): ResponseCallback, told the parsed body
// of a forum server answer ({"status":200,"res":...}) or why the request failed.
package com.mob.bbssdk.impl;

import com.mob.bbssdk.API;

public interface ResponseCallback<T> {
    void onResponse(API api, int action, T response);

    void onFailure(API api, int action, int status, Throwable throwable);
}
