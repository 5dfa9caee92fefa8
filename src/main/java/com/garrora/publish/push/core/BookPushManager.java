/*
 * Entry point for push features. It forwards every BookPushService call to the implementation
 * given to setPushService, and only logs a hint when none has been set. setPushService must
 * therefore run before initSdk, bindAccount and the other calls, or they do nothing. It also holds
 * the MsgActionCallback that PushMessageReceiver reads on notification clicks, and it toggles the
 * shared BookPushLog flag.
 */
package com.garrora.publish.push.core;

import android.app.Application;

import com.garrora.publish.push.BookPushCommonCallback;
import com.garrora.publish.push.MsgActionCallback;
import com.garrora.publish.push.log.BookPushLog;

public class BookPushManager implements BookPushService {

    private static BookPushManager instance;
    private BookPushService pushService;
    private MsgActionCallback msgActionCallback;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static BookPushManager getInstance() {
        if (instance == null) {
            instance = new BookPushManager();
        }
        return instance;
    }

    /**
     * 是否开启日志
     *
     * @param enable
     */
    public void setLogEnable(boolean enable) {
        // Sets a static flag, so it affects every BookPushLog call, including those from the push
        // service.
        BookPushLog.enable = enable;
    }

    @Override
    public void initSdk(Application application) {
        if (pushService != null) {
            pushService.initSdk(application);
        } else {
            BookPushLog.d("please first setPushService");
        }
    }

    @Override
    public void registerPush(Application application, BookPushCommonCallback bookPushCommonCallback) {
        if (pushService != null) {
            pushService.registerPush(application, bookPushCommonCallback);
        } else {
            BookPushLog.d("please first setPushService");
        }
    }

    @Override
    public void bindAccount(String phone, BookPushCommonCallback callback) {
        if (pushService != null) {
            pushService.bindAccount(phone, callback);
        } else {
            BookPushLog.d("please first setPushService");
        }
    }

    @Override
    public void unBindAccount(BookPushCommonCallback callback) {
        if (pushService != null) {
            pushService.unBindAccount(callback);
        } else {
            BookPushLog.d("please first setPushService");
        }
    }

    @Override
    public String getPushDeviceId() {
        if (pushService != null) {
            return pushService.getPushDeviceId();
        } else {
            BookPushLog.d("please first setPushService");
        }
        // Without a service this returns an empty string rather than null.
        return "";
    }

    public void setPushService(BookPushService service) {
        // A null service is ignored, and any previously set service is kept.
        if (service != null) {
            this.pushService = service;
        }
    }

    public void setMsgActionCallback(MsgActionCallback callback) {
        // Null is accepted, and it stops PushMessageReceiver from delivering clicks.
        this.msgActionCallback = callback;
    }

    public MsgActionCallback getMsgActionCallback() {
        return this.msgActionCallback;
    }
}
