// Stand-in for JPush's JPushInterface: a plain stand-in written from this app's calls (push is not rebuilt: no notification ever arrives from a server); not the library's code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 极光推送入口。替身记下设置的别名（null 为清空），有回调时在主线程回答成功。
 * 推送广播的 action 和 extra 名字供应用的接收器使用。
 */
public class JPushInterface {

    /** 用户点开了通知 */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** 收到自定义消息 */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 附加字段（JSON） */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** 自定义消息内容 */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String sAlias;

    /**
     * 设置别名（推送按别名发给这个用户），alias 为 null 时清空
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
