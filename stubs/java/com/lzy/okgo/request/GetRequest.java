// Stand-in for OkGo 3.x's GetRequest: a small working replacement written from this app's calls; not the library's code.
package com.lzy.okgo.request;

/**
 * GET 请求：参数放在查询串中。
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        return builder.url(urlWithQuery()).get().build();
    }
}
