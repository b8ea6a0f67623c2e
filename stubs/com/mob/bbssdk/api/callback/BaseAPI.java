// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback, not on Maven Central): BaseAPI,
// what ForumAPIImpl, NewsAPIImpl and UserAPIImpl share: the server address (the system property
// "backend.url", default http://127.0.0.1:18080/, which the stand-in server answers), request
// parameters and headers, the session token, and the base of the per-call response callbacks.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.impl.ResponseCallback;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAPI implements API {

    static final String DEFAULT_BACKEND_URL = "http://127.0.0.1:18080/";

    protected final RequestHelper requestHelper = new RequestHelper();

    /** The forum server's address without a trailing "/", e.g. http://127.0.0.1:18080. */
    protected String getBaseUrl() {
        String url = System.getProperty("backend.url", DEFAULT_BACKEND_URL);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Headers of signed-in calls: the session token saved at login, when there is one. */
    protected HashMap<String, Object> getHeaders() {
        HashMap<String, Object> headers = new HashMap<String, Object>();
        String token = BBSSDKCache.getCacheInstance().getToken();
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    protected HashMap<String, Object> createParams() {
        return new HashMap<String, Object>();
    }

    /**
     * Parameters that RequestHelper signs before sending: a time and a random nonce now, and a
     * "sign" over all of them (Parser.sign) once the call's own parameters are in.
     */
    protected HashMap<String, Object> createSignedParams() {
        HashMap<String, Object> params = createParams();
        params.put("time", System.currentTimeMillis());
        params.put(RequestHelper.NONCE, Long.toHexString(new SecureRandom().nextLong()));
        return params;
    }

    /** Parameters of register and login calls; signed like createSignedParams. */
    protected HashMap<String, Object> createSecureParams() {
        return createSignedParams();
    }

    /** A null value is kept but not sent. */
    protected void putParam(HashMap<String, Object> params, String key, Object value) {
        params.put(key, value);
    }

    protected void saveToken(String token) {
        BBSSDKCache.getCacheInstance().setToken(token);
    }

    /**
     * A response callback that answers failures to the caller's APICallback (origin); each
     * subclass turns the server's response map into the caller's result.
     */
    public abstract static class BaseCallback implements ResponseCallback<Map<String, Object>> {

        protected final APICallback origin;

        protected BaseCallback(APICallback origin) {
            this.origin = origin;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onFailure(API api, int action, int status, Throwable throwable) {
            if (origin != null) {
                origin.onError(api, action, status, throwable);
            }
        }
    }
}
