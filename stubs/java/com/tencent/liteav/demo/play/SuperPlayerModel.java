// Stand-in for the Tencent SuperPlayer demo module's SuperPlayerModel: a plain stand-in written from this app's calls (video playback is not rebuilt); not the library's code.
package com.tencent.liteav.demo.play;

import java.util.List;

/**
 * 播放器要播放的内容
 */
public class SuperPlayerModel {

    /** 播放地址 */
    public String url;
    /** 标题 */
    public String title;
    /** 封面地址 */
    public String coverUrl;
    /** 其他清晰度的播放地址 */
    public List<String> multiURLs;
}
