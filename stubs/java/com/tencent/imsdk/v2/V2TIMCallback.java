// Stand-in for Tencent IM's V2TIMCallback: a plain stand-in written from this app's calls (the chat service is not rebuilt); not the library's code.
package com.tencent.imsdk.v2;

/**
 * 无返回值的操作结果回调
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
