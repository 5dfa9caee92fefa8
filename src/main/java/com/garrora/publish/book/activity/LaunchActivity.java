/*
 * Decides which screen follows app start and runs startup initialization in the required order.
 * onCreate stops on x86 devices, records launch tracking and hands the incoming intent to
 * JumpManager; only a cold launch continues into initLaunchData. That method either shows the
 * privacy dialog first or starts the full task set and the ad cover at once. Ad callbacks and
 * privacy acceptance both lead to processOnFlow, which picks login, grade setup or the main page.
 * Every navigation passes through actionToNextActivity, which is gated by hasInstallWakeupCallback
 * so that after an OpenInstall scheme wakeup it waits until the wakeup data has been saved into
 * JumpManager.
 */
package com.garrora.publish.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstallHelper;
import com.garrora.publish.book.CounterMonitorUtils;
import com.garrora.publish.book.InitFixTask;
import com.garrora.publish.book.R;
import com.garrora.publish.book.task.InitAutoSizeTask;
import com.garrora.publish.book.task.InitMatrixTask;
import com.garrora.publish.book.task.InitPushTask;
import com.garrora.publish.book.task.InitXrsCrashReportTask;
import com.garrora.publish.business.home.business.BookAdCoverWork;
import com.garrora.publish.business.home.business.HomePageDataManager;
import com.garrora.publish.business.home.business.SplashPrivateWork;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.TokenUpdateWork;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.web.WebProcessService;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.base.FrameworkData;
import com.garrora.publish.framework.launchTask.DelayInitDispatcher;
import com.garrora.publish.framework.launchTask.TaskDispatcher;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.sls.SLSUtils;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.openinstall.OpenInstallManager;
import com.garrora.publish.tasks.InItAskTokenCallback;
import com.garrora.publish.tasks.InitAnyTimeAskTask;
import com.garrora.publish.tasks.InitAssessTask;
import com.garrora.publish.tasks.InitFlutterTask;
import com.garrora.publish.tasks.InitHomeDelayTask;
import com.garrora.publish.tasks.InitHybridTask;
import com.garrora.publish.tasks.InitOpenInstallCallback;
import com.garrora.publish.tasks.InitOpenInstallTask;
import com.garrora.publish.tasks.InitSensorTask;
import com.garrora.publish.tasks.InitServiceTask;
import com.garrora.publish.tasks.InitTalAccSdkTask;
import com.garrora.publish.tasks.InitX5WebViewTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 启动页
 * 1、有广告页  --->广告页
 * 2、没有广告页：未登录--->登录，已登录--->首页
 */
public class LaunchActivity extends AppCompatActivity implements SplashPrivateWork.SplashPrivateListener {

    /**
     * Runtime simple class name, used as the log tag and as the prefix of each lifecycle log
     * message.
     */
    private final String TAG = getClass().getSimpleName();
    private BookAdCoverWork bookAdCoverWork;
    private FrameLayout dialogBg;
    /**
     * Value of the app_from extra; when it equals app_from_push, a cold push-awakening event is
     * tracked, either in initLaunchData on the normal path or in actionToNext after privacy is
     * accepted.
     */
    private String startFrom;
    private SplashPrivateWork splashPrivateWork;
    /**
     * Stored auto-increment log id, read once in onCreate and handed to SLSUtils as its starting
     * counter.
     */
    private long numLogger;

    //open install 回调callback
    private InitOpenInstallCallback initOpenInstallCallback;
    /**
     * Built by doUpDataToken at the start of onCreate and passed to InitAnyTimeAskTask; it must
     * exist before either task list is created, because the list reads the field at that moment.
     */
    private InItAskTokenCallback inItAskTokenCallback;


    /**
     * True means navigation may proceed. It starts true, is cleared when the launch is an
     * OpenInstall scheme wakeup, and is set again once the wakeup data arrives; while it is false,
     * actionToNextActivity only stores the target in nextRouter.
     */
    private final AtomicBoolean hasInstallWakeupCallback = new AtomicBoolean(true);

