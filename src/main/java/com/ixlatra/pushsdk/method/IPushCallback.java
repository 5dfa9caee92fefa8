/*
 * App-facing callback. Bind and unbind report success with a ResultCode, while messages, clicks
 * and the client id mirror IInternalPushCallback without its vendor events.
 */
package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

public interface IPushCallback {
    void onBind(Context context, boolean success, ResultCode resultCode);

    void onUnbind(Context context, boolean success, ResultCode resultCode);

    void onMessage(Context context, PushMsgEntity msgEntity);

    void onCustomMessage(Context context, PushMsgEntity msgEntity);

    void onMessageClicked(Context context, PushMsgEntity msgEntity);

    void onReceiveClientId(Context context, String clientId);
}
