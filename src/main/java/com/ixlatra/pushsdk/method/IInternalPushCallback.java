/*
 * Callback that an IPushBase implementation gets through register. It reports vendor registration
 * and unregistration, incoming and custom messages, clicks and the client id, each with a Context.
 */
package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;

public interface IInternalPushCallback {
    void onRegister(Context context, String vendorId, PushVendor vendorType);

    void onUnRegister(Context context, PushVendor vendorType);

    void onMessage(Context context, PushMsgEntity msgEntity);

    void onReceiveClientId(Context context, String clientId);

    void onCustomMessage(Context context, PushMsgEntity customMsgEntity);

    void onMessageClicked(Context context, PushMsgEntity msgEntity);
}
