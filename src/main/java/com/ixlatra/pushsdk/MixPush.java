/*
 * Connects an app to several device-vendor push services and a push server through one singleton.
 * startPushSdk stores the context, the app callback and the GSLB address. bindUser then fixes a
 * client id and starts a chain of asynchronous steps: resolve an access point, fetch the vendor
 * list, start each vendor SDK, and, as each vendor reports its token through internalCallback,
 * post a bind request carrying every token collected so far. Every public method and every network
 * or vendor callback takes the one shared mLock and returns early unless mIsSdkStarted is set, so
 * stopPushSdk silences replies still in flight. requestInfoMap holds request start times for the
 * latency logs.
 */
package com.ixlatra.pushsdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.ixlatra.pushsdk.api.ApiClient;
import com.ixlatra.pushsdk.api.BindUserInfoReq;
import com.ixlatra.pushsdk.api.GslbServerApi;
import com.ixlatra.pushsdk.api.IRestApiCallbackType;
import com.ixlatra.pushsdk.api.PushInfo;
import com.ixlatra.pushsdk.api.PushServerApi;
import com.ixlatra.pushsdk.api.RestApiCallbackBindUser;
import com.ixlatra.pushsdk.api.RestApiCallbackChannelConf;
import com.ixlatra.pushsdk.api.RestApiCallbackReportRecvStatus;
import com.ixlatra.pushsdk.api.RestApiCallbackUnbindUser;
import com.ixlatra.pushsdk.api.RestApiCallbackVender;
import com.ixlatra.pushsdk.api.RestGetChannelsConfResp;
import com.ixlatra.pushsdk.api.RestGetVendorResp;
import com.ixlatra.pushsdk.api.RestPushAccessPointResp;
import com.ixlatra.pushsdk.api.RestResult;
import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.method.IPushSdkAPI;
import com.ixlatra.pushsdk.model.LogCommonPriData;
import com.ixlatra.pushsdk.model.LogRecvMsgBody;
import com.ixlatra.pushsdk.model.LogVenderActionBody;
import com.ixlatra.pushsdk.model.PushMessgaReportBody;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.model.ResultCode;
import com.ixlatra.pushsdk.utils.ChannelUtils;
import com.ixlatra.pushsdk.utils.ConfigureLog4J;
import com.ixlatra.pushsdk.utils.DeviceInfo;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.ixlatra.pushsdk.utils.LogReportUtils;
import com.ixlatra.pushsdk.utils.MD5Util;
import com.ixlatra.pushsdk.utils.NetworkUtils;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.RomUtil;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.ixlatra.pushsdk.vender.emui.HuaweiPush;
import com.ixlatra.pushsdk.vender.miui.MiPush;
import com.ixlatra.pushsdk.vender.oppo.OPush;
import com.ixlatra.pushsdk.vender.talpush.TalPush;
import com.ixlatra.pushsdk.vender.vivo.VivoPush;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MixPush implements IPushSdkAPI {
    private static final String TAG = "MixPush";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object that is only partly built.
     */
    private static volatile MixPush instance = null;
    /**
     * One static lock serializes the public API, the vendor callbacks and the Retrofit callbacks.
     * It is reentrant because the six-argument startPushSdk calls the five-argument one while
     * already holding it, and because callbacks that hold it call getAccessIpAddress and
     * startPushVendorSdk.
     */
    private static final ReentrantLock mLock = new ReentrantLock();
    // sdk是否启动
    private volatile boolean mIsSdkStarted = false;
    // 是否已经向上层回调过clientId
    private volatile boolean mIsAlreadyReportCid = false;
    private Context mContext; // 上下文
    private int mSmallIconResId; // 通知消息小图标的资源id
    private IPushCallback pushCallback; // 对上层应用的回调接口
    private String mGslbSrvIpAddr; // 查询接入点的ip地址
    private String mGslbSrvPort; // 查询接入点的端口号
    private boolean mIsGslbHttps; // 是否启用Gslb的Https
    /**
     * Passed to every ApiClient factory call in this class. Nothing here reassigns it, so every
     * client is built with retry allowed.
     */
    private boolean mIsNetworkRequestRetry = true; // 网络请求是否允许重试
    /**
     * Filled by startPushVendorSdk and emptied by stopPushSdk after each entry is unregistered.
     * The entries come from each vendor class's getInstance, so starting the same vendor twice
     * leaves one entry in the set.
     */
    private Set<IPushBase> mInternalPushList = new HashSet<>(); // 厂商push接口对象列表
    /**
     * Holds one token per vendor, and a later onRegister for the same vendor overwrites it.
     * getPushVender clears it before restarting vendors, and getBindPushInfoBody turns it into the
     * pushInfos list of the bind request.
     */
    private ConcurrentHashMap<PushVendor, String> mRegisterIdMap = new ConcurrentHashMap<>(); //厂商注册返回的id列表
    /**
     * Only the first entry is used as the primary address and, when the list has exactly two
     * entries, the second as the backup.
     */
    private List<RestPushAccessPointResp.RestProxyEntity> mProxyList; // 获取接入点地址返回的接入点列表
    private String mUserId; // 用户id
    private String mAppId; // 应用的appId
    private String mAppKey; // 应用的appKey
    /**
     * Set only from a successful GSLB response. It is sent as the "token" query value on every
     * push-server call.
     */
    private String mToken;// 接入点返回的key字段
    private String mCip;// 接入点返回的cip字段
    private String mClientId; // pushsdk分配的clientId
    /**
     * A new UUID on every bindUser call, even one that then fails the parameter check. It is
     * copied into LogReportUtils so that all reports from one bind share it.
     */
    private String mTraceId;// 本次应用初始化调用sdk绑定用户分配的traceId
    private String mAppVersion; // 应用的版本号

    // 保存各请求的回调对象及其请求信息（开始时间）
    private ConcurrentHashMap<Callback, HashMap<String, Object>> requestInfoMap = new ConcurrentHashMap<>();

    /**
     * 内部推送厂商类回调接口，该接口由MixPush实现，该接口在收到推送厂商回调后触发
     * 上层应用的回调接口IPushCallback
     */
    private IInternalPushCallback internalCallback = new IInternalPushCallback() {
        // Runs when a vendor SDK hands back its device token. The token is stored and the app gets
        // the client id once per bindUser. A bind request is then sent and the event is logged.
        // All of this runs under mLock, and holding the lock keeps vendor callbacks from
        // interleaving with API calls.
        @Override
        public void onRegister(Context context, String vendorId, PushVendor vendorType) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                // A missing vendor or an empty token is logged and dropped. Nothing is stored,
                // bound or reported.
                if (vendorType == null || TextUtils.isEmpty(vendorId)) {
                    PushLogUtils.e(TAG, "onRegister->vendor: report invalid push id!");
                    return;
                }
                PushLogUtils.i(TAG, "onRegister->vendor:" + vendorType.getStringValue() + ", id:" + vendorId);
                mRegisterIdMap.put(vendorType, vendorId); // 暂时用于绑定用户上报
                // Only the first vendor to register after bindUser triggers onReceiveClientId.
                // Later vendors skip it because the flag stays true until the next bindUser resets
                // it.
                if (!mIsAlreadyReportCid) {
                    pushCallback.onReceiveClientId(context, mClientId); // 通知上层sdk成功获取
                    mIsAlreadyReportCid = true;
                }

                // Each registration sends a bind request of its own. If three vendors register in
                // turn, the server gets three bind requests carrying one, then two, then three
                // tokens, because the body is rebuilt from mRegisterIdMap each time.
                IRestApiCallbackType restApiCallbackType = new RestApiCallbackBindUser();
                getAccessIpAddress(restApiCallbackType);

                // 上报各个厂商注册返回值
                LogVenderActionBody logVenderActionBody = new LogVenderActionBody();
                logVenderActionBody.setVenderToken(vendorId);
                logVenderActionBody.setSdkVersion(getSdkVersion());
                logVenderActionBody.setVenderId(vendorType.getIntValue());
                logVenderActionBody.setUserId(mUserId);
                logVenderActionBody.setClientId(mClientId);
                // Action code 2 marks token receipt. startPushVendorSdk uses action code 1 for the
                // start of a vendor.
                logVenderActionBody.setActionCode(2);
                logVenderActionBody.setMsg("recvVenderDeviceToken");
                logVenderActionBody.setCode(0);
                // The event code 520 is passed through unchanged to
                // LogReportUtils.createApiRequestLogInfo.
                reportPushVenderActionLog(logVenderActionBody, "recvVenderDeviceToken", 520);
            } finally {
                mLock.unlock();
            }
        }

        // Removes only the local token, so the next bind body leaves that vendor out. It sends
        // nothing to the server itself.
        @Override
        public void onUnRegister(Context context, PushVendor vendorType) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                if (mRegisterIdMap.containsKey(vendorType)) {
                    PushLogUtils.i(TAG, "onUnRegister->vendor" + vendorType.getStringValue());
                    mRegisterIdMap.remove(vendorType); // 删除相应厂商的registerId
                }
            } finally {
                mLock.unlock();
            }
        }

        // Forwards a notification message to the app and then logs its receipt. msgEntity and its
        // vendor must be non-null, since toString and getPushVendor().getIntValue() are called on
        // them directly.
        @Override
        public void onMessage(Context context, PushMsgEntity msgEntity) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                PushLogUtils.i(TAG, "onMessage-> received notification message: " + msgEntity.toString());
                if (pushCallback != null) {
                    pushCallback.onMessage(context, msgEntity);
                }

                // 上报推送消息
                LogRecvMsgBody logRecvMsgBody = new LogRecvMsgBody();
                // The message id and the vendor's integer id identify the delivery in the receipt
                // log. The shared msg tag "recvMessage" is used for notification and custom
                // messages alike.
                logRecvMsgBody.setMsgId(msgEntity.getMsgId()); // 任务id
                logRecvMsgBody.setVenderId(msgEntity.getPushVendor().getIntValue()); // 厂商id
                logRecvMsgBody.setClientId(mClientId);
                logRecvMsgBody.setMsg("recvMessage");
                reportRecMessageLog(logRecvMsgBody, "recvMessage");
            } finally {
                mLock.unlock();
            }
        }

        // Passes a vendor-supplied client id straight to the app. mClientId and the stored
        // preference are left untouched.
        @Override
        public void onReceiveClientId(Context context, String clientId) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                if (pushCallback != null) {
                    pushCallback.onReceiveClientId(context, clientId);
                }
            } finally {
                mLock.unlock();
            }
        }

        // Same flow as onMessage, for payload messages that show no notification. Its receipt log
        // is identical in form.
        @Override
        public void onCustomMessage(Context context, PushMsgEntity customMsgEntity) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                PushLogUtils.i(TAG, "onCustomMessage-> received custom message: " + customMsgEntity.toString());
                if (pushCallback != null) {
                    pushCallback.onCustomMessage(context, customMsgEntity);
                }

                // 上报推送消息
                LogRecvMsgBody logRecvMsgBody = new LogRecvMsgBody();
                logRecvMsgBody.setMsgId(customMsgEntity.getMsgId()); // 任务id
                logRecvMsgBody.setVenderId(customMsgEntity.getPushVendor().getIntValue()); // 推送厂商id
                logRecvMsgBody.setClientId(mClientId);
                logRecvMsgBody.setMsg("recvMessage");
                reportRecMessageLog(logRecvMsgBody, "recvMessage");
            } finally {
                mLock.unlock();
            }
        }

        // Clicks are only forwarded to the app. No receipt or action log is reported for them.
        @Override
        public void onMessageClicked(Context context, PushMsgEntity msgEntity) {
            mLock.lock();
            try {
                if (!mIsSdkStarted) {
                    return;
                }

                PushLogUtils.i(TAG, "onMessageClicked-> notification message clicked: " + msgEntity.toString());
                if (pushCallback != null) {
                    pushCallback.onMessageClicked(context, msgEntity);
                }
            } finally {
                mLock.unlock();
            }
        }
    };

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private MixPush() {

    }

    /**
     * Double-checked creation on the class monitor, not on mLock. Concurrent first callers
     * therefore all receive the same instance.
     */
    public static MixPush getInstance() {
        if (instance == null) {
            synchronized (MixPush.class) {
                if (instance == null) {
                    instance = new MixPush();
                }
            }
        }

        return instance;
    }

    /**
     * 启动推送SDK
     * @param context 应用上下文
     * @param callback 对应用回调接口 IPushCallback
     * @param logRootPath 日志文件路径
     * @param gslbServerprop gslb服务地址
     * @param pushServerProp 启动第三方推送sdk所需参数
     * @return 启动推送SDK，返回成功表示启动成功
     *         \ref ResultCode::Result_OK
     *         其余状态值表示错误码
     */
    @Override
    public ResultCode startPushSdk(Context context, IPushCallback callback, String logRootPath, PushDefs.PushSdkPropertyEntity gslbServerprop, PushDefs.PushSdkPropertyEntity pushServerProp) {
        mLock.lock();
        try {
            Log.i(TAG, "startPushSdk invoked!");
            // A repeated start returns OK and applies none of the new arguments. The callback,
            // config and log path from the first successful start stay in force until stopPushSdk.
            if (mIsSdkStarted) {
                Log.e(TAG, "push sdk already started!");
                return ResultCode.Result_OK;
            }

            // The properties are stored before any check, so PushConfig holds them even when this
            // call later returns an error.
            PushConfig.SetPushSdkPropertyEntity(gslbServerprop, pushServerProp);

            //1、初始化日志路径
            try {
                // With an empty logRootPath, file logging stays off and startup goes on. With a
                // non-empty path, log4j is configured only once per process (the configurator
                // check), and a path that does not exist aborts the start with
                // Result_LogPathNotExist.
                if (!TextUtils.isEmpty(logRootPath)) {
                    if (ConfigureLog4J.getLogConfigurator() == null) {
                        ConfigureLog4J.setLogConfigurator(new LogConfigurator());
                        if (TextUtils.isEmpty(logRootPath)) {
                            return ResultCode.Result_LogPathNotExist;
                        }

                        File logPath = new File(logRootPath);
                        if (logPath.exists() == false) {
                            return ResultCode.Result_LogPathNotExist;
                        }
                        ConfigureLog4J.configure(logRootPath);
                    }
                    PushLogUtils.turnOnLog(true);
                }
            } catch (Exception ex) {
                PushLogUtils.e(TAG, ex.toString());
            }

            PushLogUtils.i(TAG, "startPushSdk invoked!");
            // A null context leaves the SDK not started. Nothing is assigned, so the next call can
            // retry cleanly.
            if (context == null) {
                PushLogUtils.e(TAG, "startPushSdk -> Context is null, push sdk not start!");
                return ResultCode.Result_ParamErr;
            }

            // 2、初始化变量
            this.pushCallback = callback;
            mContext = context;
            // From this point, callbacks and the bind and unbind calls pass their started checks.
            mIsSdkStarted = true;
            // LogReportUtils keeps its own static context for log reports, apart from mContext.
            LogReportUtils.sContext = context;
            // These GSLB values come from the properties PushConfig stored at the start of this
            // call.
            mGslbSrvIpAddr = PushConfig.getGslbServerDomain();
            mGslbSrvPort = PushConfig.getGslbServerPort();
            mIsGslbHttps = PushConfig.isGslbServerHttps();
        } finally {
            mLock.unlock();
        }
        return ResultCode.Result_OK;
    }

    @Override
    public ResultCode startPushSdk(Context context, IPushCallback callback, String logRootPath, int notifyIconId, PushDefs.PushSdkPropertyEntity gslbServerprop, PushDefs.PushSdkPropertyEntity pushServerProp) {
        mLock.lock();
        try {
            // The icon id is stored before delegating, so it changes even if the start then fails
            // or the SDK is already running. The nested call locks mLock again, which the
            // reentrant lock allows.
            this.mSmallIconResId = notifyIconId;
            return startPushSdk(context, callback, logRootPath, gslbServerprop, pushServerProp);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 停止推送sdk
     * @return 停止推送SDK, 返回成功表示停止成功
     *         \ref ResultCode::Result_OK
     *         其余状态值表示错误码
     */
    @Override
    public ResultCode stopPushSdk() {
        // Unregisters every started vendor and drops the context and callback. Clearing the
        // started flag makes all later callbacks return early.
        mLock.lock();
        try {
            PushLogUtils.i(TAG, "stopPushSdk invoked!");
            if (!mIsSdkStarted) {
                PushLogUtils.e(TAG, "push sdk already stopped!");
                return ResultCode.Result_OK;
            }

            // Vendors are unregistered only when a context is still held, since unregister needs
            // it.
            if (mContext != null) {
                Iterator it = mInternalPushList.iterator();
                while (it.hasNext()) {
                    IPushBase pushBase = (IPushBase) it.next();
                    if (pushBase != null) {
                        pushBase.unregister(mContext);
                    }
                }

                mContext = null;
            }

            if (pushCallback != null) {
                pushCallback = null;
            }

            // Only the vendor set and the flag are reset here. mRegisterIdMap, mClientId, the app
            // credentials and the cached access point stay in place for the next start.
            mInternalPushList.clear();
            mIsSdkStarted = false;
            return ResultCode.Result_OK;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 根据厂商码，初始化推厂商推送
     * @param vendorType 推送厂商
     */
    private void startPushVendorSdk(PushVendor vendorType, boolean isRegister) {
        // Called from the getPushVender response while mLock is held. It maps a vendor to its
        // singleton client, logs the start attempt and registers the client with internalCallback.
        PushLogUtils.i(TAG, "startPushVendorSdk-> start to register third part push: " + vendorType.getStringValue());
        LogVenderActionBody logVenderActionBody = new LogVenderActionBody();
        logVenderActionBody.setVenderToken(null);
        logVenderActionBody.setSdkVersion(getSdkVersion());
        logVenderActionBody.setVenderId(vendorType.getIntValue());
        logVenderActionBody.setUserId(mUserId);
        logVenderActionBody.setClientId(mClientId);
        logVenderActionBody.setActionCode(1);

        // Each supported vendor maps to its own singleton class. Any other value leaves pushBase
        // null.
        IPushBase pushBase = null;
        if (PushVendor.EMUI == vendorType) {
            pushBase = HuaweiPush.getInstance();
            PushLogUtils.i(TAG, "startPushVendorSdk-> init huawei push vender");
        } else if (PushVendor.MIUI == vendorType) {
            pushBase = MiPush.getInstance();
            PushLogUtils.i(TAG, "startPushVendorSdk-> init xiaomi push vender");
        } else if (PushVendor.OPPO == vendorType) {
            pushBase = OPush.getInstance();
            PushLogUtils.i(TAG, "startPushVendorSdk-> init oppo push vender");
        } else if (PushVendor.VIVO == vendorType) {
            pushBase = VivoPush.getInstance();
            PushLogUtils.i(TAG, "startPushVendorSdk-> init vivo push vender");
        } else if (PushVendor.TAL == vendorType) {
            pushBase = TalPush.getInstance();
            PushLogUtils.i(TAG, "startPushVendorSdk-> init tal push vender");
        }

        // An unmapped vendor is reported with code 1 and the message "startPushVenderSdkfailed!",
        // and is never registered.
        if (pushBase == null) {
            PushLogUtils.i(TAG, "startPushVendorSdk-> not init any thirdpart push vender, just return");
            logVenderActionBody.setMsg("startPushVenderSdkfailed!");
            logVenderActionBody.setCode(1);
            reportPushVenderActionLog(logVenderActionBody, "startPushVenderSdk", 522);
            return;
        }

        logVenderActionBody.setMsg("startPushVenderSdk");
        logVenderActionBody.setCode(0);
        reportPushVenderActionLog(logVenderActionBody, "startPushVenderSdk", 522);

        // The set is also locked on its own monitor, on top of mLock, while the entry is added.
        synchronized (mInternalPushList) {
            mInternalPushList.add(pushBase);
        }
        PushLogUtils.i(TAG, "startPushVendorSdk-> start thirdpart push vender");

        // The client id is read back from preferences rather than from mClientId. bindUser writes
        // it there before any vendor starts, so the two normally agree.
        String clientId = (String) SharedPreferencesUtils.getParam(mContext, "key_pspush_cid", "");
        if (TextUtils.isEmpty(clientId)) {
            PushLogUtils.e(TAG, "clientId is null or empty!");
        }

        // Passing internalCallback routes this vendor's token, message and click events back into
        // the handlers above.
        pushBase.register(mContext, isRegister, internalCallback, clientId, mSmallIconResId);
    }

    /**
     * 绑定用户
     * @param appId 应用推送平台分配的AppId值
     * @param appKey 应用推送平台分配的AppKey值
     * @param userId 应用用户ID
     * @param clientId SDK的唯一识别码,便于针对个人推送，为空时使用缓存或新生成的值
     * @param appVersion 应用的版本号
     * @return 用户绑定推送平台接口，该接口是异步接口，返回成功后实际注册推送逻辑还没执行完成
     *         \ref ResultCode::Result_OK
     *         其余状态值表示错误码
     */
    @Override
    public ResultCode bindUser(String appId, String appKey, String userId, String clientId, String appVersion) {
        // Validates the credentials, sets the user and client ids, updates the log context, then
        // asks for the vendor list through the access point. Vendor tokens arrive later, through
        // onRegister.
        mLock.lock();
        try {
            PushLogUtils.i(TAG, "bindUser invoked!");
            if (!mIsSdkStarted) {
                PushLogUtils.e(TAG, "bindUser-> push sdk not started, call startPushSdk first!");
                return ResultCode.Result_PushSdkNotStarted;
            }

            mTraceId = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                PushLogUtils.e(TAG, "bindUser-> invalid parameter!");
                return ResultCode.Result_ParamErr;
            }

            mAppId = appId;
            mAppKey = appKey;
            mUserId = userId;
            mAppVersion = appVersion;
            // Reset so that the first vendor registration after this bind reports the client id to
            // the app again.
            mIsAlreadyReportCid = false;

            // 保存用户的userId信息
            if (!TextUtils.isEmpty(mUserId)) {
                SharedPreferencesUtils.setParam(mContext, "key_pspush_id", mUserId);
            }

            LogReportUtils.sAppId = appId;
            LogReportUtils.sUserId = userId;
            LogReportUtils.sTraceId = mTraceId;
            // The client id is chosen in this order: the argument, then the cached preference,
            // then a new random UUID with its dashes removed, which turns 36 characters into 32
            // hex characters.
            if (!TextUtils.isEmpty(clientId)) {
                mClientId = clientId;
            } else {
                mClientId = (String) SharedPreferencesUtils.getParam(mContext, "key_pspush_cid", "");
                if (TextUtils.isEmpty(mClientId)) {
                    mClientId = UUID.randomUUID().toString().replaceAll("-", "");
                }
            }
            // The id is persisted, so later binds reuse it and startPushVendorSdk reads the same
            // value.
            SharedPreferencesUtils.setParam(mContext, "key_pspush_cid", mClientId);
            PushLogUtils.i(TAG, "clientID: " + mClientId);
            // Starts the chain: access point, then vendor list, then vendor SDKs, then onRegister,
            // then the bind request. The OK result means only that the chain began.
            getAccessIpAddress(new RestApiCallbackVender());
            return ResultCode.Result_OK;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 解绑用户
     * @return 用户反绑定推送平台API，该接口是异步接口，返回成功后实际注册推送逻辑还没执行完成
     *         \ref ResultCode::Result_OK
     *         其余状态值表示错误码
     */
    @Override
    public ResultCode unBindUser() {
        // Requires a prior bind. It stops the in-house push channel at once and asks the server to
        // unbind asynchronously; the outcome reaches the app through onUnbind.
        mLock.lock();
        try {
            PushLogUtils.i(TAG, "unBindUser invoked");
            if (!mIsSdkStarted) {
                PushLogUtils.e(TAG, "unBindUser-> push sdk not started, call startPushSdk first!");
                return ResultCode.Result_PushSdkNotStarted;
            }

            // An app id plus either a user id or a client id is enough. After bindUser with an
            // empty user id, mClientId is still set, so unbind goes ahead.
            if (!TextUtils.isEmpty(mAppId) && (!TextUtils.isEmpty(mUserId) || !TextUtils.isEmpty(mClientId))) {
                // 反注册TAL推送
                TalPush.getInstance().unregister(mContext);

                // 请求restful api解绑用户
                IRestApiCallbackType restApiCallbackType = new RestApiCallbackUnbindUser();
                // The unbind goes through the same access-point lookup as binding, so it uses the
                // cached address when there is one.
                getAccessIpAddress(restApiCallbackType);
                return ResultCode.Result_OK;
            }

            PushLogUtils.e(TAG, "invalid parameter!");
            return ResultCode.Result_UserNotBind;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 获取推送SDK的版本
     * @return 推送SDK的版本号
     */
    @Override
    public String getSdkVersion() {
        // A literal version string. The User-Agent header in getAccessIpAddress repeats it, so the
        // two must be changed together.
        return "v4.3.0";
    }

    /**
     * 获取推送SDK的clientId值
     * @return 推送SDK的clientId值
     */
    @Override
    public String getClientId() {
        return mClientId;
    }

    /**
     * 绑定用户推送信息到开放平台
     * @param pushServerIp  推送消息接入点服务器Ip
     * @param pushServerPort  推送消息接入点服务器监听端口
     * @param isHttps 是否使用HTTPS协议
     * @param body  绑定用户消息cgi http协议请求 body
     */
    private void bindUserInfo2Server(String pushServerIp, String pushServerPort, boolean isHttps, BindUserInfoReq body) {
        // Posts the bind body to the push server and reports the outcome through onBind. Callers
        // pass the access point that getAccessIpAddress either cached or just resolved.
        PushLogUtils.i(TAG, "bindUserInfo2Server-> pushServerIp: " + pushServerIp + ", pushServerPort: " + pushServerPort + ", BindUserInfoReq:" + body.toString());
        // A network state of 0 is treated as offline. The failure goes to the app at once and no
        // request is built.
        if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(mContext)) {
            PushLogUtils.e(TAG, "network is unavailable!");
            pushCallback.onBind(mContext, false, ResultCode.Result_Network_Unavailable);
            return;
        }

        PushServerApi api = ApiClient.getPushApi(pushServerIp, pushServerPort, isHttps, mIsNetworkRequestRetry);
        // Every Retrofit callback in this class follows the same pattern: take mLock, drop the
        // reply if the SDK was stopped, report latency, then remove the start time.
        Callback<RestResult> bindRestApiCallback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "bindUser restapi successful");
                    // 绑定消息成功
                    RestResult restResult = response.body();
                    // An empty body ends the callback with no onBind call and no latency report.
                    if (restResult == null) {
                        PushLogUtils.e(TAG, "bindUser restapi success but return body is null!");
                        return;
                    }

                    PushLogUtils.i(TAG, "bindUser restapi return body: " + restResult.toString());
                    int bindRetState = restResult.getState();
                    // A state of 0 is the only success value. Any other state is a server error,
                    // and the server's message is attached as the detail reason of the shared
                    // Result_ServerErr value.
                    if (0 == bindRetState) {
                        pushCallback.onBind(mContext, true, ResultCode.Result_OK);
                    } else {
                        PushLogUtils.e(TAG, "bindUserInfo2Server -> error from push server:" + restResult.getMessage());
                        ResultCode.Result_ServerErr.setDetailReason(restResult.getMessage());
                        pushCallback.onBind(mContext, false, ResultCode.Result_ServerErr);
                    }
                    // The latency is reported before the entry is removed, because the report
                    // reads the start time from requestInfoMap.
                    reportApiRequestSuccessLog(call, this, "bindUser", restResult.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "bindUser restapi failed!");
                    pushCallback.onBind(mContext, false, ResultCode.Result_NetErr);
                    reportApiRequestFailureLog(call, this, "bindUser");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        // The start time is recorded before the request is enqueued, so that even a fast reply
        // finds its entry.
        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(bindRestApiCallback, map);

        // The same query set goes with every push-server call: the GSLB key as token, an empty
        // password, and the app key.
        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);
        query.put("password", "");
        query.put("appkey", mAppKey);
        Call<RestResult> bindApiService = api.bindUser(query, body);
        bindApiService.enqueue(bindRestApiCallback);
    }

    /**
     * 获取绑定用户信息到开放平台的请求信息消息体
     * @return 绑定用户信息到开放平台的消息体
     */
    private BindUserInfoReq getBindPushInfoBody() {
        // DeviceInfo is initialized before its getters are read below.
        DeviceInfo.init(mContext);

        BindUserInfoReq bindUserInfoReq = new BindUserInfoReq();
        bindUserInfoReq.setAppId(mAppId);
        bindUserInfoReq.setUserId(mUserId);
        bindUserInfoReq.setClientId(mClientId);
        bindUserInfoReq.setOs(1);
        bindUserInfoReq.setAppVersion(mAppVersion);
        bindUserInfoReq.setSdkVersion(getSdkVersion());
        // The server field is inverted: 1 means the user has turned notifications off.
        bindUserInfoReq.setNotifyDisabled(isNotifyEnabled() ? 0 : 1);

        String strDeviceBrand = DeviceInfo.getBrand();
        String strDeviceMainBrand = RomUtil.deviceRom().getStringValue();
        String strSystemVersion = DeviceInfo.getOSver();
        String strSn = DeviceInfo.getSn();

        BindUserInfoReq.PushSdkProperty push_sdk_property = new BindUserInfoReq.PushSdkProperty();
        push_sdk_property.setDeviceBrand(strDeviceBrand);
        push_sdk_property.setDeviceMainBrand(strDeviceMainBrand);
        push_sdk_property.setSn(strSn);
        push_sdk_property.setSystemVersion(strSystemVersion);
        push_sdk_property.setDev(DeviceInfo.getDeviceModel());
        String strJson = GsonUtils.GsonString(push_sdk_property);
        // The device properties become JSON, then Base64 with no padding and no line breaks,
        // wrapped in a fixed prefix and suffix. For example, 10 bytes of JSON encode to 14
        // characters, where padding would give 16.
        byte[] encode = Base64.encode(strJson.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        bindUserInfoReq.setSdkInfo("ZL" + new String(encode) + "ZJG");

        List<PushInfo> pushInfos = new ArrayList<>();
        // The map is also locked on its own monitor while it is copied into the per-vendor
        // PushInfo list.
        synchronized (mRegisterIdMap) {
            for (Map.Entry<PushVendor, String> entry : mRegisterIdMap.entrySet()) {
                PushInfo pushInfo = new PushInfo();
                pushInfo.setVenderId(entry.getKey().getIntValue());
                pushInfo.setPushId(entry.getValue());
                pushInfos.add(pushInfo);
            }
        }
        bindUserInfoReq.setPushInfos(pushInfos);
        return bindUserInfoReq;
    }

    /**
     * 从开放平台解绑用户
     * @param pushServerIp 推送消息接入点服务器Ip
     * @param pushServerPort 推送消息接入点服务器监听端口
     * @param isHttps 是否使用HTTPS协议
     */
    private void unBindUserFromServer(String pushServerIp, String pushServerPort, boolean isHttps) {
        // Asks the push server to remove this device's binding. The result reaches the app through
        // onUnbind, and the flow mirrors bindUserInfo2Server.
        PushLogUtils.i(TAG, "unBindUserFromServer -> pushServerId: " + pushServerIp + ", pushServerPort:" + pushServerPort);
        // 判断当前网络状态
        if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(mContext)) {
            PushLogUtils.e(TAG, "network is unavailable!");
            pushCallback.onUnbind(mContext, false, ResultCode.Result_Network_Unavailable);
            return;
        }

        PushServerApi api = ApiClient.getPushApi(pushServerIp, pushServerPort, isHttps, mIsNetworkRequestRetry);
        Callback<RestResult> unBindRestApiCallback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "unbindUser restapi successful!");
                    // 解绑请求成功
                    RestResult restResult = response.body();
                    if (restResult == null) {
                        PushLogUtils.e(TAG, "unbindUser restapi success but return body is null");
                        return;
                    }

                    PushLogUtils.i(TAG, "unbindUser restapi return body: " + restResult.toString());
                    // A state of 0 means the unbind succeeded. Any other state goes to the app as
                    // Result_ServerErr, without a detail reason.
                    int bindRetState = restResult.getState();
                    if (0 == bindRetState) {
                        pushCallback.onUnbind(mContext, true, ResultCode.Result_OK);
                    } else {
                        pushCallback.onUnbind(mContext, false, ResultCode.Result_ServerErr);
                    }
                    reportApiRequestSuccessLog(call, this, "unbindUser", restResult.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "unbindUser restapi failed!");
                    pushCallback.onUnbind(mContext, false, ResultCode.Result_NetErr);
                    reportApiRequestFailureLog(call, this, "unbindUser");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(unBindRestApiCallback, map);

        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);
        query.put("password", "");
        query.put("appkey", mAppKey);
        // The device serial is read fresh for each unbind and sent with the app, user and client
        // ids.
        DeviceInfo.init(mContext);
        String strSn = DeviceInfo.getSn();
        Call<RestResult> unbindApiService = api.unbindUser(query, mAppId, mUserId, mClientId, strSn);
        unbindApiService.enqueue(unBindRestApiCallback);
    }

    /**
     * 从GSLB服务器获取推送服务器的接入点Ip地址和端口号
     * @param restCallbackType 请求restful api获取接入点消息对应的回调接口
     */
    private void getAccessIpAddress(IRestApiCallbackType restCallbackType) {
        // Resolves the push-server address and then runs the step that the request type stands
        // for. When PushConfig already holds a primary address and port, those are used at once.
        // Otherwise GSLB is queried first and its answer is cached for later calls.
        PushLogUtils.i(TAG, "getAccessIpAddress invoke");
        // When offline, the failure is always reported through onBind, whatever the request type,
        // even for an unbind.
        if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(mContext)) {
            PushLogUtils.e(TAG, "network is unavailable!");
            pushCallback.onBind(mContext, false, ResultCode.Result_Network_Unavailable);
            return;
        }

        // 已有缓存的接入点时，直接访问接入点
        String accessPointAddr = PushConfig.getPrimaryAccessPointAddr();
        String accessPointPort = PushConfig.getPrimaryAccessPointPort();
        boolean isHttps = PushConfig.isAccessPointHttpsEnable();
        // Both a cached address and a cached port are needed to skip GSLB. If either is empty, the
        // lookup below runs.
        if (!TextUtils.isEmpty(accessPointAddr) && !TextUtils.isEmpty(accessPointPort)) {
            // Dispatch is by the runtime class of the request type. A type matching none of these
            // branches does nothing.
            if (restCallbackType instanceof RestApiCallbackBindUser) {
                BindUserInfoReq bindUserInfoReq = getBindPushInfoBody();
                bindUserInfo2Server(accessPointAddr, accessPointPort, isHttps, bindUserInfoReq);
            } else if (restCallbackType instanceof RestApiCallbackUnbindUser) {
                unBindUserFromServer(accessPointAddr, accessPointPort, isHttps);
            } else if (restCallbackType instanceof RestApiCallbackVender) {
                getPushVender(accessPointAddr, accessPointPort, isHttps);
            } else if (restCallbackType instanceof RestApiCallbackReportRecvStatus) {
                RestApiCallbackReportRecvStatus restApiCallbackReportRecvStatus = (RestApiCallbackReportRecvStatus) restCallbackType;
                reportRecvStatus2Server(accessPointAddr, accessPointPort, isHttps, restApiCallbackReportRecvStatus.getUserId(), restApiCallbackReportRecvStatus.getTaskId(), restApiCallbackReportRecvStatus.getVenderId());
            } else if (restCallbackType instanceof RestApiCallbackChannelConf) {
                getChannelsConfig(accessPointAddr, accessPointPort, isHttps);
            }

            return;
        }

        // The GSLB client is built from the address captured in startPushSdk, not read from
        // PushConfig again.
        GslbServerApi gslbApi = ApiClient.getGslbRestApi(mGslbSrvIpAddr, mGslbSrvPort, mIsGslbHttps, mIsNetworkRequestRetry);
        Callback<RestPushAccessPointResp> gslbServerRestApiCallback = new Callback<RestPushAccessPointResp>() {
            @Override
            public void onResponse(Call<RestPushAccessPointResp> call, Response<RestPushAccessPointResp> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getAccessIpAddress restapi successful!");
                    // 获取接入点消息成功
                    RestPushAccessPointResp restPushAccessPointResp = response.body();
                    // Starts false and becomes true from the scheme of the primary URL, or of the
                    // backup URL when there is one.
                    boolean isHttps = false;
                    if (restPushAccessPointResp == null) {
                        PushLogUtils.e(TAG, "getAccessIpAddress restapi success but return body is null!");
                        pushCallback.onBind(mContext, false, ResultCode.Result_GetAccessPointErr);
                        return;
                    }
                    RestPushAccessPointResp.RestAccessPointResp restAccessPointResp = restPushAccessPointResp.getContent();

                    // A state of 0 is the only success value. The key and cip are stored before
                    // the empty-list check, so they are updated even when no address comes back.
                    int resultCode = restPushAccessPointResp.getState();
                    if (0 == resultCode) {
                        mProxyList = restAccessPointResp.getAddrs();
                        mToken = restAccessPointResp.getKey();
                        mCip = restAccessPointResp.getCip();
                        LogReportUtils.sCip = mCip;
                        if (mProxyList == null || mProxyList.size() == 0) {
                            PushLogUtils.e(TAG, "getAccessIpAddress restapi return accesspoint ip list is null or empty!");
                            pushCallback.onBind(mContext, false, ResultCode.Result_GetAccessPointErr);
                            return;
                        }

                        PushLogUtils.i(TAG, "getAccessIpAddress restapi success and body is: " + restPushAccessPointResp.toString());
                        String accessPointIpAddress = null;
                        String accessPointIpPort = null;
                        String strProxyAddr = mProxyList.get(0).getProxy();
                        if (!TextUtils.isEmpty(strProxyAddr)) {
                            Uri uri = Uri.parse(strProxyAddr);
                            accessPointIpAddress = uri.getHost();
                            accessPointIpPort = uri.getPort() + "";
                            String scheme = uri.getScheme();
                            isHttps = "https".equalsIgnoreCase(scheme);

                            //支持第一接入点Https协议
                            PushConfig.setPrimaryAccessPointAddr(accessPointIpAddress);
                            PushConfig.setPrimaryAccessPointPort(accessPointIpPort);
                            PushConfig.setAccessPointHttpsEnable(isHttps);
                        }

                        // A backup is read only when the list has exactly two entries. An https
                        // backup also turns on https for the request sent below to the primary
                        // address.
                        if (mProxyList.size() == 2 && mProxyList.get(1) != null) {
                            String strProxyAddr_backup = mProxyList.get(1).getProxy();
                            if (!TextUtils.isEmpty(strProxyAddr_backup)) {
                                Uri uri = Uri.parse(strProxyAddr_backup);
                                String accessPointbackupIp = uri.getHost();
                                String accessPointbackupPort = uri.getPort() + "";
                                PushConfig.setSecondaryAccessPointAddr(accessPointbackupIp);
                                PushConfig.setSecondaryAccessPointPort(accessPointbackupPort);
                                String backupScheme = uri.getScheme();
                                if ("https".equalsIgnoreCase(backupScheme)) {
                                    isHttps = true;
                                }
                            }
                        }

                        // The same dispatch as the cached path, but aimed at the newly parsed
                        // primary address.
                        if (restCallbackType instanceof RestApiCallbackBindUser) {
                            BindUserInfoReq bindUserInfoReq = getBindPushInfoBody();
                            bindUserInfo2Server(accessPointIpAddress, accessPointIpPort, isHttps, bindUserInfoReq);
                        } else if (restCallbackType instanceof RestApiCallbackUnbindUser) {
                            unBindUserFromServer(accessPointIpAddress, accessPointIpPort, isHttps);
                        } else if (restCallbackType instanceof RestApiCallbackVender) {
                            getPushVender(accessPointIpAddress, accessPointIpPort, isHttps);
                        } else if (restCallbackType instanceof RestApiCallbackReportRecvStatus) {
                            RestApiCallbackReportRecvStatus restApiCallbackReportRecvStatus = (RestApiCallbackReportRecvStatus) restCallbackType;
                            reportRecvStatus2Server(accessPointIpAddress, accessPointIpPort, isHttps, restApiCallbackReportRecvStatus.getUserId(), restApiCallbackReportRecvStatus.getTaskId(), restApiCallbackReportRecvStatus.getVenderId());
                        } else if (restCallbackType instanceof RestApiCallbackChannelConf) {
                            getChannelsConfig(accessPointIpAddress, accessPointIpPort, isHttps);
                        }
                    } else {
                        PushLogUtils.e(TAG, "getAccessIpAddress-> get access push server error!");
                        ResultCode result_code = ResultCode.Result_GetAccessPointErr;
                        // State 6 becomes Result_AppIdNotExist and state 7 becomes
                        // Result_AppTokenInvalid. Every other non-zero state stays
                        // Result_GetAccessPointErr.
                        switch (resultCode) {
                            case 6:
                                result_code = ResultCode.Result_AppIdNotExist;
                                break;
                            case 7:
                                result_code = ResultCode.Result_AppTokenInvalid;
                                break;
                            default:
                                break;
                        }
                        pushCallback.onBind(mContext, false, result_code);
                    }
                    // A response with a body that reached the end is logged as a success even when
                    // the server state was an error.
                    reportApiRequestSuccessLog(call, this, "getAccessPoint", restPushAccessPointResp.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestPushAccessPointResp> call, Throwable t) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getAccessIpAddress restapi failed!");
                    pushCallback.onBind(mContext, false, ResultCode.Result_GetAccessPointNetworkErr);
                    reportApiRequestFailureLog(call, this, "getAccessPoint");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        // Without an app id no GSLB request is sent and the app gets no callback. The callback
        // built above is dropped before anything refers to it.
        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getAccessIpAddress --> mAppId");
            return;
        }

        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(gslbServerRestApiCallback, map);

        // 通过GSLB restful API获取接入点，请求头带签名
        long currentTimeSecond = (System.currentTimeMillis() / 1000);
        long gslbTimeStamp = currentTimeSecond + 600;
        // The signed text is the app id, the app key and that timestamp, each ending in a newline.
        // It is passed through MD5Util.encrypt and sent with the same timestamp, so the two must
        // match.
        String message = mAppId + "\n" + mAppKey + "\n" + gslbTimeStamp + "\n";
        String signature = MD5Util.encrypt(message);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-PS-AppID", mAppId);
        headers.put("X-PS-Timestamp", gslbTimeStamp + "");
        headers.put("X-PS-Signature", signature);
        headers.put("X-PS-Version", "1");
        headers.put("Host", PushConfig.getGslbServerDomain());
        headers.put("User-Agent", "android-pspush-v4.3.0");
        // GSLB gets the user id when there is one and falls back to the client id, so a bind with
        // no user still resolves.
        String strGslbUserId = TextUtils.isEmpty(mUserId) ? mClientId : mUserId;
        Call<RestPushAccessPointResp> gslbServiceApi = gslbApi.getPushAccessPoint(PushConfig.GetGslbServerUrl(), headers, mAppId, strGslbUserId);
        gslbServiceApi.enqueue(gslbServerRestApiCallback);
    }

    /**
     * 获取push厂商信息restful api
     * @param pushServerIp 推送消息接入点服务器Ip
     * @param pushServerPort 推送消息接入点服务器监听端口
     * @param isHttps 调用push http协议还是https协议
     */
    private void getPushVender(String pushServerIp, String pushServerPort, boolean isHttps) {
        // Asks the push server which vendor channels this device should use, then starts each one.
        // Each vendor's token later arrives in onRegister, which triggers the bind.
        PushLogUtils.i(TAG, "getPushVendor invoke");
        if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(mContext)) {
            PushLogUtils.e(TAG, "network is unavailable!");
            pushCallback.onBind(mContext, false, ResultCode.Result_Network_Unavailable);
            return;
        }

        PushServerApi api = ApiClient.getPushApi(pushServerIp, pushServerPort, isHttps, mIsNetworkRequestRetry);
        Callback<RestGetVendorResp> getVendorRestApiCallback = new Callback<RestGetVendorResp>() {
            @Override
            public void onResponse(Call<RestGetVendorResp> call, Response<RestGetVendorResp> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getPushVendor restapi invoked successful!");
                    // 获取推送厂商信息消息成功
                    RestGetVendorResp restGetVendorResp = response.body();
                    if (restGetVendorResp == null) {
                        PushLogUtils.e(TAG, "getPushVendor restapi success but return body is null!");
                        return;
                    }

                    PushLogUtils.i(TAG, "getPushVendor restapi success and return body is: " + restGetVendorResp.toString());

                    List<Integer> venderValues = restGetVendorResp.getContent();
                    int resultCode = restGetVendorResp.getState();
                    // 成功获取到推送厂商信息，并且只有resultCode为0才表示成功
                    if ((0 == resultCode) && (venderValues != null) && (venderValues.size() > 0)) {
                        Iterator<Integer> it = venderValues.iterator();
                        // Old tokens are cleared before the vendors restart, so a vendor the
                        // server no longer lists drops out of later bind bodies.
                        mRegisterIdMap.clear();
                        while (it.hasNext()) {
                            Integer vendorId = it.next();
                            // Ids with no matching vendor map to NOPUSH and are skipped. The
                            // remaining vendors still start.
                            PushVendor vendorName = PushVendor.fromVendorId(vendorId);
                            if (PushVendor.NOPUSH == vendorName) {
                                PushLogUtils.e(TAG, "getPushVendor-> get vender id failed for venderId: " + vendorId);
                                continue;
                            }

                            // 按照多推模式，初始化各个厂商的push sdk
                            startPushVendorSdk(vendorName, true);
                        }
                    } else {
                        PushLogUtils.e(TAG, "getPushVender -> result code: " + resultCode + ", get vendor failed!");
                        ResultCode result_code = ResultCode.Result_GetPushVendorErr;
                        // The same 6 and 7 mapping as in the access-point lookup, with
                        // Result_GetPushVendorErr as the fallback.
                        switch (resultCode) {
                            case 6:
                                result_code = ResultCode.Result_AppIdNotExist;
                                break;
                            case 7:
                                result_code = ResultCode.Result_AppTokenInvalid;
                                break;
                            default:
                                break;
                        }
                        pushCallback.onBind(mContext, false, result_code);
                    }
                    reportApiRequestSuccessLog(call, this, "getVender", restGetVendorResp.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestGetVendorResp> call, Throwable t) {
                mLock.lock();
                try {
                    // A network failure here is only logged. The app gets no onBind callback for
                    // it.
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getVendor restapi failed");
                    reportApiRequestFailureLog(call, this, "getVender");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getVendor --> mAppId/mUserId is null or empty");
            return;
        }

        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(getVendorRestApiCallback, map);

        DeviceInfo.init(mContext);
        // The ROM detected on this device is sent as its integer id, turned into a string.
        String strVenderType = RomUtil.deviceRom().getIntValue() + "";

        String strEncodeOsVersion = null;
        try {
            // The OS version is URL-encoded. If the encoding step throws, the parameter is sent as
            // null.
            strEncodeOsVersion = URLEncoder.encode(DeviceInfo.getOSver(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PushLogUtils.e(TAG, e.toString());
        }

        String strSdkVersion = getSdkVersion();
        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);
        query.put("password", "");
        query.put("appkey", mAppKey);
        Call<RestGetVendorResp> getVendorApiService = api.getPushVender(query, mAppId, mUserId, mClientId, strSdkVersion, strVenderType, strEncodeOsVersion);
        getVendorApiService.enqueue(getVendorRestApiCallback);
    }

    /**
     * 上报用户消息接收状态到PSPush服务器
     * @param pushServerIp 推送消息接入点服务器Ip
     * @param pushServerPort 推送消息接入点服务器监听端口
     * @param isHttps 是否支持https协议
     * @param userId 应用用户ID
     * @param taskId 推送任务id
     * @param venderId 推送运营商类型
     */
    private void reportRecvStatus2Server(String pushServerIp, String pushServerPort, boolean isHttps, String userId, String taskId, int venderId) {

        // Posts a delivery receipt for a task to the push server. Unlike the other requests there
        // is no network check, and the reply is only logged.
        PushLogUtils.i(TAG, "reportRecvStatus2Server -> pushServerId: " + pushServerIp + ", pushServerPort:" + pushServerPort);
        PushServerApi api = ApiClient.getPushApi(pushServerIp, pushServerPort, isHttps, mIsNetworkRequestRetry);

        Callback<RestResult> recvRestApiCallback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "reportRecvStatus2Server restapi successful!");
                    // 上报请求成功
                    RestResult restResult = response.body();
                    if (restResult == null) {
                        PushLogUtils.e(TAG, "reportRecvStatus2Server restapi success but return body is null");
                        return;
                    }

                    PushLogUtils.i(TAG, "reportRecvStatus2Server restapi return body: " + restResult.toString());
                    restResult.getState();
                    reportApiRequestSuccessLog(call, this, "reportMessage", restResult.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "reportRecvStatus2Server restapi failed!");
                    reportApiRequestFailureLog(call, this, "reportMessage");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(recvRestApiCallback, map);
        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);
        query.put("password", "");
        query.put("appkey", mAppKey);

        // The receipt carries the task id, the user id and the vendor id passed in by the caller,
        // not this object's fields.
        PushMessgaReportBody body = new PushMessgaReportBody();
        body.setTaskId(taskId);
        body.setUserId(userId);
        body.setVenderId(venderId);

        Call<RestResult> recvApiService = api.reportMsgStatus(query, body);
        recvApiService.enqueue(recvRestApiCallback);
    }

    /**
     * 上报api接口请求失败的监控信息
     * @param call 请求信息
     * @param callback 回调函数
     * @param actionMsg 请求的操作描述
     */
    private void reportApiRequestFailureLog(Call call, Callback callback, String actionMsg) {
        // The delay is the time now minus the start time stored by the request. A start at 1,000
        // ms and a failure at 1,250 ms gives 250. It needs an entry for this callback in
        // requestInfoMap.
        HashMap requestInfo = requestInfoMap.get(callback);
        int delay = (int) (System.currentTimeMillis() - (Long) (requestInfo.get("startTime")));
        URI uri = call.request().url().uri();
        LogCommonPriData logCommonPriData = new LogCommonPriData();
        logCommonPriData.setUrl(uri.toString());
        logCommonPriData.setCode(1);
        logCommonPriData.setDelay(delay);
        // DNS time is not measured, so it is always reported as 0.
        logCommonPriData.setDns(0L);
        logCommonPriData.setMsg(actionMsg);
        logCommonPriData.setClientId(mClientId);

        String domain = uri.getHost();
        // Failures are reported under the host taken from the request URL, with event code 0.
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId, mUserId, 0, mCip,
                domain, mTraceId, logCommonPriData, mContext));
    }

    /**
     * 上报api接口请求成功的监控信息
     * @param call 请求信息
     * @param callback 回调函数
     * @param actionMsg 请求的操作描述
     * @param msg_recv 返回内容
     */
    private void reportApiRequestSuccessLog(Call call, Callback callback, String actionMsg, String msg_recv) {
        // Same calculation as the failure report, plus code 0 and the response text in msg_recv.
        HashMap requestInfo = requestInfoMap.get(callback);
        int delay = (int) (System.currentTimeMillis() - (Long) (requestInfo.get("startTime")));
        URI uri = call.request().url().uri();

        LogCommonPriData logCommonPriData = new LogCommonPriData();
        logCommonPriData.setUrl(uri.toString());
        logCommonPriData.setCode(0);
        logCommonPriData.setDelay(delay);
        logCommonPriData.setDns(0L);
        logCommonPriData.setMsg(actionMsg);
        logCommonPriData.setClientId(mClientId);
        logCommonPriData.setMsg_recv(msg_recv);

        String domain = uri.getHost();
        // When the request went to the GSLB domain, the success log uses the GSLB backup IP as its
        // domain instead of the host name.
        if (domain.equalsIgnoreCase(PushConfig.getGslbServerDomain())) {
            domain = PushConfig.getGslbServerBackupIp();
        }

        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(mAppId, mUserId, 0, mCip,
                domain, mTraceId, logCommonPriData, mContext));
    }

    /**
     * 客户端收到push消息上报
     * @param logRecvMsgBody  推送消息上报的消息体
     * @param msg 推送监控信息
     */
    private void reportRecMessageLog(Object logRecvMsgBody, String msg) {
        // Receipt logs use event code 521, an empty domain and the current trace and cip values.
        // The msg argument is not passed on.
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(
                mAppId, mUserId, 521, mCip, "",
                mTraceId, logRecvMsgBody, mContext));
    }

    /**
     * 各个厂商注册状态上报
     * @param vendorActionLog  各个厂商注册事件信息
     * @param msg 日志信息描述
     * @param code 事件代码
     */
    private void reportPushVenderActionLog(Object vendorActionLog, String msg, int code) {
        // The code argument becomes the log's event code, for example 520 for token receipt or 522
        // for a vendor start.
        LogReportUtils.reportLogByDomain(LogReportUtils.createApiRequestLogInfo(
                mAppId, mUserId, code, mCip, "", mTraceId, vendorActionLog, mContext));
    }

    /**
     * Returns the stored context, which is null before startPushSdk succeeds and after
     * stopPushSdk.
     */
    public Context getmContext() {
        return mContext;
    }

    /**
     * 获取push 厂商 channel/restful api
     * @param pushServerIp 推送消息接入点服务器Ip
     * @param pushServerPort 推送消息接入点服务器监听端口
     * @param isHttps 调用push http协议还是https协议
     */
    private void getChannelsConfig(String pushServerIp, String pushServerPort, boolean isHttps) {
        // Fetches notification channel settings and applies them through ChannelUtils. When
        // offline it returns without a request or any callback.
        PushLogUtils.i(TAG, "getChannelConfig invoke");
        if (NetworkUtils.NETWORK_NONE == NetworkUtils.getNetworkState(mContext)) {
            PushLogUtils.e(TAG, "network is unavailable!");
            return;
        }

        PushServerApi api = ApiClient.getPushApi(pushServerIp, pushServerPort, isHttps, mIsNetworkRequestRetry);
        Callback<RestGetChannelsConfResp> channelConfRestApiCallback = new Callback<RestGetChannelsConfResp>() {
            @Override
            public void onResponse(Call<RestGetChannelsConfResp> call, Response<RestGetChannelsConfResp> response) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getChannelsConfig restapi invoked successful!");
                    // 获取channel配置信息成功
                    RestGetChannelsConfResp restGetChannelsConfResp = response.body();
                    if (restGetChannelsConfResp == null) {
                        PushLogUtils.e(TAG, "getChannelsConfig restapi success but return body is null!");
                        return;
                    }

                    PushLogUtils.i(TAG, "getChannelsConfig restapi success and return body is: " + restGetChannelsConfResp.toString());
                    int resultCode = restGetChannelsConfResp.getState();
                    List<RestGetChannelsConfResp.PushChannel> pushChannelList = restGetChannelsConfResp.getContent();

                    // 成功获取到厂商channel信息，并且只有resultCode为0才表示成功
                    if ((0 == resultCode) && (pushChannelList != null) && (pushChannelList.size() > 0)) {
                        Iterator<RestGetChannelsConfResp.PushChannel> it = pushChannelList.iterator();
                        List<ChannelUtils.ChannelInfo> channelInfoList = new ArrayList<>();
                        while (it.hasNext()) {
                            RestGetChannelsConfResp.PushChannel pushChannel = it.next();
                            ChannelUtils.ChannelInfo channelInfo = new ChannelUtils.ChannelInfo();
                            channelInfo.channelId = pushChannel.getChannelId();
                            channelInfo.channelDes = pushChannel.getChannelDesc();
                            channelInfo.channleName = pushChannel.getChannelName();
                            channelInfo.importance = pushChannel.getImportance();
                            channelInfoList.add(channelInfo);
                        }
                        // ChannelUtils needs the context set before it creates or deletes
                        // channels.
                        ChannelUtils.setContext(mContext);
                        try {
                            // Any exception while applying channels is logged, so the latency
                            // report and map cleanup below still run.
                            ChannelUtils.createAndDeleteChannels(channelInfoList);
                        } catch (Exception e) {
                            PushLogUtils.e(TAG, "exception occurs when delete or create channel: " + e);
                        }
                    }
                    reportApiRequestSuccessLog(call, this, "channelConf", restGetChannelsConfResp.toString());
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }

            @Override
            public void onFailure(Call<RestGetChannelsConfResp> call, Throwable t) {
                mLock.lock();
                try {
                    if (!mIsSdkStarted) {
                        return;
                    }

                    PushLogUtils.i(TAG, "getChannelsConfig restapi failed");
                    reportApiRequestFailureLog(call, this, "channelConf");
                    requestInfoMap.remove(this);
                } finally {
                    mLock.unlock();
                }
            }
        };

        if (TextUtils.isEmpty(mAppId)) {
            PushLogUtils.e(TAG, "getChannelsConfig --> mAppId is null or empty");
            return;
        }

        HashMap map = new HashMap<String, Object>();
        map.put("startTime", System.currentTimeMillis());
        requestInfoMap.put(channelConfRestApiCallback, map);

        DeviceInfo.init(mContext);
        String strVenderType = RomUtil.deviceRom().getIntValue() + "";

        String strEncodeOsVersion = null;
        try {
            strEncodeOsVersion = URLEncoder.encode(DeviceInfo.getOSver(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PushLogUtils.e(TAG, e.toString());
        }

        String strSdkVersion = getSdkVersion();
        Map<String, String> query = new HashMap<>();
        query.put("token", mToken);
        query.put("password", "");
        query.put("appkey", mAppKey);
        Call<RestGetChannelsConfResp> getChannelsApiService = api.getChannelsConfig(query, mAppId, mClientId, mAppVersion, strSdkVersion, strEncodeOsVersion, strVenderType);
        getChannelsApiService.enqueue(channelConfRestApiCallback);
    }

    /**
     * With no context this reports notifications as enabled, so the bind body then sends
     * notifyDisabled as 0.
     */
    private boolean isNotifyEnabled() {
        if (mContext == null) {
            return true;
        }

        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }
}
