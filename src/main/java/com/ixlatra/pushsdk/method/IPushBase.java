/*
 * Per-vendor push interface; register takes the flag, callback, client id and notification icon.
 */
package com.ixlatra.pushsdk.method;

import android.content.Context;

public interface IPushBase {
    void register(Context context, boolean isRegister, IInternalPushCallback callback, String clientId, int smallIconResId);

    void unregister(Context context);
}
