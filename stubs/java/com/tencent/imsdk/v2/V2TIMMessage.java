// Stand-in for Tencent IM's V2TIMMessage: a plain stand-in written from this app's calls (the chat service is not rebuilt); not the library's code.
package com.tencent.imsdk.v2;

/**
 * 一条已发送的消息（本应用只用到这个类型，不读取内容）
 */
public class V2TIMMessage {

    private final String sender;
    private final String groupID;
    private final byte[] customData;
    private final long timestamp;

    V2TIMMessage(String sender, String groupID, byte[] customData) {
        this.sender = sender;
        this.groupID = groupID;
        this.customData = customData;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