    /**
     * Route held back while waiting for wakeup data and replayed by the wakeup callback. If that
     * callback comes first, this is still null and the replay does nothing, so the later direct
     * call navigates instead.
     */
    private String nextRouter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookLogger.i(TAG, TAG + " onCreate");
        // On x86 devices only an informational dialog is shown and onCreate returns before
        // setContentView, so none of the initialization, tracking or navigation below runs.
        if (CommonAppUtils.isX86System()) {
            BookLogger.i(TAG, "system is isX86System");
            // 不兼容X86架构
            List<CommonDialogButton> buttonList = new ArrayList<>();
            buttonList.add(new CommonDialogButton(getString(R.string.common_confirm), 0, true));
            CommonDialogButtonCLickListener clickListener = new CommonDialogButtonCLickListener() {
                @Override
                public void clickButtonForIndex(int index, CommonNotificationDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            CommonNotificationDialog.Companion.newBuilder(LaunchActivity.this)
                    .setButtonList(buttonList)
                    .setButtonListen(clickListener)
                    .setDialogContent(getString(R.string.x86_support))
                    .build().show();
            return;
        }
        // Must come before any task list is built, because baseTaskList and privacyPassTaskList
        // pass inItAskTokenCallback to InitAnyTimeAskTask.
        doUpDataToken();
        // The stored launch timestamp is multiplied by 1000 before being subtracted from the
        // millisecond clock, giving the cold start duration: stored 1000 becomes 1000000, so a
        // clock of 1000500 reports 500 ms.
        CommonAioTrackUtil.appColdLaunchTrack(System.currentTimeMillis() - CommonAppUtils.getAppLaunchTimestamp() * 1000L);
        // A launch whose intent carries data is tracked as coming from an h5 url, otherwise as a
        // tap on the app icon.
        CommonAioTrackUtil.appLaunchTrack("new"
                , getIntent() == null || getIntent().getDataString() == null ? "user" : "h5"
                , getIntent() == null || getIntent().getDataString() == null ? "应用图标" : "h5的url");
        startFrom = getIntent().getStringExtra("app_from");
        //首页启动页 为透明主题
        StatusBarCompat.setStatusBarTranslucent(this);
        Constants.APP_STATUS = 1;
        setContentView(R.layout.app_activity_main);
        dialogBg = findViewById(R.id.fl_dialog_bg);
        //存储日志自增长id
        numLogger = BookShareDataManager.getInstance().getLong("bookLogger_auto_increment_id", 0L, 2);
        SLSUtils.getInstance().setAutoIncrementId(new AtomicLong(numLogger));
        CounterMonitorUtils.getInstance().start();
        Intent schemeIntent = getIntent();
        // Whether this intent is an OpenInstall scheme wakeup decides below whether navigation
        // must wait for the wakeup data.
        boolean isOpenInstallWakeUp = OpenInstallHelper.isSchemeWakeup(schemeIntent);
        BookLogger.e(TAG, "isOpenInstallWakeUp:" + isOpenInstallWakeUp);
        // JumpManager handles any outside link first. Its callback treats the launch as cold only
        // when the activity is the root of its task; otherwise an existing task already runs
        // beneath, so this screen just finishes and no initialization is repeated.
        JumpManager.Companion.getInstance().onFireOutLinkJump(this, schemeIntent, isOpenInstallWakeUp, it -> {
            if (it.isTaskRoot()) {
                BookLogger.e(TAG, "cold launch");
                initLaunchData(isOpenInstallWakeUp);
            } else {
                BookLogger.e(TAG, "hot launch");
                finish();
            }
            return null;
        });
    }

    private void initLaunchData(boolean isOpenInstallWakeUp) {
        // Marks in AppConfig that the launch flow has begun, before any task is started.
        AppConfig.hasLaunchStated = true;
        if (isOpenInstallWakeUp){
            BookLogger.e(TAG, "initLaunchData  with OpenInstallWakeUp");
            // Navigation is blocked until the wakeup data arrives. The callback is only stored
            // here and handed to InitOpenInstallTask by the task lists below, so it must be
            // assigned before they are built.
            hasInstallWakeupCallback.compareAndSet(true, false);
            initOpenInstallCallback = () -> {
                OpenInstallManager.INSTANCE.getWakeUp(LaunchActivity.this, LaunchActivity.this.getIntent(), data -> {
                    // Wakeup data is saved as type 4 only when no jump is pending or the pending
                    // one is already type 4, so a different outside link stored earlier is not
                    // overwritten.
                    if (JumpManager.Companion.getInstance().isJumpDataNull() || JumpManager.Companion.getInstance().isJumpType(4)){
                        JumpManager.Companion.getInstance().saveJumpData(data, 4, null);
                    }
                    // Reopens the gate, then replays any route chosen while waiting; a null route
                    // is ignored.
                    hasInstallWakeupCallback.compareAndSet(false, true);
                    actionToNextActivity(nextRouter);
                    return null;
                });
            };
        }else{
            // No wakeup to wait for, so navigation is allowed at once and initOpenInstallCallback
            // stays null.
            hasInstallWakeupCallback.compareAndSet(false, true);
        }

        // Until privacy is agreed only a minimal set of tasks runs, and the full set, web process
        // and ad cover start from privacyPassAction; without the dialog everything starts here.
        if (CommonAppUtils.isShowPrivacy()) {
            //隐私弹框路径
            BookLogger.e(TAG, "ShowPrivacy");
            //隐私弹框前初始化的任务
            beforePrivacyTaskList();
            //启动隐私弹框
            showPrivacyWork();
        } else {
            //正常获取路径
            baseTaskList();
            showAdProcessor();
            createWbProcess();
            if ("app_from_push".equals(startFrom)) {
                CommonAioTrackUtil.pushAwakenApp("cold");
            }
        }
    }
    /**
     * 获取OpenInstall唤醒数据并保存
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this existing instance has its wakeup data saved as type 4
        // unconditionally, unlike the cold path, which keeps a pending jump of another type.
        // Navigation is neither gated nor started here.
        OpenInstallManager.INSTANCE.getWakeUp(LaunchActivity.this, intent, data -> {
            JumpManager.Companion.getInstance().saveJumpData(data, 4, null);
            return null;
        });
    }

    /**
     * 正常路径的基础必要初始化任务
     */
    private void baseTaskList() {
        BookLogger.e(TAG, "invoke baseTaskList");
        // Full startup set for the normal path. InitOpenInstallTask receives the wakeup callback,
        // which is null when the launch was no wakeup; Flutter and the service process go to
        // DelayInitDispatcher instead.
        TaskDispatcher.createInstance().addTask(new InitXrsCrashReportTask()) //xrs
                .addTask(new InitHomeDelayTask())
                .addTask(new InitTalAccSdkTask())
                .addTask(new InitOpenInstallTask().setInitCallBack(initOpenInstallCallback))//渠道统计
                .addTask(new InitAssessTask())//应用评估
                .addTask(new InitHybridTask())//hybrid的初始化
                .addTask(new InitX5WebViewTask())//x5webview的初始化
                .addTask(new InitAnyTimeAskTask().setInItAskTokenCallback(inItAskTokenCallback))//定时任务,定时获取token
                .addTask(new InitFixTask())//热修复
                .addTask(new InitAutoSizeTask())//适配工具
                .addTask(new InitMatrixTask())//matrix
                .start();
        DelayInitDispatcher.create().addTask(new InitFlutterTask())
                .addTask(new InitServiceTask()).start();//service进程
    }

    private void showPrivacyWork() {
        // Shows the backdrop behind the privacy dialog; privacyPassAction hides it. This activity
        // receives the accept and refuse callbacks.
        dialogBg.setVisibility(View.VISIBLE);
        splashPrivateWork = new SplashPrivateWork(LaunchActivity.this, this);
        splashPrivateWork.startCheckPrivacy();
    }

    /**
     * 按云控开关启动独立的webview进程
     */
    private void createWbProcess() {
        try {
            // The web process starts only if the cloud switch is on, the app is in the foreground
            // and the channel is not xes; isOpenWebProcess records that the service was started,
            // and any exception resets it to false.
            if (CloudConfigUtil.INSTANCE.needOpenWebProcess() && ContextManager.ACTIVITY_LIFECYCLE.isAppForeground()){
                //进程隔离的开关是开着的，并且app在前台
                //xes的渠道不开启web进程
                String channelName = CommonUtil.getChannelName(ContextManager.getContext());
                if (!"xes".equals(channelName)){
                    BookLogger.i(TAG, "createWbProcess service success");
                    CloudConfigUtil.isOpenWebProcess = true;
                    Intent appIntent = new Intent(this, WebProcessService.class);
                    startService(appIntent);
                }
            }
        } catch (Exception e) {
            BookLogger.d(TAG, "createWbProcess service fail");
            CloudConfigUtil.isOpenWebProcess = false;
        }
    }

    /**
     * 展示隐私协议任务前初始化
     */
    private void beforePrivacyTaskList() {
        // Only the home delay and Flutter tasks run before consent; the rest wait for
        // privacyPassTaskList.
        TaskDispatcher.createInstance()
                .addTask(new InitHomeDelayTask())
                .start();
        DelayInitDispatcher.create()
                .addTask(new InitFlutterTask())
                .start();
    }

    /**
     * 隐私协议后的初始化任务
     */
    private void privacyPassTaskList() {
        // Differs from baseTaskList: the sensor task is added, InitHomeDelayTask is left out
        // because beforePrivacyTaskList already ran it, push moves to the delayed dispatcher
        // beside the service task, and Flutter is not repeated.
        TaskDispatcher.createInstance()
                .addTask(new InitXrsCrashReportTask()) //xrs
                .addTask(new InitSensorTask())
                .addTask(new InitTalAccSdkTask())
                .addTask(new InitOpenInstallTask().setInitCallBack(initOpenInstallCallback))//渠道统计
                .addTask(new InitAssessTask())//应用评估
                .addTask(new InitHybridTask())//hybrid的初始化
                .addTask(new InitX5WebViewTask())//x5webview的初始化
                .addTask(new InitAnyTimeAskTask().setInItAskTokenCallback(inItAskTokenCallback))//定时任务,定时获取token
                .addTask(new InitFixTask())//热修复
                .addTask(new InitAutoSizeTask())//适配工具
                .addTask(new InitMatrixTask())//初始化matrix
                .start();
        DelayInitDispatcher.create()
                .addTask(new InitPushTask())//推送
                .addTask(new InitServiceTask())//service进程
                .start();
    }

    private void getBookSettingInfo() {
        // Both outcomes end in a navigation, and each first checks that the activity is still
        // active so a late response does not navigate from a finished screen. A failure falls back
        // to the main page.
        BookUserManager.getInstance().getUserServerProvider().getUserSetting(true, new OnGetUserSettingCallBack() {
            @Override
            public void onSuccess(UserSettingsBean result) {
                if (ActivityUtils.isActive(LaunchActivity.this)) {
                    processNextPageFlow(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (ActivityUtils.isActive(LaunchActivity.this))
                    actionToNextActivity("/app/MainActivity");
            }
        });
    }

    /**
     * 拉取用户相关配置并跳转下一页
     */
    private void processOnFlow() {
        // Logged-in users trigger fetches of home config, grade and city with null callbacks, so
        // their results are not used here; tourists go straight to the main page, others wait for
        // user settings. Users not logged in go to login.
        if (BookUserManager.getInstance().isLogin()) {
            //首页-配置
            HomePageDataManager.INSTANCE.asyncHomePageConfig(null);
            //年级设置
            BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(null);
            //地区设置
            BookUserManager.getInstance().getUserServerProvider().getUserCityInfoSetting(1, null);
            //设置talId
            FrameworkData.getInstance().setTalId(BookUserManager.getInstance().getCurrentUserInfo().getTalId());
            if (BookUserManager.getInstance().isTourist()) {
                actionToNextActivity("/app/MainActivity");
            } else
                getBookSettingInfo();
        } else {
            actionToNextActivity("/user/LoginActivity");
            CommonAioTrackUtil.loginPageShow("start-up");
        }
    }

    /**
     * 如果是正常流程查完设置项跳转页面
     */
    private void processNextPageFlow(UserSettingsBean response) {
        // A null response also leads to the main page; only a settings response reporting no grade
        // sends the user to grade setup.
        if (response != null) {
            if (response.isNoGrade())
                // 年级未设置 跳转到年级设置
                actionToNextActivity("/user/PerfectPersonalInformationDialogActivity");
            else {
                actionToNextActivity("/app/MainActivity");
            }

        } else {
            actionToNextActivity("/app/MainActivity");
        }

    }

    private void showAdProcessor() {
        ViewStub splashAdCover = findViewById(R.id.ad_cover);
        bookAdCoverWork = new BookAdCoverWork();
        // All four outcomes lead to processOnFlow: a hot-area click, skipping the ad, the
        // countdown ending, or learning that no ad will be shown.
        bookAdCoverWork.checkAdShow(this, splashAdCover, new BookAdCoverWork.BookAdOperationListener() {
            @Override
            public void onHotAreaClickListener() {
                processOnFlow();
            }

            @Override
            public void onJumpAdClickListener() {
                processOnFlow();
            }

            @Override
            public void onAdCountDownFinishListener() {
                processOnFlow();
            }

            @Override
            public void onIsShowAdPage(boolean isShowAd) {
                if (!isShowAd) {
                    processOnFlow();
                }
            }
        });
    }

    private void actionToNextActivity(String router) {
        // While the OpenInstall gate is closed the route is only stored for replay. Otherwise an
        // empty route is ignored, and this activity finishes only in onArrival, so it stays on
        // screen until the target has been reached.
        if (hasInstallWakeupCallback.get()){
            if (!TextUtils.isEmpty(router)) {
                ARouter.getInstance()
                        .build(router)
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
            }
        }else {
            nextRouter = router;
        }
    }

    @Override
    public void finish() {
        // Every exit, including privacy refusal and hot launch, passes here: the ad and privacy
        // helpers are released, the wakeup callback is dropped and OpenInstall wakeup is released
        // before the transition animation is turned off.
        if (bookAdCoverWork != null) {
            bookAdCoverWork.release();
            bookAdCoverWork = null;
        }
        if (splashPrivateWork != null) {
            splashPrivateWork.release();
            splashPrivateWork = null;
        }
        initOpenInstallCallback = null;
        OpenInstallManager.INSTANCE.releaseWakeUp();
        overridePendingTransition(0, 0);
        super.finish();
    }

    private void actionToNext() {
        // Records consent, starts the post-privacy task list and, for a push launch, tracks the
        // cold push awakening, matching what the normal path does in initLaunchData.
        CommonAppUtils.saveAgreeProtocol(true);
        privacyPassTaskList();
        if ("app_from_push".equals(startFrom)) {
            CommonAioTrackUtil.pushAwakenApp("cold");
        }
    }

    private void doUpDataToken() {
        // Only a weak reference to this activity is kept, so the token task does not hold the
        // finished launch screen in memory.
        inItAskTokenCallback = new InitAskTokenClass(new WeakReference<FragmentActivity>(LaunchActivity.this));
    }

    /**
     * Static, so it carries no implicit reference to the outer activity.
     */
    static class InitAskTokenClass implements InItAskTokenCallback {
        private final WeakReference<FragmentActivity> weakReference;

        public InitAskTokenClass(WeakReference<FragmentActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void doTokenUpdateWork() {
            // The reference may already be cleared when this is called, in which case
            // TokenUpdateWork receives null.
            TokenUpdateWork tokenUpdateWork = new TokenUpdateWork(weakReference.get());
            tokenUpdateWork.startCheck();
        }
    }

    @Override
    public void privacyPassAction() {
        // Order matters: the web process and full task list start before the ad cover, whose
        // callbacks lead to navigation.
        dialogBg.setVisibility(View.GONE);
        //隐私协议接受之后，开启web进程
        createWbProcess();
        //隐私协议执行之后的初始化工作
        actionToNext();
        //显示广告页
        showAdProcessor();
    }

    @Override
    public void privacyRefuseAction() {
        // Refusing consent ends the launch through finish, so no navigation or further
        // initialization happens.
        finish();
    }

    /**
     * This and the following lifecycle overrides only log the callback name to trace the launch
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BookLogger.i(TAG, TAG + " onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BookLogger.i(TAG, TAG + " onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        BookLogger.i(TAG, TAG + " onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BookLogger.i(TAG, TAG + " onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        BookLogger.i(TAG, TAG + " onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BookLogger.i(TAG, TAG + " onDestroy");
    }

}
