/*
 * Supplies a device id and tells the server about a logout without waiting for the reply. The id
 * is generated once with UUIDUtil and then read back from MMKV storage. The logout request runs on
 * the RxJava io scheduler, and its outcome only reaches the log.
 */
package com.garrora.publish.common.user.provider;

import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.UUIDUtil;

/**
 * 账号能力默认实现：设备 id 首次生成后持久保存；登出时通知服务端
 */
public class TalUdcAccountProviderIml implements IUserAccountProvider {
    private static final String MODULE = "book_device";
    private static final String KEY_DEVICE_ID = "device_id";

    @Override
    public String getDevicesId() {
        // An empty stored value counts as missing, so a fresh id is made and saved; later calls
        // return the saved one.
        String deviceId = MMKVUtil.getString(MODULE, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUIDUtil.getUUID();
            MMKVUtil.putString(MODULE, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * 通知服务端登出（token 已失效的 101 除外），本地登录态由调用方清理
     */
    @Override
    public boolean accountLogout(int logoutType) {
        String token = BookUserManager.getInstance().getToken();
        // Without a token there is nothing to send, so the request is skipped.
        if (logoutType != 101 && !TextUtils.isEmpty(token)) {
            Api.service(CommonApi.class).logout(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(resp -> {
                    }, error -> BookLogger.e("TalUdcAccountProviderIml", "logout request failed: " + error));
        }
        // Returns true whether or not a request was sent; the request's result arrives later and
        // never changes this value.
        return true;
    }

    @Override
    public void closeOneClickDialog() {
    }
}
