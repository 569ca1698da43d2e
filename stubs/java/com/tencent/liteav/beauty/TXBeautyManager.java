// Stand-in for Tencent LiteAV's TXBeautyManager: a plain stand-in written from this app's calls (no beauty filter is applied); not the library's code.
package com.tencent.liteav.beauty;

/**
 * 美颜管理器：由 TRTCCloud.getBeautyManager() 给出，交给美颜面板（本应用不直接调用它的方法）
 */
public class TXBeautyManager {
}
