// Stand-in for the Xiaomi push client of the push SDK (com.ixlatra.pushsdk.vender): the vendor service is absent, so it registers nothing and reports no token.
package com.ixlatra.pushsdk.vender.miui;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;

public class MiPush implements IPushBase {
    private static final MiPush INSTANCE = new MiPush();
    private IInternalPushCallback callback;

    private MiPush() {
    }

    public static MiPush getInstance() {
        return INSTANCE;
    }

    @Override
    public void register(Context context, boolean isRegister, IInternalPushCallback callback, String clientId, int smallIconResId) {
        this.callback = callback;
    }

    @Override
    public void unregister(Context context) {
        callback = null;
    }
}
