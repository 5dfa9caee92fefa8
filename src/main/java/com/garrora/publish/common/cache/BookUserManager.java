/*
 * Holds the process-wide user session in a lazily created singleton. It reaches the account, cache
 * and server back ends through replaceable provider interfaces, and each provider gets a default
 * implementation on first use unless one was set earlier. Read methods get the user record from
 * the cache provider, and getCurrentUserInfo overlays host-injected profile data on it. Logout
 * goes through accountLogout, which either clears caches and then schedules UI work on the main
 * thread, or only posts a cache-clear event. triggerUi then notifies registered listeners and
 * shows a token dialog or opens the login page, with kickDialog preventing repeats.
 */
package com.garrora.publish.common.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.bean.UserJyyInfo;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.LoginUserIdEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.user.provider.IUserAccountProvider;
import com.garrora.publish.common.user.provider.IUserCacheDataProvider;
import com.garrora.publish.common.user.provider.IUserServerProvider;
import com.garrora.publish.common.user.provider.TalBookCacheProviderIml;
import com.garrora.publish.common.user.provider.TalBookUserServerProviderIml;
import com.garrora.publish.common.user.provider.TalUdcAccountProviderIml;
import com.garrora.publish.common.web.bean.WebClearCacheEvent;
import com.garrora.publish.common.web.bean.WebFinishStackEvent;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostXsInjectData;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkInsertUserInfo;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户信息管理器
 */
public class BookUserManager {
    private final String TAG = BookUserManager.class.getSimpleName();
    /**
     * Only stored and returned here; nothing in this class acts on the flag.
     */
    private Boolean isNeedUploadPushDeviceID = false;
    /**
     * The token dialog most recently built. triggerUi returns early while it is showing,
     * hideKickDialog dismisses it, and jumpLoginPage drops the reference.
     */
    private BaseDialog kickDialog;
    private IUserAccountProvider accountProvider;
    private IUserCacheDataProvider userCacheDataProvider;
    private IUserServerProvider userServerProvider;

    /**
     * Stays null until the first registration. The notify and unregister methods guard against
     * that through ObjectUtils.isNotEmpty.
     */
    @SuppressWarnings("all")
    private Set<BookUserAccountStatusListener> statusListenerSet = null;

    private BookUserManager() {
    }

    /**
     * 单例模式,线程安全
     */

    private static final class InstanceHolder {
        /**
         * The holder class loads only on the first getInstance call, so the JVM's class
         * initialisation creates the instance lazily and exactly once.
         */
        private static final BookUserManager instance = new BookUserManager();
    }

    public static synchronized BookUserManager getInstance() {
        return BookUserManager.InstanceHolder.instance;
    }

    public void setIsNeedUploadPushDeviceID(boolean isNeedUploadPushDeviceID) {
        this.isNeedUploadPushDeviceID = isNeedUploadPushDeviceID;
    }

    public boolean getIsNeedUploadPushDeviceID() {
        return isNeedUploadPushDeviceID;
    }

    public void setAccountProvider(IUserAccountProvider iAccountProvider) {
        this.accountProvider = iAccountProvider;
    }

    public IUserAccountProvider getAccountProvider() {
        // A provider set before the first call replaces the default; one set later replaces the
        // default that was already created. The cache and server getters below follow the same
        // rule.
        if (accountProvider == null) {
            accountProvider = new TalUdcAccountProviderIml();
        }
        return accountProvider;
    }

    public IUserCacheDataProvider getUserCacheDataProvider() {
        if(userCacheDataProvider == null) userCacheDataProvider = new TalBookCacheProviderIml();
        return userCacheDataProvider;
    }

    /**
     * @param userCacheDataProvider 自定义缓存实现
     */
    public void setUserCacheDataProvider(IUserCacheDataProvider userCacheDataProvider) {
        this.userCacheDataProvider = userCacheDataProvider;
    }

    public IUserServerProvider getUserServerProvider() {
        if(userServerProvider == null) userServerProvider = new TalBookUserServerProviderIml();
        return userServerProvider;
    }

    /**
     * @param userServerProvider 自定义服务实现
     */
    public void setUserServerProvider(IUserServerProvider userServerProvider) {
        this.userServerProvider = userServerProvider;
    }


