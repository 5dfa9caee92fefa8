/*
 * Builds the property sets the SDK attaches to analytics data. A static set is registered once at
 * init, a dynamic set is rebuilt by the SDK's callback for each event, and a per-user profile set
 * is sent at login. One lazily created instance is shared by SensorsInit and BookTrackUtil. Every
 * method goes straight to SensorsDataAPI.sharedInstance(), so the SDK must already be started.
 * Which keys appear depends on the host channel: WX skips the static app fields, XS skips the user
 * fields of the dynamic set, and only external channels add host details.
 */
package com.garrora.publish.third.sensorsdata;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.network.config.HeaderConstants;
import com.garrora.publish.common.utils.BookOaidHelper;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 神策用户属性
 */

class SensorsProperty {
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile SensorsProperty SENSORS_TRACK;

    /**
     * 空学生id
     */
    private static final String NULL_STU_ID = "null_stu_id";


    /**
     * 空talid
     */
    private static final String NULL_TAL_ID = "null_tal_id";

    /**
     * 空版本
     */
    private static final String NULL_VERSION = "null_version";


    private static final String TAG = "SensorsProperty";

    private SensorsProperty() {
    }

    /**
     * The unlocked first check keeps later calls lock-free. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SensorsProperty getInstance() {
        if (SENSORS_TRACK == null) {
            synchronized (SensorsProperty.class) {
                if (SENSORS_TRACK == null) {
                    SENSORS_TRACK = new SensorsProperty();
                }
            }
        }
        return SENSORS_TRACK;
    }

    /**
     * 设置公共属性
     */

    public void superProperties() {
        try {
            JSONObject superProperty = new JSONObject();
            // On the WX channel none of these five app fields are set, so its events carry no
            // channelID, platform or version.
            if (BookStageHelper.getBookSdkChannel() != SdkChannel.WX) {
                String channelName = CommonUtil.getChannelName(ContextManager.getContext());
                superProperty.put("channelID", CommonUtil.getChannelID(channelName));
                superProperty.put("platform", HeaderConstants.CLIENT_VALUE);
                superProperty.put("visit_channel", "手机");
                // An empty version name is replaced by the placeholder constant, so the version
                // key is never blank.
                superProperty.put("version", AppUtils.getVersionNameNoV().isEmpty() ? NULL_VERSION : AppUtils.getVersionNameNoV());
                superProperty.put("pro_name", "pro_all_in_one");
            }
            // Host details are added only when the channel is external and a network config
            // exists; a null config leaves out both keys.
            if (BookStageHelper.isChannelExternal() && BookStageHelper.getNetWorkConfig() != null) {
                superProperty.put("app_host", BookStageHelper.getNetWorkConfig().getAppHost());
                superProperty.put("sdk_version", BookStageHelper.getNetWorkConfig().getSdkVersion());

            }
            // Registered even if the object is empty. Any exception above is swallowed, and then
            // nothing is registered at all.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e) {
        }
    }


    /**
     * 动态公共属性
     */
    public void dynamicSuperProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject superProperty = new JSONObject();
                    if (BookStageHelper.getBookSdkChannel() != SdkChannel.XS) {
                        superProperty
                                .put("tal_id", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getTalId()) ? NULL_TAL_ID : BookUserManager.getInstance().getCurrentUserInfo().getTalId());

                        // An empty grade name is stored as an empty string, not as a placeholder
                        // like tal_id.
                        superProperty.put("grade_name", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getGradeName()) ? "" : BookUserManager.getInstance().getCurrentUserInfo().getGradeName());
                        // 按登录状态区分用户类型：无状态、游客、正式
                        if (TextUtils.isEmpty(BookUserManager.getInstance().getToken())) {
                            superProperty.put("user_type", "无状态");
                        } else if (BookUserManager.getInstance().isTourist()) {
                            superProperty.put("user_type", "游客用户");
                        } else {
                            superProperty.put("user_type", "正式用户");
                        }
                        // Each helper catches its own exception, so a failed OAID, source or
                        // install-id lookup drops only its own key.
                        addOAID(superProperty);
                        addHotSource(superProperty);
                        addOpenInstallId(superProperty);
                    }
                    // Added for every channel, XS included, with the same placeholder rule that
                    // profileSet uses.
                    superProperty.put("stu_id", TextUtils.isEmpty(BookUserManager.getInstance().getUserid()) ? NULL_STU_ID : BookUserManager.getInstance().getUserid());
                    //获取系统当前时间的yyyy-MM-dd HH:mm:ss格式
                    superProperty.put("event_time", TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    return superProperty;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public void trackAppInstall() {
        try {
            JSONObject superProperty = new JSONObject();
            // Only an empty property object is sent; any failure is printed and ignored.
            SensorsDataAPI.sharedInstance().trackAppInstall(superProperty); //跟踪渠道是否是第一次打开APP
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户属性
     */
    public void profileSet() {
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put("stu_id", TextUtils.isEmpty(BookUserManager.getInstance().getUserid()) ? NULL_STU_ID : BookUserManager.getInstance().getUserid());
            BookLogger.i(TAG, "神策用户属性={}", superProperty.toString());
            SensorsDataAPI.sharedInstance().profileSet(superProperty);
            // login receives the raw user id, which may be empty, even though the profile property
            // above uses the placeholder for that case.
            SensorsDataAPI.sharedInstance().login(BookUserManager.getInstance().getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        // Has no try/catch, unlike the other methods, so an exception from the SDK reaches the
        // caller of BookTrackUtil.userLoginOut.
        SensorsDataAPI.sharedInstance().logout();
    }

    private void addOAID(JSONObject superProperty) {
        try {
            if (null != superProperty) {
                String oaid = BookOaidHelper.getOAID();
                // A null or empty OAID leaves android_oaid out entirely; no placeholder is
                // written.
                if (!TextUtils.isEmpty(oaid)) {
                    superProperty.put("android_oaid", oaid);
                }
            }
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "获取OAID异常");
        }
    }

    private void addHotSource(JSONObject superProperty) {
        try {
            if (null != superProperty) {
                // If obtainSourceBean returns null, getSourceId throws, and both source keys are
                // skipped. source_url holds the whole bean serialized to JSON.
                HotSourceBean sourceBean = HotSourceManager.Companion.getInstance().obtainSourceBean();
                superProperty.put("source_id", sourceBean.getSourceId());
                superProperty.put("source_url", GsonUtil.getInstance().objToJson(sourceBean));
            }
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "获取source_id失败");
        }
    }

    private void addOpenInstallId(JSONObject superProperty) {
        try {
            if (null != superProperty) {
                // Defaults to an empty string, so openinstall_id is always present, unlike
                // android_oaid.
                superProperty.put("openinstall_id", BookShareDataManager.getInstance().getString("sp_open_install_id", "", 2));
            }
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "获取 openinstall_id失败");
        }
    }
}
