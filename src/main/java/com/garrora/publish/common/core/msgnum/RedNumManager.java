package com.garrora.publish.common.core.msgnum;

import android.util.SparseIntArray;

import com.garrora.publish.framework.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 各类消息未读数（chatType → 数量），变化时在主线程通知监听者
 */
public class RedNumManager {
    private static final RedNumManager INSTANCE = new RedNumManager();
    private final SparseIntArray redNums = new SparseIntArray();
    private final List<OnRedNumChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static RedNumManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getRedNum(int chatType) {
        return redNums.get(chatType, 0);
    }

    public void setRedNum(int chatType, int redNum) {
        synchronized (this) {
            redNums.put(chatType, redNum);
        }
        ThreadUtils.runOnUiThread(() -> {
            for (OnRedNumChangeListener listener : listeners) {
                listener.onRedNumChangeCallBack(chatType, redNum);
            }
        });
    }

    public void registerOnRedNumChangeListener(OnRedNumChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterOnRedNumChangeListener(OnRedNumChangeListener listener) {
        listeners.remove(listener);
    }
}
