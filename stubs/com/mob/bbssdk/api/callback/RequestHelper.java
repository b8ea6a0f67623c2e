// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): RequestHelper, sends the forum
// SDK's requests over HTTP (OkHttp) on a worker thread and hands the answer to the response
// callback on the main thread (directly when there is no Android main thread). An answer is the
// JSON {"status":200,"res":...}; any other status, an HTTP error or an unreadable body is a
// failure. With useCache, the last good answer under the same key stands in when the request fails.
package com.mob.bbssdk.api.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.mob.bbssdk.API;
import com.mob.bbssdk.impl.ResponseCallback;
import com.mob.tools.utils.ResHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestHelper {

    /** Parameters holding this key get a "sign" added before they are sent. */
    static final String NONCE = "nonce";
    /** Where uploadImage posts a picture, under the base address. */
    static final String UPLOAD_IMAGE_PATH = "/v2/forum/upload";
    /** Where an avatar is posted, under the base address. */
    static final String UPLOAD_AVATAR_PATH = "/v2/user/uploadAvatar";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();
    private static final Map<String, Map<String, Object>> cache = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "bbssdk-request");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** POSTs params (form-encoded) to url. */
    public static void execute(API api, int action, boolean useCache, String key, String url,
                               HashMap<String, Object> headers, HashMap<String, Object> params,
                               ResponseCallback<Map<String, Object>> callback) {
        send(api, action, useCache, key, buildPost(url, headers, params), callback);
    }

    public void post(API api, int action, boolean useCache, String key, String url,
                     HashMap<String, Object> headers, HashMap<String, Object> params,
                     ResponseCallback<Map<String, Object>> callback) {
        execute(api, action, useCache, key, url, headers, params, callback);
    }

    /** GETs url with params in its query. */
    public void get(API api, int action, boolean useCache, String key, String url,
                    HashMap<String, Object> headers, HashMap<String, Object> params,
                    ResponseCallback<Map<String, Object>> callback) {
        Request request;
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : signed(params).entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            request = withHeaders(new Request.Builder().url(builder.build()), headers).get().build();
        } catch (IllegalArgumentException e) {
            fail(api, action, -1, e, callback);
            return;
        }
        send(api, action, useCache, key, request, callback);
    }

    /**
     * POSTs the picture at path (multipart, part "file") to the image upload address, or to the
     * avatar address when widths (the avatar sizes wanted) are given.
     */
    public static void upload(API api, int action, boolean showAlert, String key, String path, int[] widths,
                              ResponseCallback<Map<String, Object>> callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail(api, action, -1, new FileNotFoundException(String.valueOf(path)), callback);
            return;
        }
        String base = api instanceof BaseAPI ? ((BaseAPI) api).getBaseUrl() : BaseAPI.DEFAULT_BACKEND_URL;
        String url = base + (widths == null ? UPLOAD_IMAGE_PATH : UPLOAD_AVATAR_PATH);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (widths != null) {
            StringBuilder sizes = new StringBuilder();
            for (int width : widths) {
                sizes.append(sizes.length() == 0 ? "" : ",").append(width);
            }
            body.addFormDataPart("widths", sizes.toString());
        }
        HashMap<String, Object> headers = api instanceof BaseAPI ? ((BaseAPI) api).getHeaders() : null;
        Request request;
        try {
            request = withHeaders(new Request.Builder().url(url), headers).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            fail(api, action, -1, e, callback);
            return;
        }
        send(api, action, showAlert, key, request, callback);
    }

    private static Request buildPost(String url, HashMap<String, Object> headers, HashMap<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : signed(params).entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        try {
            return withHeaders(new Request.Builder().url(url), headers).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> signed(HashMap<String, Object> params) {
        HashMap<String, Object> copy = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        if (copy.containsKey(NONCE)) {
            copy.remove("sign");
            copy.put("sign", Parser.sign(copy));
        }
        return copy;
    }

    private static Request.Builder withHeaders(Request.Builder builder, HashMap<String, Object> headers) {
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder;
    }

    private static void send(final API api, final int action, final boolean useCache, final String key,
                             final Request request, final ResponseCallback<Map<String, Object>> callback) {
        if (request == null) {
            fail(api, action, -1, new IllegalArgumentException("bad request address"), callback);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status;
                Throwable error;
                try {
                    Response response = client.newCall(request).execute();
                    try {
                        String body = response.body() == null ? "" : response.body().string();
                        if (!response.isSuccessful()) {
                            status = response.code();
                            error = new IOException("HTTP " + response.code() + " from " + request.url());
                        } else {
                            Map<String, Object> map = gson.fromJson(body,
                                    new TypeToken<Map<String, Object>>() { }.getType());
                            status = map == null ? -1 : ResHelper.forceCast(map.get("status"), -1);
                            if (status == 200) {
                                if (key != null) {
                                    cache.put(key, map);
                                }
                                answer(api, action, map, callback);
                                return;
                            }
                            Object message = map == null ? null : map.get("error");
                            error = new Throwable(message == null ? "unexpected answer from " + request.url()
                                    : String.valueOf(message));
                        }
                    } finally {
                        response.close();
                    }
                } catch (IOException | RuntimeException e) {
                    status = -1;
                    error = e;
                }
                Map<String, Object> cached = useCache && key != null ? cache.get(key) : null;
                if (cached != null) {
                    answer(api, action, cached, callback);
                } else {
                    fail(api, action, status, error, callback);
                }
            }
        });
    }

    private static void answer(final API api, final int action, final Map<String, Object> map,
                               final ResponseCallback<Map<String, Object>> callback) {
        if (callback == null) {
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(api, action, map);
            }
        });
    }

    private static void fail(final API api, final int action, final int status, final Throwable error,
                             final ResponseCallback<Map<String, Object>> callback) {
        if (callback == null) {
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(api, action, status, error);
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        Looper main = null;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException e) {
            // No Android main thread in this process.
        }
        if (main != null) {
            new Handler(main).post(runnable);
        } else {
            runnable.run();
        }
    }
}
