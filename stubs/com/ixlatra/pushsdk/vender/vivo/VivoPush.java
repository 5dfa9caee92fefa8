// Stand-in for the vivo push client of the push SDK (com.ixlatra.pushsdk.vender): the vendor service is absent, so it registers nothing and reports no token.
package com.ixlatra.pushsdk.vender.vivo;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;

public class VivoPush implements IPushBase {
    private static final VivoPush INSTANCE = new VivoPush();
    private IInternalPushCallback callback;

    private VivoPush() {
    }

    public static VivoPush getInstance() {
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
