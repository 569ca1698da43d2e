// Stand-in for JPush's TagAliasCallback: a plain stand-in written from this app's calls (push is not rebuilt); not the library's code.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名/标签的结果回调（responseCode 0 为成功）
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
