// Stand-in for Tencent IM's V2TIMSDKConfig: a plain stand-in written from this app's calls (the chat service is not rebuilt); not the library's code.
package com.tencent.imsdk.v2;

/**
 * 初始化配置
 */
public class V2TIMSDKConfig {

    private int logLevel;

    /**
     * 日志等级
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
