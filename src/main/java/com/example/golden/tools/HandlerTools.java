/*
 * Message handler that holds its listener only through a WeakReference, so a pending message does
 * not keep the listener reachable. Messages that arrive after the listener has been collected are
 * silently dropped. The utility class itself cannot be instantiated.
 */
package com.example.golden.tools;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : Handler 用工具类
 * </pre>
 */
public final class HandlerTools {

    private HandlerTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Uses the default Handler constructor, so it binds to the Looper of the thread that creates
     * it and fails on a thread without one.
     */
    public static class HandlerHolder extends Handler {

        WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public HandlerHolder(OnReceiveMessageListener listener) {
            mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }

    }

    // 消息接收回调
    public interface OnReceiveMessageListener {

        void handlerMessage(Message msg);
    }

}