    /**
     * 获取当前用户信息，宿主注入数据时覆盖头像、昵称和年级
     * @return UserInfo
     */
    public UserExtendInfo getCurrentUserInfo() {
        UserExtendInfo userExtendInfo = getUserCacheDataProvider().getUserInfo();
        // Any exception from the host stage is swallowed, so the record keeps its cached values,
        // or whichever fields were overwritten before the failure.
        if (BookStageManager.INSTANCE.hasRegisterStage(IPBStageHostXsInjectData.class)) {
            try {
                IPBStageHostXsInjectData iPbStageHostXsInjectData = BookStageManager.INSTANCE.getStage(IPBStageHostXsInjectData.class);
                if (iPbStageHostXsInjectData != null) {
                    BookLogger.i(TAG, "Host XsInjectData: " + iPbStageHostXsInjectData.getHostGradeId() + " " + iPbStageHostXsInjectData.getHostGradeName() + " " + iPbStageHostXsInjectData.getHostAvatar() + " " + iPbStageHostXsInjectData.getHostNickName());
                    userExtendInfo.setAvatarUrl(iPbStageHostXsInjectData.getHostAvatar());
                    userExtendInfo.setNickname(iPbStageHostXsInjectData.getHostNickName());
                    String gradeId = iPbStageHostXsInjectData.getHostGradeId();
                    // Host grade ids "17", "18" and "19" are rewritten to "13", "14" and "15";
                    // every other id, null included, passes through unchanged, and the grade name
                    // is never remapped. Example: host id "18" comes out as "14".
                    if (TextUtils.equals(gradeId, "17")) {
                        gradeId = "13";
                    } else if (TextUtils.equals(gradeId, "18")) {
                        gradeId = "14";
                    } else if (TextUtils.equals(gradeId, "19")) {
                        gradeId = "15";
                    }
                    userExtendInfo.setGradeId(gradeId);
                    userExtendInfo.setGradeName(iPbStageHostXsInjectData.getHostGradeName());
                }

            } catch (Exception e) {
                // donothing
            }

        }
        return userExtendInfo;
    }

    /**
     * 更新用户信息数据
     * @param userInfo 用户信息
     */
    public void updateUserInfo(UserExtendInfo userInfo, boolean insertLocal){
        // 存储到本地用户信息
        if (userInfo != null) {
            // A null userInfo does nothing, not even the event. Otherwise the record is stored
            // first and its user id is posted on the web scope bus afterwards.
            getUserCacheDataProvider().updateUserInfo(userInfo, insertLocal);
            //通知当前用户id
            WebScopeBus.loginUserIdEvent().post(new LoginUserIdEvent(userInfo.getUserid()));
        }
    }

    /**
     * @return 用户配置
     */
    public UserSettingsBean getUserSettingsBean(){
        return getUserCacheDataProvider().getUserSettingsBean();
    }

    /**
     * 缓存用户配置信息
     * @param settingsBean 用户配置
     */
    public void saveBookSettingsBean(UserSettingsBean settingsBean){
        getUserCacheDataProvider().updateUserSetting(settingsBean);
    }

    /**
     * 获取用户token
     * @return token
     */
    public String getToken() {
        // These getters read the cache provider directly and never see host overlays. They assume
        // getUserInfo returns a non-null record.
        return getUserCacheDataProvider().getUserInfo().getBookToken();
    }

    /**
     * 获取用户ID
     */
    public String getUserid() {
        return getUserCacheDataProvider().getUserInfo().getUserid();
    }

    /**
     * @return 手机号
     */
    public String getPhone() {
        return getUserCacheDataProvider().getUserInfo().getPhone();
    }

    /**
     * @return userType
     */
    public String getUserType() {
        return getUserCacheDataProvider().getUserInfo().getUserType();
    }

    /**
     * @return talId
     */
    public String getTalID() {
        return getUserCacheDataProvider().getUserInfo().getTalId();
    }

    /**
     * 获取设备id provider provide
     */
    public String getDevicesId(){
        return getAccountProvider().getDevicesId();
    }

    public void updateToken(String token) {
        // Reads the cached record, sets the token and writes the record back with insertLocal
        // true; unlike updateUserInfo, it posts no login-user-id event.
        UserExtendInfo userInfo = getUserCacheDataProvider().getUserInfo();
        userInfo.setBookToken(token);
        getUserCacheDataProvider().updateUserInfo(userInfo,true);
    }

    /**
     * @return 是否登录
     */
    public boolean isLogin() {
        // Logged in means the current record's book token is non-empty. isTourist and isRegister
        // both need this first, then check the tourist flag or an is-register value of exactly 1.
        return ObjectUtils.isNotEmpty(getCurrentUserInfo().getBookToken());
    }

