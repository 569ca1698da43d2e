/*
 * Callbacks a view gets for one request: a result, a network error, a server error or an empty
 * result.
 */
package com.example.golden.base;

public interface MVPBaseView<T> {

    //成功回调
    void onResult(T viewBean);


    //网络错误
    void onShowNetError();


    //服务器错误
    void onShowServerError();


    //结果为空
    void onResultEmpty();

}
