// Stand-in for OkGo 3.x's AbsCallback: a small working replacement written from this app's calls; not the library's code.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * 请求回调：convertResponse 在后台线程把 okhttp 的响应转成 T，onSuccess/onError 在主线程调用。
 */
public abstract class AbsCallback<T> {

    /** 后台线程中把成功的 HTTP 响应转换为结果。 */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** 网络失败、HTTP 错误码或转换失败时调用。 */
    public void onError(Response<T> response) {
    }
}
