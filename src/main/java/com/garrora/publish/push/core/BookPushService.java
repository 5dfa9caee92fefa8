/*
 * Contract shared by BookPushManager and concrete SDK adapters such as HongHuPushService; bind and
 * unbind results come back through BookPushCommonCallback.
 */
package com.garrora.publish.push.core;

import android.app.Application;

import com.garrora.publish.push.BookPushCommonCallback;

public interface BookPushService {

    void initSdk(Application application);

    void registerPush(Application application, BookPushCommonCallback bookPushCommonCallback);

    void bindAccount(String phone, BookPushCommonCallback callback);

    void unBindAccount(BookPushCommonCallback callback);

    String getPushDeviceId();
}
