package com.garrora.service.web;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide channel for web and network events (such as a security check the server asks
 * for); every registered callback receives each posted event on the main thread.
 */
public class LiveDataSingle {
    private static final LiveDataSingle INSTANCE = new LiveDataSingle();
    private final List<CallBack> callBacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBack {
        void onEvent(String event, Object data);
    }

    public static LiveDataSingle getInstance() {
        return INSTANCE;
    }

    public void addCallBack(CallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void removeCallBack(CallBack callBack) {
        if (callBack != null) {
            callBacks.remove(callBack);
        }
    }

    public void post(String event, Object data) {
        mainHandler.post(() -> {
            for (CallBack callBack : callBacks) {
                callBack.onEvent(event, data);
            }
        });
    }
}
