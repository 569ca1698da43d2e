// Stand-in for OkGo 3.x's Response: a small working replacement written from this app's calls; not the library's code.
package com.lzy.okgo.model;

/**
 * 一次请求的结果：成功时 body() 为转换后的内容，失败（网络错误或 HTTP 错误码）时为 null。
 */
public final class Response<T> {

    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error() {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
