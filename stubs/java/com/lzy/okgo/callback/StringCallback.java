// Stand-in for OkGo 3.x's StringCallback: a small working replacement written from this app's calls; not the library's code.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/**
 * 以字符串形式返回响应体。
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}
