/*
 * Adapts two vendor SDKs to the BookPushService contract. initSdk first initializes the
 * TMSdkManager client, then starts MixPush with a PushMessageCallback that receives bind, message
 * and client-id events. Both SDKs read the app id and secret from the manifest meta-data keys
 * PS_APPID and PS_APPSECRET, and they share one external "push" directory. bindAccount and
 * unBindAccount call MixPush synchronously and turn its ResultCode into BookPushCommonCallback
 * calls, so they can only succeed after startPushSdk has run. Config endpoints switch between
 * production and test hosts through AppConfig.isOnline(), while the log endpoints stay fixed.
 */
package com.garrora.publish.push;

import android.app.Application;
import android.content.Context;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.MetaDataUtils;
import com.garrora.publish.push.core.BookPushService;
import com.garrora.publish.push.log.BookPushLog;
import com.ixlatra.chatsdk.PMDefs;
import com.ixlatra.chatsdk.TMSdkManager;
import com.ixlatra.pushsdk.MixPush;
import com.ixlatra.pushsdk.PushDefs;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

public class HongHuPushService implements BookPushService {

    /**
     * Created eagerly when the class is initialized, so getInstance always returns the same object
     * without any locking.
     */
    private static HongHuPushService pushService = new HongHuPushService();

    public static HongHuPushService getInstance() {
        return pushService;
    }

    /**
     * 初始化push
     *
     * @param application
     */
    @Override
    public void initSdk(Application application) {
        // Initializes the TMSdk client first, then starts MixPush; neither call returns a status
        // to the caller of initSdk.
        initTMSdk(application);
        startPushSdk(application);
    }


    private void initTMSdk(Application application) {
        // Log-upload endpoint for TMSdk, with the same host and backup IP in every environment,
        // over HTTPS on port 443.
        PMDefs.SdkPropertyEntity sdkPropertyEntity = new PMDefs.SdkPropertyEntity();
        sdkPropertyEntity.hostname = "log.cdn.example";
        sdkPropertyEntity.backupIp = "203.0.113.1";
        sdkPropertyEntity.protocol = "https";
        sdkPropertyEntity.url = "/log";
        sdkPropertyEntity.port = 443;

        // GSLB config endpoint: AppConfig.isOnline() selects the production host and backup IP,
        // and otherwise the test ones.
        PMDefs.SdkPropertyEntity gslbPropertyEntity = new PMDefs.SdkPropertyEntity();
        gslbPropertyEntity.hostname = AppConfig.isOnline() ? "chatconf.msg.cdn.example" : "chatconf-test.msg.cdn.example";
        gslbPropertyEntity.backupIp = AppConfig.isOnline() ? "203.0.113.2" : "203.0.113.3";
        gslbPropertyEntity.protocol = "https";
        gslbPropertyEntity.url = "/v4/proxy/config";
        gslbPropertyEntity.port = 443;

        // Passes the application context together with the fixed string "China" and both endpoint
        // entities.
        TMSdkManager.getInstance().init(application.getApplicationContext(),
                MetaDataUtils.getMetaDataInApp("PS_APPID")
                , MetaDataUtils.getMetaDataInApp("PS_APPSECRET")
                , FileUtil.getExternalFilePath(application, "push")
                , "China", sdkPropertyEntity, gslbPropertyEntity);
    }

    private void startPushSdk(Application application) {
        // Push GSLB endpoint, switched between the online and sandbox hosts in the same way as the
        // TMSdk config endpoint; unlike the TMSdk entries, its url has no leading slash.
        PushDefs.PushSdkPropertyEntity pushGSLBEntity = new PushDefs.PushSdkPropertyEntity();
        pushGSLBEntity.hostname = AppConfig.isOnline() ? "gslb.msg.cdn.example" : "sandbox.gslb.msg.cdn.example";
        pushGSLBEntity.backupIp = AppConfig.isOnline() ? "203.0.113.2" : "203.0.113.4";
        pushGSLBEntity.url = "login/push";
        pushGSLBEntity.protocol = "https";
        pushGSLBEntity.port = 443;

        PushDefs.PushSdkPropertyEntity pushLogEntity = new PushDefs.PushSdkPropertyEntity();
        pushLogEntity.hostname = "log.cdn.example";
        pushLogEntity.backupIp = "203.0.113.5";
        pushLogEntity.url = "log";
        pushLogEntity.port = 443;
        pushLogEntity.protocol = "https";

        // Registers a new PushMessageCallback here; it is the only receiver of the SDK's bind,
        // message and client-id events in this class.
        MixPush.getInstance().startPushSdk(application, new PushMessageCallback(),
                FileUtil.getExternalFilePath(application, "push"), pushGSLBEntity, pushLogEntity);
    }