    /**
     * 是否游客登录
     * @return 是否游客
     */
    public boolean isTourist(){
        return isLogin() && getCurrentUserInfo().isTouristStatus();
    }

    /**
     * 是否注册用户
     * @return 是否注册用户
     */
    public boolean isRegister(){
        return isLogin() && getCurrentUserInfo().getIsRegister() == 1;
    }

    public UserJyyInfo getUserJyyInfo() {
        return getUserCacheDataProvider().getJyyUserInfo();
    }

    /**
     * 统一退出方法
     * @param userLogoutConfig 退出登录的配置文件
     */
    public boolean accountLogout(UserLogoutConfig userLogoutConfig) {
        // A null config returns false. With process type 1, caches are cleared in this call, and
        // only on success is the web-stack finish event posted and triggerUi queued on the UI
        // thread; the result is clearUserCache's. Any other process type only posts a web
        // cache-clear event and returns true.
        if(userLogoutConfig == null) return false;
        BookLogger.i(TAG, "accountLogout 退出操作  : current user login status isLogin() " + this.isLogin());
        BookLogger.i(TAG, "accountLogout 退出操作-- 退出配置" + userLogoutConfig);
        if(userLogoutConfig.getProcessType() == 1) {
            boolean clearUserCache = clearUserCache(userLogoutConfig);
            if(clearUserCache) {
                WebScopeBus.webFinishStackEvent().post(new WebFinishStackEvent(userLogoutConfig));
                // 触发退出相关UI
                ThreadUtils.runOnUiThread(() -> {
                    triggerUi(userLogoutConfig);
                });
            }
            return clearUserCache;
        }else{
            WebScopeBus.webClearCacheEvent().post(new WebClearCacheEvent(userLogoutConfig));
            return true;
        }
    }

    public void triggerUi(UserLogoutConfig userLogoutConfig) {
        // Returns early while the kick dialog is showing, so a repeated logout signal neither
        // notifies listeners again nor stacks a second dialog. Listeners are notified before any
        // UI. Logout type 101 then shows the token dialog, type 100 opens the login page only when
        // the login type is 1, and other types only notify.
        if(kickDialog != null && kickDialog.isShowing()) return;
        //触发UI改变
        triggerUserLoginOutAction(userLogoutConfig.getUserRole(), userLogoutConfig.getLogoutType());
        BookLogger.i(TAG,
                "进程名：" + ProcessUtils.getProcessName() +
                "  退出-触发UI： " + " 用户ID: " + this.getUserid() + "userLogoutConfig: " + userLogoutConfig.toString());
        if (userLogoutConfig.getLogoutType() == 101) {
            //token 失效，弹窗提示
            logoutAppForToken(userLogoutConfig);
        } else if (userLogoutConfig.getLogoutType() == 100) {
            if (userLogoutConfig.getLoginType() == 1) {
                jumpLoginPage(userLogoutConfig);
            }
        }
    }

