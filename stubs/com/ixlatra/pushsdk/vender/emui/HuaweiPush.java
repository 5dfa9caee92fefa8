// Stand-in for the Huawei push client of the push SDK (com.ixlatra.pushsdk.vender): the vendor service is absent, so it registers nothing and reports no token.
package com.ixlatra.pushsdk.vender.emui;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;

public class HuaweiPush implements IPushBase {
    private static final HuaweiPush INSTANCE = new HuaweiPush();
    private IInternalPushCallback callback;

    private HuaweiPush() {
    }

    public static HuaweiPush getInstance() {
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
