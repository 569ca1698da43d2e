/*
 * Turns a JPush broadcast into navigation or an in-app refresh, based on the JSON in EXTRA_EXTRA.
 * An opened notification starts MainActivity with the id and type as extras. A custom message
 * posts an EnNewsFlash or EnInformation event on the default EventBus.
 */
package com.example.golden;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.newflsh.bean.EnInformation;
import com.example.golden.ui.fragment.newflsh.bean.EnNewsFlash;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收：点开通知打开首页对应的详情（tzId/tzType），自定义消息刷新快讯（type 1）或资讯（type 2）。
 * 附加字段 EXTRA_EXTRA 为 JSON：{"id":内容id,"type":类型}
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject extra;
        try {
            // A missing extra becomes the text "null", which is not a JSON object, so parsing
            // throws and the broadcast is ignored.
            extra = new JSONObject(String.valueOf(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        } catch (JSONException e) {
            return;
        }
        // Falls back to 1 when type is absent or not a number; for a custom message, a type other
        // than 1 or 2 posts nothing.
        int type = extra.optInt("type", 1);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            main.putExtra("tzId", extra.optString("id"));
            main.putExtra("tzType", type);
            // Needed because this receiver's Context is not an Activity, and starting an activity
            // from such a context requires a new task.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(main);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            if (type == 1) {
                EventBus.getDefault().post(new EnNewsFlash(0));
            } else if (type == 2) {
                EventBus.getDefault().post(new EnInformation(0));
            }
        }
    }
}
