/*
 * Receives WeChat payment callbacks: each incoming intent is passed to the IWXAPI, which calls
 * back onResp with the result, and onResp broadcasts it and then closes the activity.
 */
package com.garrora.publish.book.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.common.event.PayResultEvent;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        // handleIntent dispatches to onReq or onResp; the setIntent just before keeps getIntent()
        // current.
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        BookLogger.d(TAG, "WXPayEntryActivity = " + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        BookLogger.i(TAG, "WXPayEntryActivity = " + baseResp.errCode);

        // The same PayResultEvent(1) is posted to both EventBus and WebScopeBus before errCode is
        // examined, so listeners get an identical event for success, cancel and error alike.
        EventBus.getDefault().post(new PayResultEvent(1));
        WebScopeBus.payResultEvent().post(new PayResultEvent(1));
        // The switch only logs; error codes other than these three pass through without a log
        // line, and every path reaches finish().
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                BookLogger.d(TAG, "onResp: resp.errCode = 0   支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                BookLogger.d(TAG, "onResp: resp.errCode = -2  用户取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                BookLogger.d(TAG, "onResp: resp.errCode = -1  支付错误");
                break;
        }
        finish();
    }
}
