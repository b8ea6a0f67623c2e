// Stand-in for the maker's base SDK class com.hzlh.sdk.net.YRequest (the SDK is not published).
// Sends requests with OkHttp (asynchronously), parses the JSON answer with Gson into the class the
// caller passes and hands the result to the CallBack on the Android main thread.
// Headers of every request: YConfig.headerMap, then the application's BaseApp.getHeaderMap().
// An HTTP status other than 2xx goes to BaseApp.onHttpError and then to CallBack.onNetError.
package com.hzlh.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.ui.BaseApp;
import com.hzlh.sdk.util.YLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YRequest {
    private static volatile YRequest instance;

    private final OkHttpClient client;
    private final Handler mainHandler;
    private final Gson gson = new Gson();

    private YRequest() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static YRequest getInstance() {
        if (instance == null) {
            synchronized (YRequest.class) {
                if (instance == null) {
                    instance = new YRequest();
                }
            }
        }
        return instance;
    }

    /** GET with the parameters as query string; the answer is parsed into clazz. */
    public <T> void get(Context context, String url, Class<? extends T> clazz, HashMap<String, String> params, CallBack<T> callBack) {
        Request request = buildGet(url, params);
        if (request == null) {
            deliverNetError(callBack);
            return;
        }
        enqueue(request, clazz, callBack);
    }

    /** GET whose raw answer goes to an OkHttp callback (on OkHttp's thread). */
    public void get(String url, HashMap<String, String> params, Callback callback) {
        Request request = buildGet(url, params);
        if (request == null) {
            if (callback != null) {
                callback.onFailure(null, new IOException("bad url: " + url));
            }
            return;
        }
        client.newCall(request).enqueue(callback);
    }

    /** Form POST; the answer is parsed into clazz. */
    public <T> void post(Context context, String url, Class<? extends T> clazz, HashMap<String, String> params, CallBack<T> callBack) {
        Request request = buildPost(url, formBody(params));
        if (request == null) {
            deliverNetError(callBack);
            return;
        }
        enqueue(request, clazz, callBack);
    }

    /** Form POST whose answer nobody reads (statistics). */
    public void post(String url, HashMap<String, String> params) {
        Request request = buildPost(url, formBody(params));
        if (request == null) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YLog.d("YRequest post failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                checkHttpCode(response);
                response.close();
            }
        });
    }

    /** Multipart POST: the parameters as form fields and each YFile as a file part. */
    public <T> void postFile(Context context, String url, Class<? extends T> clazz, HashMap<String, String> params,
                             List<YFile> files, CallBack<T> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        int parts = params == null ? 0 : params.size();
        if (files != null) {
            for (YFile f : files) {
                if (f == null || f.getFile() == null || f.getFileKey() == null) {
                    continue;
                }
                String name = f.getFileName() != null ? f.getFileName() : f.getFile().getName();
                builder.addFormDataPart(f.getFileKey(), name,
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getFile()));
                parts++;
            }
        }
        if (parts == 0) {
            // OkHttp refuses a multipart body without parts.
            builder.addFormDataPart("", "");
        }
        Request request = buildPost(url, builder.build());
        if (request == null) {
            deliverNetError(callBack);
            return;
        }
        enqueue(request, clazz, callBack);
    }

    private Request buildGet(String url, HashMap<String, String> params) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            YLog.e("YRequest bad url: " + url);
            return null;
        }
        HttpUrl.Builder ub = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    ub.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return new Request.Builder().url(ub.build()).headers(headers()).get().build();
    }

    private Request buildPost(String url, RequestBody body) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            YLog.e("YRequest bad url: " + url);
            return null;
        }
        return new Request.Builder().url(httpUrl).headers(headers()).post(body).build();
    }

    private static RequestBody formBody(HashMap<String, String> params) {
        FormBody.Builder fb = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    fb.add(e.getKey(), e.getValue());
                }
            }
        }
        return fb.build();
    }

    private static Headers headers() {
        HashMap<String, String> all = new HashMap<>();
        if (YConfig.headerMap != null) {
            all.putAll(YConfig.headerMap);
        }
        BaseApp app = BaseApp.getInstance();
        if (app != null) {
            try {
                HashMap<String, String> appHeaders = app.getHeaderMap();
                if (appHeaders != null) {
                    all.putAll(appHeaders);
                }
            } catch (RuntimeException e) {
                YLog.e("YRequest header map failed: " + e);
            }
        }
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getKey() == null || e.getKey().isEmpty() || e.getValue() == null) {
                continue;
            }
            try {
                hb.add(e.getKey(), e.getValue());
            } catch (IllegalArgumentException notAscii) {
                try {
                    hb.add(e.getKey(), URLEncoder.encode(e.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                    YLog.e("YRequest header dropped: " + e.getKey());
                }
            }
        }
        return hb.build();
    }

    private static boolean checkHttpCode(Response response) {
        if (response.isSuccessful()) {
            return true;
        }
        BaseApp app = BaseApp.getInstance();
        if (app != null) {
            app.onHttpError(response.code(), response);
        }
        return false;
    }

    private <T> void enqueue(final Request request, final Class<? extends T> clazz, final CallBack<T> callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YLog.e("YRequest " + request.url() + " failed: " + e);
                deliverNetError(callBack);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    response.close();
                    deliverNetError(callBack);
                    return;
                }
                if (!response.isSuccessful()) {
                    YLog.e("YRequest " + request.url() + " HTTP " + response.code());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkHttpCode(response);
                            if (callBack != null) {
                                callBack.onNetError();
                            }
                        }
                    });
                    return;
                }
                T bean = null;
                int rt = 0;
                JsonElement json = null;
                try {
                    json = body == null || body.trim().isEmpty() ? null : new JsonParser().parse(body);
                } catch (RuntimeException e) {
                    YLog.e("YRequest " + request.url() + " answer is no JSON: " + e);
                }
                if (json != null && json.isJsonObject()) {
                    JsonObject obj = json.getAsJsonObject();
                    try {
                        if (obj.has("rt") && !obj.get("rt").isJsonNull()) {
                            rt = obj.get("rt").getAsInt();
                        }
                    } catch (RuntimeException ignored) {
                        rt = 0;
                    }
                    try {
                        bean = clazz != null ? gson.fromJson(obj, clazz) : null;
                    } catch (RuntimeException e) {
                        YLog.e("YRequest " + request.url() + " cannot be read as " + clazz + ": " + e);
                        bean = null;
                    }
                }
                deliver(callBack, body, bean, rt == BaseBean.RT_OK);
            }
        });
    }

    private <T> void deliver(final CallBack<T> callBack, final String body, final T bean, final boolean ok) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(body);
                if (bean == null) {
                    callBack.onNull();
                } else if (ok) {
                    callBack.onResultOk(bean);
                } else {
                    callBack.onResultError(bean);
                }
            }
        });
    }

    private void deliverNetError(final CallBack<?> callBack) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onNetError();
            }
        });
    }
}
