// Stand-in for Tencent IM's V2TIMManager: a plain stand-in written from this app's calls (the chat service is not rebuilt: groups and messages live only in this process); not the library's code.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * IM 的入口（单例）。替身在本进程里记下初始化、登录的用户、建过的群和群成员，
 * 按这些状态在主线程回调成功或失败，和服务的回答一致；消息不会离开本进程。
 */
public class V2TIMManager {

    /** 替身自己的错误码：还没有 initSDK */
    private static final int ERR_SDK_NOT_INITIALIZED = -1;
    /** 替身自己的错误码：还没有登录 */
    private static final int ERR_SDK_NOT_LOGGED_IN = -2;
    /** 替身自己的错误码：参数不对 */
    private static final int ERR_INVALID_PARAMETERS = -3;
    /** 替身自己的错误码：群不存在 */
    private static final int ERR_GROUP_NOT_FOUND = -4;
    /** 替身自己的错误码：不是群成员 */
    private static final int ERR_NOT_GROUP_MEMBER = -5;
    /** 替身自己的错误码：群 id 已被别人使用 */
    private static final int ERR_GROUP_ID_IN_USE = -6;
    /** 群 id 已被自己使用（自己建过这个群；页面把它当作建群成功） */
    private static final int ERR_GROUP_ID_USED_BY_SELF = 10025;

    private static V2TIMManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Group> mGroups = new HashMap<>();

    private Context mContext;
    private int mSdkAppId;
    private V2TIMSDKConfig mConfig;
    private V2TIMSDKListener mSdkListener;
    private String mLoginUser;
    private String mUserSig;

    private static class Group {
        String type;
        String groupID;
        String groupName;
        String owner;
        final Set<String> members = new HashSet<>();
    }

    private V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    /**
     * 初始化：回调 onConnecting，随后 onConnectSuccess（sdkAppID 不对时 onConnectFailed）
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (context == null || sdkAppID <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onConnectFailed(ERR_INVALID_PARAMETERS, "initSDK: invalid sdkAppID");
                    }
                }
            });
            return false;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSdkAppId = sdkAppID;
        mConfig = config;
        mSdkListener = listener;
        // Both connection callbacks are posted together right away. The real SDK reports them as
        // its link to the IM server actually changes.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            }
        });
        return true;
    }

    /**
     * 登录
     */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        if (mSdkAppId == 0) {
            error(callback, ERR_SDK_NOT_INITIALIZED, "login: sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            error(callback, ERR_INVALID_PARAMETERS, "login: userID or userSig is empty");
            return;
        }
        // Any non-empty userSig is accepted and no server is contacted. The real SDK sends the
        // login to the IM server, which rejects a wrong signature.
        mLoginUser = userID;
        mUserSig = userSig;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 建群，成功时回调群 id；群 id 已被使用时回调错误（自己建过的是 10025）
     */
    public void createGroup(String groupType, final String groupID, String groupName, final V2TIMValueCallback<String> callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "createGroup: not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "createGroup: groupID is empty");
            return;
        }
        Group existing = mGroups.get(groupID);
        if (existing != null) {
            if (TextUtils.equals(existing.owner, mLoginUser)) {
                error(callback, ERR_GROUP_ID_USED_BY_SELF, "group id has been used by yourself");
            } else {
                error(callback, ERR_GROUP_ID_IN_USE, "group id has been used");
            }
            return;
        }
        // groupType is only stored, so any value creates a group here, while the real SDK rejects
        // an unknown group type.
        Group group = new Group();
        group.type = groupType;
        group.groupID = groupID;
        group.groupName = groupName;
        group.owner = mLoginUser;
        group.members.add(mLoginUser);
        mGroups.put(groupID, group);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(groupID);
                }
            }
        });
    }

    /**
     * 加群
     */
    public void joinGroup(String groupID, String message, final V2TIMCallback callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "joinGroup: not logged in");
            return;
        }
        Group group = groupID == null ? null : mGroups.get(groupID);
        if (group == null) {
            error(callback, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        // The join message is dropped and the user is added at once. The real server applies the
        // group's join rule, which can require approval.
        group.members.add(mLoginUser);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 发群自定义消息，成功时回调发出的消息
     */
    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, final V2TIMValueCallback<V2TIMMessage> callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "sendGroupCustomMessage: not logged in");
            return;
        }
        Group group = groupID == null ? null : mGroups.get(groupID);
        if (group == null) {
            error(callback, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (!group.members.contains(mLoginUser)) {
            error(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        // priority is ignored and the message reaches no other member, whereas the real SDK
        // delivers it to the group.
        final V2TIMMessage message = new V2TIMMessage(mLoginUser, groupID, customData);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    private void error(final V2TIMCallback callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private void error(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
