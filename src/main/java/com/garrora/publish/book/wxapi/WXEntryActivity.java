/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent hand each incoming intent to
 * the IWXAPI, which calls back onReq or onResp on this activity. A type 4 request carrying a
 * ShowMessageFromWX message becomes an in-app jump. Its messageExt is URL-decoded and parsed as
 * JSON, and the jumpUrl is handed to JumpManager. The activity finishes once the jump callback
 * runs. A response only logs its error code and finishes.
 */
package com.garrora.publish.book.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 微信分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        BookLogger.d(TAG, "WXEntryActivity = onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        BookLogger.d(TAG, "WXEntryActivity = onNewIntent");
    }


    @Override
    public void onReq(BaseReq baseReq) {
        BookLogger.d(TAG, "WXEntryActivity = " + baseReq.openId);
        // Requests of any other type, or not of class ShowMessageFromWX.Req, are only logged and
        // trigger no jump.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                WXMediaMessage message = ((ShowMessageFromWX.Req) baseReq).message;
                if (ObjectUtils.isEmpty(message)) {
                    //直接打开App
                    wxJumpToApp(null);
                    return;
                }

                String extInfo = message.messageExt;

                BookLogger.d(TAG, "WXEntryActivity extInfo = " + extInfo);

                if (ObjectUtils.isEmpty(extInfo)) {
                    //直接打开App
                    wxJumpToApp(null);
                    return;
                }

                String jumpUrl = null;
                try {
                    // For example, messageExt %7B%22jumpUrl%22%3A%22a%22%7D decodes to
                    // {"jumpUrl":"a"}, giving jumpUrl a. A missing key or malformed JSON throws
                    // and is caught, leaving jumpUrl null, so the app opens without a target.
                    JSONObject jsonObject = new JSONObject(URLDecoder.decode(extInfo, "UTF-8"));
                    if (ObjectUtils.isNotEmpty(jsonObject)) {
                        jumpUrl = jsonObject.getString("jumpUrl");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BookLogger.e(TAG, "WXEntryActivity jumpUrl = " + jumpUrl);

                wxJumpToApp(jumpUrl);
            }
        }
    }

    /**
     * 微信跳转到App
     */
    private void wxJumpToApp(String jumpUrl) {
        // Passes the target, possibly null, to JumpManager and finishes this activity only inside
        // the callback; the lambda returns null because the callback type expects a return value.
        JumpManager.Companion.getInstance().onFireJump(jumpUrl, 5,null, jumpCallbackBean -> {
            finish();
            return null;
        });
    }

    @Override
    public void onResp(BaseResp baseResp) {
        BookLogger.i(TAG, "WXEntryActivity = " + baseResp.errCode);
        finish();
    }


}
