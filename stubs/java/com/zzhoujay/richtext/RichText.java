// Stand-in for zzhoujay RichText's RichText: a small working replacement written from this app's calls; not the library's code.
package com.zzhoujay.richtext;

/**
 * 富文本的清理入口。本应用只调用 clear(tag) 与 recycle()，没有经由 RichText 渲染的文本
 * （富文本由 android.text.Html 直接显示），所以这里没有需要释放的图片或缓存。
 */
public class RichText {

    private RichText() {
    }

    /** 释放与 tag（通常是 Activity）绑定的富文本；没有经由此处绑定的内容。 */
    public static void clear(Object tag) {
    }

    /** 回收全局缓存；没有经由此处建立的缓存。 */
    public static void recycle() {
    }
}
