// Stand-in for OkGo 3.x's request base: a small working replacement written from this app's calls; not the library's code.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * 请求的公共部分：地址、tag、参数、请求头；execute 交给 okhttp3 异步执行，
 * 结果（或失败）经主线程送到回调。被 OkGo.cancelTag 取消的请求不再回调。
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** 由子类生成 okhttp3 请求（GET 拼查询串，POST 带请求体）。 */
    abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** 把普通参数拼到地址的查询串中。 */
    HttpUrl urlWithQuery() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            request = generateRequest(builder);
        } catch (final RuntimeException e) {
            // 地址无效等：与网络失败一样回调 onError
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error());
                }
            });
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure goes straight to onError here. OkGo re-sends a call that failed
                // with a socket timeout, up to its retry count, which is three by default.
                deliverError(call, callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Any non-2xx status gives onError here. OkGo treats only 404 and codes of 500 or
                // more as network errors, and hands other codes, such as 401, to convertResponse
                // and onSuccess.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(call, callback);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable e) {
                    deliverError(call, callback);
                    return;
                }
                final Call theCall = call;
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!theCall.isCanceled()) {
                            callback.onSuccess(Response.success(body));
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final Call call, final AbsCallback<T> callback) {
        if (call.isCanceled()) {
            return;
        }
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(Response.<T>error());
                }
            }
        });
    }
}
