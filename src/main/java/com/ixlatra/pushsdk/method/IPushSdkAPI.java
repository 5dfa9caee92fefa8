/*
 * Public push SDK interface. Start takes a callback, a log path and the GSLB and push server
 * entities, and the second form adds a notification icon. bindUser, unBindUser and stopPushSdk
 * follow, and each of these calls returns a ResultCode.
 */
package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.PushDefs;
import com.ixlatra.pushsdk.model.ResultCode;

public interface IPushSdkAPI {
    ResultCode startPushSdk(Context context, IPushCallback callback, String logRootPath, PushDefs.PushSdkPropertyEntity gslbServerprop, PushDefs.PushSdkPropertyEntity pushServerProp);

    ResultCode startPushSdk(Context context, IPushCallback callback, String logRootPath, int notifyIconId, PushDefs.PushSdkPropertyEntity gslbServerprop, PushDefs.PushSdkPropertyEntity pushServerProp);

    ResultCode stopPushSdk();

    ResultCode bindUser(String appId, String appKey, String userId, String clientId, String appVersion);

    ResultCode unBindUser();

    String getSdkVersion();

    String getClientId();
}
