// Stand-in for the OPPO push client of the push SDK (com.ixlatra.pushsdk.vender): the vendor service is absent, so it registers nothing and reports no token.
package com.ixlatra.pushsdk.vender.oppo;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;

public class OPush implements IPushBase {
    private static final OPush INSTANCE = new OPush();
    private IInternalPushCallback callback;

    private OPush() {
    }

    public static OPush getInstance() {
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