    /**
     * 真正退出处理方法,只负责缓存清理
     *
     * @param mUserLogoutConfig 退出登录的配置文件
     * @return 是否已经清除
     */
    public boolean clearUserCache(UserLogoutConfig mUserLogoutConfig) {
        if(mUserLogoutConfig == null) return false;
        // logout stays true on external channels, where the account provider is never asked. If
        // the provider returns false, nothing is cleared and false is returned. On success the SDK
        // insert-user stage is told first, then the user cache, the "login" MMKV store and all
        // WebView cookies are cleared, and cookie removal reports its result asynchronously to the
        // log.
        boolean logout = true;
        //外部渠道不调用udc
        if(!BookStageHelper.isChannelExternal()){
            logout = getAccountProvider().accountLogout(mUserLogoutConfig.getLogoutType());
        }
        //需要登出，清除用户信息
        if (logout) {
            if(BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class) != null){
                BookStageManager.INSTANCE.getStage(IPBStageSdkInsertUserInfo.class).onAccountLogout();
            }
            getUserCacheDataProvider().clearUserCache();
            //清除原生登录
            MMKVUtil.clear("login");

            /* 退出时候释放 */
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    BookLogger.i(TAG, "清除cookie: " + value);
                }
            });
        }
        BookLogger.i(TAG, "进程名:  " + ProcessUtils.getProcessName() + " 缓存清理：  用户ID: " + this.getUserid() + (logout ? " udc logout success" : " udc logout fail"));
        return logout;
    }

    private void jumpLoginPage(UserLogoutConfig userLogoutConfig){
        // External channels ask the network config to open the SDK login, which is skipped when no
        // config exists. Otherwise the login route opens through ARouter and every activity except
        // LoginActivity is finished. The kick dialog reference is then dropped without a dismiss
        // call, so it no longer blocks triggerUi.
        if(userLogoutConfig == null) return;
        BookLogger.i(TAG, "跳转登录页面");
        if(BookStageHelper.isChannelExternal()){
            if (BookStageHelper.getNetWorkConfig()!=null){
                BookStageHelper.getNetWorkConfig().postSdkOpenLogin();
            }
        }else {
            ARouter.getInstance().build("/user/LoginActivity").navigation();
            ActivityUtils.finishOtherActivities("LoginActivity");
        }
        if (kickDialog != null) {
            kickDialog = null;
        }
    }

    /**
     * 异常踢出 token
     */
    public void logoutAppForToken(UserLogoutConfig userLogoutConfig) {
        if(userLogoutConfig == null) return;
        Activity activity = ActivityUtils.getTopActivity();
        BookLogger.i(TAG, "异常踢出  所在页面" + (activity == null ? "当前顶部为空" : activity.getClass().getSimpleName()));
        // The dialog is built only when the top activity is active and is not LoginActivity;
        // otherwise nothing is shown and no redirect happens.
        if (ActivityUtils.isActive(activity) && !TextUtils.equals("LoginActivity", activity.getClass().getSimpleName())) {
            List<CommonDialogButton> buttonList = new ArrayList<>();
            // The button dismisses the dialog, opens the login page and records a login-page-show
            // track event.
            CommonDialogButtonCLickListener listener = (index, dialog) -> {
                if (dialog != null) {
                    //关闭弹窗
                    dialog.dismiss();
                }
                jumpLoginPage(userLogoutConfig);
                CommonAioTrackUtil.loginPageShow("Token-invalid");
            };

            String dialogContent = "";
            if (BookUserManager.getInstance().getCurrentUserInfo().isTouristStatus()) {
                buttonList.add(new CommonDialogButton(ContextManager.getContext().getString(R.string.common_confirm), 0, true));
                dialogContent = TextUtils.isEmpty(userLogoutConfig.getTrips()) ? ContextManager.getContext().getString(R.string.common_tourist_request_formal_interface) : userLogoutConfig.getTrips();
            } else {
                buttonList.add(new CommonDialogButton(ContextManager.getContext().getString(R.string.common_i_konw), 0, true));
                dialogContent = ContextManager.getContext().getString(R.string.common_login_out_token_tip);
            }
            // Each run builds a new dialog and replaces the kickDialog reference.
            kickDialog = CommonNotificationDialog.Companion.newBuilder(activity)
                    .setButtonList(buttonList)
                    .setButtonListen(listener)
                    .setDialogContent(dialogContent)
                    .build();
            if (!kickDialog.isShowing()) {
                kickDialog.show();
            }
        }
    }

    //通知登录状态监听
    public void triggerUserLoginAction(int userRole){
        if(ObjectUtils.isNotEmpty(statusListenerSet)){
            // Listeners are called in HashSet iteration order, which is unspecified.
            for(BookUserAccountStatusListener listener : statusListenerSet){
                listener.onUserLogin(userRole);
            }
        }
    }

    public void triggerUserLoginOutAction(int userRole,int errorCode){
        if(ObjectUtils.isNotEmpty(statusListenerSet)){
            for(BookUserAccountStatusListener listener : statusListenerSet){
                listener.onUserLogout(userRole,errorCode);
            }
        }
    }

    public void registerUserStatusListener(BookUserAccountStatusListener bookUserAccountStatusListener){
        if(statusListenerSet == null){
            statusListenerSet = new HashSet<>();
        }
        // A HashSet keeps one entry for equal listeners, so registering the same listener twice
        // still notifies it only once.
        statusListenerSet.add(bookUserAccountStatusListener);
    }


    public void unRegisterUserStatusListener(BookUserAccountStatusListener bookUserAccountStatusListener){
        // Does nothing when no listener was ever registered or the set is empty.
        if(ObjectUtils.isNotEmpty(statusListenerSet)){
            statusListenerSet.remove(bookUserAccountStatusListener);
        }
    }

    //隐藏 token 的提示弹窗
    public void hideKickDialog() {
        // Dismisses only a showing dialog and keeps the reference; triggerUi is blocked only while
        // the dialog stays shown.
        if(kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }
    }

}
