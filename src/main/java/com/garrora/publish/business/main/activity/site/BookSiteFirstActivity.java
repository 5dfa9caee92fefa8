/*
 * Settings screen that wires two recommendation switches, cache size and clearing, notification
 * status, logout, and navigation to the account, address and about pages. onViewCreate binds the
 * views and loads the user's settings through BookUserManager. The switches are filled from the
 * server result, or from the locally held settings bean if that load fails, and the presenter is
 * asked for the cache size. Each switch toggle goes to the presenter, whose success and error
 * callbacks on this view lower that switch's guard flag; on error they also set the switch after
 * 200 ms. Clicks go through the AspectOnClick aspect into onClick_aroundBody0, which branches on
 * the view id.
 */
package com.garrora.publish.business.main.activity.site;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.BookSiteFirstContract;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookAppUpdateBean;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.event.SmartRecommendEvent;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.NotificationUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;
import org.greenrobot.eventbus.EventBus;

/**
 * 一级设置页面
 * */
@Route(path = "/user/BookSiteFirstActivity")
public class BookSiteFirstActivity
        extends BaseActivity<BookSiteFirstActivityPresenter>
        implements BookSiteFirstContract.View, View.OnClickListener {

    /**
     * Static join point describing onClick; it is set once by the static initializer and reused to
     * build the JoinPoint of every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Created on first use by showLoadingView and reused after that; showContentView and finish
     * dismiss it only when it is non-null.
     */
    private CommonLoadingDialog commonLoadingDialog;
    private TextView logoutIV;
    private SwitchCompat mSwitchCompat;
    private SwitchCompat recommendControlSwitch; //搜索反馈控制
    /**
     * Built on the first request in showClearCacheDialog, so every later tap shows this same
     * dialog instance.
     */
    private CommonNotificationDialog clearCacheDialog;
    private TextView tvCacheSize;
    private TextView tvNotificationStatus;
    /** 退出账号弹框 */
    private CommonNotificationDialog  logoutDialog;
    /**
     * 为 true 时忽略智能推荐开关的变化回调
     */
    private boolean isDisableSwitch;
    /** 为 true 时忽略搜索反馈开关的变化回调 */
    private boolean isRecommendDisableSwitch;

    private LottieStatusView logoutLottieView;
    private View backView;
    /**
     * Update info from the "new_version" extra; it stays null when the caller passed no such
     * extra, and it is forwarded as-is to the about page.
     */
    private BookAppUpdateBean bean;
    private View accountAndSafetyV;         // 账号与安全
    private View accountAddressV;           // 收货地址

    static {
        // Runs when the class is initialised, before any instance exists, so ajc$tjp_0 is set
        // before onClick can read it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // The static part names this class and describes the public void onClick(View v) method
        // that the join point stands for.
        ajc$tjp_0 = (factory = new Factory("BookSiteFirstActivity.java", BookSiteFirstActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.garrora.publish.business.main.activity.site.BookSiteFirstActivity", "android.view.View", "v", "",
                "void"), 157);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_settings;
    }

    @Override
    protected BookSiteFirstActivityPresenter getPresenter() {
        return new BookSiteFirstActivityPresenter(this);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A missing extra leaves bean null; nothing here checks it before it is passed on.
        bean=(BookAppUpdateBean)intent.getSerializableExtra("new_version");
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // The logout, about, account, address, cache, notification and back views all route their
        // clicks to this activity's onClick.
        logoutIV = findViewById(R.id.logout);
        logoutIV.setOnClickListener(this);
        mSwitchCompat = findViewById(R.id.switch_recommend);
        recommendControlSwitch = findViewById(R.id.switch_recommend_control);
        accountAndSafetyV = findViewById(R.id.account_and_safety);
        accountAddressV = findViewById(R.id.account_address_v);
        findViewById(R.id.cl_about_us).setOnClickListener(this);
        accountAndSafetyV.setOnClickListener(this);
        accountAddressV.setOnClickListener(this);
        //缓存尺寸
        tvCacheSize = findViewById(R.id.tv_cache_size);
        findViewById(R.id.cl_setting_cache).setOnClickListener(this);
        logoutLottieView = findViewById(R.id.logout_lottie_view);
        backView = findViewById(R.id.common_web_close_view_layout);
        backView.setOnClickListener(this);
        // Guard pattern: when the flag is low, it is raised before the presenter call, so toggles
        // made while the request is pending are not sent again. onSwitchRecommendSuccess or
        // onSwitchRecommendError lowers it.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                // Example: the user turns the switch on while the flag is false. The flag becomes
                // true and the presenter gets ("is_intellect_recommend", true). A second toggle
                // before the reply only reaches the tracking call below.
                if (!isDisableSwitch) {
                    isDisableSwitch = true;
                    mPresenter.switchRecommend(
                            "is_intellect_recommend",
                            isChecked);
                }
                // Click tracking runs on every change, including programmatic setChecked calls
                // that the flag keeps away from the presenter.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        //搜索反馈开关
        recommendControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard for the search-feedback switch, sent under its own key.
                // onSwitchRecommendControlSuccess and onSwitchRecommendControlFailure lower its
                // flag.
                if (!isRecommendDisableSwitch){
                    isRecommendDisableSwitch = true;
                    mPresenter.switchRecommend(
                            "search_recommend_20221210",
                            isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        tvNotificationStatus = findViewById(R.id.tv_notification_status);
        findViewById(R.id.view_notification).setOnClickListener(this);
        //读取信息
        BookUserManager.getInstance()
                .getUserServerProvider()
                .getUserSetting(
                        false,
                        new OnGetUserSettingCallBack() {
                            @Override
                            public void onSuccess(UserSettingsBean userSettingsBean) {
                                if(ActivityUtils.isActive(BookSiteFirstActivity.this)){
                                    onGetSettingConfigSuccess(userSettingsBean);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if(ActivityUtils.isActive(BookSiteFirstActivity.this)){
                                    onGetSettingConfigError();
                                }
                            }
                        });

        // The size comes back later through onGetCacheSize.
        mPresenter.getCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from the notification settings page opened by
        // view_notification shows the current state.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotificationStatus.setText(enabled? R.string.main_msg_notification_enable : R.string.main_msg_notification_disable);
    }

    /** 点击处理的实际逻辑，由切面闭包调用 */
    static final void onClick_aroundBody0(BookSiteFirstActivity activity, View v, JoinPoint point) {
        // Branches on the clicked view's id; a view whose id is not listed here gets no action.
        if (v.getId() == R.id.view_notification) {
            NotificationUtils.gotoNotifySettingPage();
        } else if (v.getId() == R.id.cl_setting_cache) {
            activity.showClearCacheDialog();
        } else if (v.getId()==R.id.logout){
            activity.showLogoutView();
        }else if(v.getId()==R.id.account_and_safety){
            ARouter.getInstance()
                    .build("/user/BookSiteSecondActivity")
                    .navigation();
        }else if(v.getId()==R.id.common_web_close_view_layout){
            activity.finish();
        }else if(v.getId()==R.id.account_address_v){ //地址管理
            FlutterTrackUtil.flutterPageEnter("2");
            // The address fields in H5WebConfig are static and shared across the app; they are
            // reset before the address page opens with source "2".
            H5WebConfig.MAIN_SHOP_EDIT = false;
            H5WebConfig.MAIN_SHOP_ADDRESS = "";
            ARouter.getInstance()
                    .build("/user/FlutterAddressActivity")
                    .withString("source", "2")
                    .navigation();
        }else if (v.getId() == R.id.cl_about_us) {
            CommonAioTrackUtil.myPageClickMeServerAboutUSTrack();
            // navigation(activity) starts the about page from this activity and passes bean, which
            // may be null.
            ARouter.getInstance()
                    .build("/user/BookAboutActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK",0)
                    .withSerializable("new_version",activity.bean)
                    .navigation(activity);
        }
    }

    /** 经 AspectOnClick 切面分发点击事件 */
    @Override
    public void onClick(View v) {
        // The join point is built from the static part, with this as both this and target and v as
        // the argument. The closure state order {activity, view, point} must match the indexes
        // AjcClosure1.run reads. AspectOnClick.aroundSetOnClick decides
        // whether the real handler runs; the tracking call runs after it returns.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] os = {this, v, point};
            click.aroundSetOnClick(new AjcClosure1(os).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // rethrow throws any Throwable unchanged, checked ones included, even though onClick
            // declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * 清除缓存
     * */
    private void showClearCacheDialog() {
        // Action 0 only dismisses. Action 1 asks the presenter to clear the cache, whose result
        // arrives in onClearCacheComplete, then dismisses.
        if (clearCacheDialog == null) {
            List<CommonDialogButton> list = new ArrayList<>();
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_cancel),
                    0, false));
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_sure),
                    1, true));
            CommonDialogButtonCLickListener button_listen = (action, commonDialog) -> {
                if (action == 0) {
                    commonDialog.dismiss();
                } else if (action == 1) {
                    mPresenter.clearCacheDialog();
                    commonDialog.dismiss();
                }
            };
            clearCacheDialog = CommonNotificationDialog.Companion
                    .newBuilder(this)
                    .setDialogContent("是否清除缓存")
                    .setButtonList(list)
                    .setButtonListen(button_listen).build();
        }
        // The isShowing check stops a second show on a quick repeat tap.
        if (!clearCacheDialog.isShowing()) {
            clearCacheDialog.show();
        }
    }

    /** 退出登录 */
    public void showLogoutView(){
        // Built once like the clear-cache dialog. Confirming shows the loading dialog and then
        // sends the logout request. serverOnSuccess and serverOnFailure both end in
        // showContentView, which dismisses that loader.
        if (logoutDialog==null) {
            List<CommonDialogButton> list = new ArrayList<>();
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_cancel),
                    0, false));
            list.add(new CommonDialogButton(ContextManager.getApplication().getString(R.string.common_sure),
                    1, true));
            CommonDialogButtonCLickListener button_listen = (action, commonDialog) -> {
                if (action == 0) {
                    commonDialog.dismiss();
                } else if (action == 1) {
                    showLoadingView();
                    requestLogoutInfo();
                    commonDialog.dismiss();
                }
            };
            logoutDialog = CommonNotificationDialog
                    .Companion
                    .newBuilder(this)
                    .setDialogContent(ContextManager.getApplication().getString(R.string.common_are_you_sure_log_out))
                    .setButtonList(list)
                    .setButtonListen(button_listen).build();
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    /** 请求退出登录 */
    private void requestLogoutInfo(){
        // Skips the request when no presenter is attached.
        if(mPresenter!=null){
            mPresenter.getLogoutInfo();
        }
    }

    @Override
    public void onGetSettingConfigSuccess(UserSettingsBean userSettingsBean) {
        if (userSettingsBean != null) {
            // Both flags are raised before setChecked, so the listeners do not send the server
            // values back to the presenter. They are lowered afterwards so later user toggles are
            // sent again; reversing this order would fire two switch requests on every load.
            isDisableSwitch = true;
            isRecommendDisableSwitch = true;
            mSwitchCompat.setChecked(userSettingsBean.isIntellectRecommendOpen());
            //搜索反馈开关
            recommendControlSwitch.setChecked(userSettingsBean.isSearchRecommend());
            isRecommendDisableSwitch = false;
            isDisableSwitch = false;
        }
    }

    @Override
    public void onGetSettingConfigError() {
        //使用本地缓存的用户设置
        isDisableSwitch = true;
        isRecommendDisableSwitch = true;
        // Falls back to the settings bean BookUserManager holds locally, with the same
        // raise-set-lower order so that restoring the switches issues no requests.
        mSwitchCompat.setChecked(BookUserManager.getInstance().getUserSettingsBean().isIntellectRecommendOpen());
        //搜索反馈开关
        recommendControlSwitch.setChecked(BookUserManager.getInstance().getUserSettingsBean().isSearchRecommend());
        isRecommendDisableSwitch = false;
        isDisableSwitch = false;
    }

    @Override
    public void onSwitchRecommendSuccess(boolean isOpen) {
        // Lowers the guard so the next toggle is sent, and posts SmartRecommendEvent on the
        // default bus for its subscribers.
        isDisableSwitch = false;
        //通知更改配置
        EventBus.getDefault().post(new SmartRecommendEvent());
    }

    @Override
    public void onSwitchRecommendError(boolean isOpen, BookException bookException) {
        // The toast is shown only when an exception is present and its isHasShowToken() reports
        // false.
        if (bookException != null && !bookException.isHasShowToken()) {
            ToastUtils.show(bookException.getMessage());
        }
        // After 200 ms on the main handler, the switch is set to the isOpen value the presenter
        // passed. The flag is still raised at that point, so this setChecked sends no new request;
        // it is lowered only afterwards.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwitchCompat != null) {
                    mSwitchCompat.setChecked(isOpen);
                }
                isDisableSwitch = false;
            }
        }, 200);
    }

    @Override
    public void onSwitchRecommendControlSuccess(boolean isOpen) {
        // Lowers only the search-feedback guard; unlike the other switch, no event is posted.
        isRecommendDisableSwitch = false;
    }

    @Override
    public void onSwitchRecommendControlFailure(boolean isOpen) {
        // Same delayed pattern as onSwitchRecommendError, but with no toast: the switch is set to
        // isOpen while the flag is still raised, then the flag is lowered.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recommendControlSwitch != null) {
                    recommendControlSwitch.setChecked(isOpen);
                }
                isRecommendDisableSwitch = false;
            }
        }, 200);
    }

    @Override
    public void serverOnSuccess() {
        // Success only dismisses the loading dialog.
        showContentView();
    }

    @Override
    public void serverOnFailure(BookException bookException) {
        // Dismisses the loader through showContentView, then shows a fixed toast saying logout
        // failed and to retry.
        showErrorView();
    }

    @Override
    public void showLoadingView() {
        if (commonLoadingDialog==null){
            // Created once with this activity as its context and reused on later calls.
            commonLoadingDialog = new CommonLoadingDialog(BookSiteFirstActivity.this, false, false, "");
        }
        commonLoadingDialog.showDialog();
    }

    @Override
    public void showContentView() {
        if (commonLoadingDialog!=null){
            commonLoadingDialog.dismissDialog();
        }
    }

    @Override
    public void showErrorView() {
        showContentView();
        ToastUtils.show("退出登录失败请重试");
    }

    @Override
    public void onClearCacheComplete() {
        // After a clear, a fixed zero size is shown instead of asking the presenter again.
        tvCacheSize.setText("0.0B");
    }

    @Override
    public void onGetCacheSize(String cacheSize) {
        tvCacheSize.setText(cacheSize);
    }

    @Override
    public void finish() {
        // Dismisses any of the three dialogs that may still be open, so none stays attached to the
        // finishing activity's window.
        super.finish();
        if (clearCacheDialog != null) {
            clearCacheDialog.dismiss();
        }
        if (commonLoadingDialog!=null){
            commonLoadingDialog.dismissDialog();
        }
        if(logoutDialog!=null){
            logoutDialog.dismiss();
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Around closure whose state array holds the activity, the clicked view and the join point; run
     * ignores its argument and calls BookSiteFirstActivity.onClick_aroundBody0 with those three
     * entries.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            BookSiteFirstActivity.onClick_aroundBody0((BookSiteFirstActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
