// Stand-in for Tencent LiteAV's TXLivePlayer: a plain stand-in written from this app's calls (live playback is not rebuilt); not the library's code.
package com.tencent.rtmp;

/**
 * 直播播放器（本应用只声明了这个类型的字段，没有调用它）
 */
public class TXLivePlayer {
}
