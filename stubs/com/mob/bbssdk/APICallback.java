// Stand-in for the forum SDK's frame (com.mob.bbssdk): APICallback, the answer of an API call.
package com.mob.bbssdk;

public interface APICallback<T> {
    void onSuccess(API api, int action, T result);

    void onError(API api, int action, int errorCode, Throwable details);
}