    @Override
    public void bindAccount(String account, final BookPushCommonCallback bookPushCommonCallback) {
        try {
            // bindUser is synchronous and returns a ResultCode; it receives the account together
            // with an empty fourth argument and the app's version name.
            ResultCode resultCode = MixPush.getInstance().bindUser(MetaDataUtils.getMetaDataInApp("PS_APPID")
                    , MetaDataUtils.getMetaDataInApp("PS_APPSECRET")
                    , account
                    , ""
                    , AppUtils.getVersionName(ContextManager.getContext()));

            // With a callback, Result_OK is mapped to onSuccess, Result_PushSdkNotStarted and
            // Result_UserNotBind to specific onFailed messages, and any other code to onFailed.
            // Without a callback, the raw code is only logged.
            if (bookPushCommonCallback != null) {
                if (resultCode == ResultCode.Result_OK) {
                    // On success the callback receives the MixPush client id, not the account.
                    bookPushCommonCallback.onSuccess(MixPush.getInstance().getClientId());
                    BookPushLog.d("HongHuPushService bind account " + MixPush.getInstance().getClientId() + " success\n");
                } else if (resultCode == ResultCode.Result_PushSdkNotStarted) {
                    bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  bindUser-> push sdk not started, call startPushSdk first");
                    BookPushLog.d("HongHuPushService bind account " + account + " failed.errorCode: " + resultCode.getIntValue() + ", errorMsg:tal push  bindUser-> push sdk not started, call startPushSdk first");
                } else if (resultCode == ResultCode.Result_UserNotBind) {
                    bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  bindUser-> invalid parameter!");
                } else {
                    bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  bindUser-> " + resultCode.getDetailReason());
                }

            } else {
                BookPushLog.d("HongHuPushService bind account " + account + " resultCode: " + resultCode.getIntValue());
            }
        } catch (Exception e) {
            // Any exception from MixPush or from the meta-data lookup is logged and reported to
            // the callback through onFailed.
            BookPushLog.d("HongHuPushService bind account " + e);
            e.printStackTrace();
            if (bookPushCommonCallback != null) {
                bookPushCommonCallback.onFailed(e.getClass().getSimpleName(), "tal push  bindUser-> " + e);
            }
        }
    }


    @Override
    public void unBindAccount(BookPushCommonCallback bookPushCommonCallback) {
        // unBindUser takes no account; the same three result codes are mapped as in bindAccount,
        // and with a null callback nothing is logged at all.
        ResultCode resultCode = MixPush.getInstance().unBindUser();
        if (bookPushCommonCallback != null) {
            if (resultCode == ResultCode.Result_OK) {
                BookPushLog.d("HongHuPushService unbind account tal push unBindUser success");
                bookPushCommonCallback.onSuccess("tal push unBindUser success");
            } else if (resultCode == ResultCode.Result_PushSdkNotStarted) {
                BookPushLog.d("HongHuPushService unbind account tal push  unBindUser-> push sdk not started, call startPushSdk first");
                bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  unBindUser-> push sdk not started, call startPushSdk first");
            } else if (resultCode == ResultCode.Result_UserNotBind) {
                BookPushLog.d("HongHuPushService unbind account tal push  unBindUser-> invalid parameter!");
                bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  unBindUser-> invalid parameter!");
            } else {
                bookPushCommonCallback.onFailed(String.valueOf(resultCode.getIntValue()), "tal push  unBindUser-> " + resultCode.getDetailReason());
            }
        }
    }

    @Override
    public void registerPush(Application application, BookPushCommonCallback bookPushCommonCallback) {

    }

    @Override
    public String getPushDeviceId() {
        return null;
    }

    /**
     * Static nested class, so it holds no reference to the service; every handler only writes to
     * BookPushLog, and notification clicks reach the app's MsgActionCallback through
     * PushMessageReceiver instead.
     */
    private static class PushMessageCallback implements IPushCallback {
        @Override
        public void onBind(Context context, boolean success, ResultCode resultCode) {
            if (success) {
                BookPushLog.d("HongHuPushService bind account onBind  success\n");
            } else {
                // On failure the detail reason from the ResultCode is appended to the log line.
                BookPushLog.d("HongHuPushService bind account onBind failed." + resultCode.getDetailReason());
            }
        }

        @Override
        public void onUnbind(Context context, boolean success, ResultCode resultCode) {
            if (success) {
                BookPushLog.d("HongHuPushService unbind account onUnbind  success\n");
            } else {
                BookPushLog.d("HongHuPushService unbind account onUnbind failed." + resultCode.getDetailReason());
            }
        }

        @Override
        public void onMessage(Context context, PushMsgEntity pushMsgEntity) {
            // Logs the entity's toString() only; the payload is not forwarded anywhere.
            BookPushLog.d("HongHuPushService onMessage Notification message received = " + pushMsgEntity.toString());
        }

        @Override
        public void onCustomMessage(Context context, PushMsgEntity pushMsgEntity) {
            BookPushLog.d("HongHuPushService onCustomMessage PushMsgEntity = " + pushMsgEntity.toString());

        }

        @Override
        public void onMessageClicked(Context context, PushMsgEntity pushMsgEntity) {
            BookPushLog.d("HongHuPushService onMessageClicked PushMsgEntity = " + pushMsgEntity.toString());
        }

        @Override
        public void onReceiveClientId(Context context, String cid) {
            // The client id is only logged here; bindAccount reads it again from
            // MixPush.getClientId().
            BookPushLog.d("HongHuPushService bind account clientId = " + cid);
        }
    }


}
