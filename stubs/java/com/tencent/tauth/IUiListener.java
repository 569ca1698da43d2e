// Stand-in for the QQ open SDK's IUiListener: a plain stand-in written from this app's calls (QQ sharing is not rebuilt); not the library's code.
package com.tencent.tauth;

/**
 * QQ 操作结果回调
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
