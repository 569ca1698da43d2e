// Stand-in for Tencent IM's V2TIMSDKListener: a plain stand-in written from this app's calls (the chat service is not rebuilt); not the library's code.
package com.tencent.imsdk.v2;

/**
 * 与 IM 服务的连接状态
 */
public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
