// Stand-in for Tencent TRTC's TRTCStatistics: a plain stand-in written from this app's calls (video calls are not rebuilt); not the library's code.
package com.tencent.trtc;

/**
 * 通话统计数据（onStatistics 的参数类型；本应用不读取其内容）
 */
public class TRTCStatistics {
}
