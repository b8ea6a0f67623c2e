// Stand-in for afinal's HTTP client (net.tsz.afinal.FinalHttp): the called members, done with the
// served OkHttp 3.12. Requests run on OkHttp's threads; the callback is called on the main thread,
// with the response body as a String (onSuccess), or the failure and the HTTP status (0 when no
// response came) (onFailure).
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int timeout = 30000;

    public FinalHttp() {
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        send(new Request.Builder().url(url).get(), callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()), callBack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void send(Request.Builder builder, final AjaxCallBack callBack) {
        final Request request;
        try {
            request = builder.build();
        } catch (final RuntimeException e) {
            // an address OkHttp cannot parse
            deliverFailure(callBack, e, 0, String.valueOf(e.getMessage()));
            return;
        }
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        if (callBack != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, e, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(callBack, e, code, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverFailure(callBack, new IOException("HTTP " + code), code, response.message());
                    return;
                }
                if (callBack == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        long len = body.length();
                        // Progress comes once here, after the whole body is read, with the body's
                        // character count as both total and current; afinal's own callback gets
                        // onLoading only when progress was switched on through
                        // AjaxCallBack.progress, with byte counts while reading.
                        callBack.onLoading(len, len);
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private static void deliverFailure(final AjaxCallBack callBack, final Throwable t, final int code, final String msg) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, msg);
            }
        });
    }
}
