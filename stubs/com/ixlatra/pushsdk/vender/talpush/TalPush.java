// Stand-in for the in-house (TAL) push client of the push SDK (com.ixlatra.pushsdk.vender): the vendor service is absent, so it registers nothing and reports no token.
package com.ixlatra.pushsdk.vender.talpush;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;

public class TalPush implements IPushBase {
    private static final TalPush INSTANCE = new TalPush();
    private IInternalPushCallback callback;

    private TalPush() {
    }

    public static TalPush getInstance() {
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
