/*
 * Hosts the app's bottom-tab home screen: a ViewPager of four fragment pages that cannot be
 * swiped, driven by a TabLayout, with an optional server-configured center tab inserted at
 * position 2. onViewCreate builds the views and tabs, starts the background workers, and requests
 * config, ads, coupons and center-tab data through the presenter and HomePageDataManager. Results
 * come back through the MainContact.View callbacks and EventBus subscriptions. Tab selection flows
 * through onTabSelected, which maps TabLayout positions to the logical page index kept in
 * currentPosition and repaints icons, theme and status bar. A coupon bar and a clipboard
 * activation-code check run when the app returns to the foreground, and finish() undoes the
 * listener registrations made during creation.
 */
package com.garrora.publish.book.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.book.R;
import com.garrora.publish.book.adapter.MainTabViewPagerAdapter;
import com.garrora.publish.book.contact.MainContact;
import com.garrora.publish.book.mainpagetask.MainPageDialogManager;
import com.garrora.publish.book.mainpagetask.task.TaskData;
import com.garrora.publish.book.presenter.MainActivityPresenter;
import com.garrora.publish.book.track.MainTrackUtils;
import com.garrora.publish.book.utils.AutoSizeUtils;
import com.garrora.publish.business.home.bean.HomeTabTripsData;
import com.garrora.publish.business.home.business.HomePageDataManager;
import com.garrora.publish.business.home.fragment.HomePageFragment;
import com.garrora.publish.business.home.track.HomeTrackUtil;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.business.main.bean.MainCouponUnusedBean;
import com.garrora.publish.business.main.bean.MainCouponUnusedListBean;
import com.garrora.publish.business.main.event.MyPageRedDotRefreshEvent;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookLottieResourceExtension;
import com.garrora.publish.common.bean.BookMainFixEvent;
import com.garrora.publish.common.bean.BookMainTabThemeEvent;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.bean.InviteSuccessBean;
import com.garrora.publish.common.bean.MainTabConstant;
import com.garrora.publish.common.bean.OnResumeBean;
import com.garrora.publish.common.bean.TabTheme;
import com.garrora.publish.common.bean.TaskFinishBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.CloudConfigUpdateWork;
import com.garrora.publish.common.commonwork.DownLoadPagWork;
import com.garrora.publish.common.commonwork.TokenUpdateWork;
import com.garrora.publish.common.commonwork.VideoWork;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.core.msgnum.OnRedNumChangeListener;
import com.garrora.publish.common.core.msgnum.RedNumManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.course.fragment.MainVipDialog;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageTalAutoSize;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.sls.SLSUtils;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener;
import com.garrora.publish.monkeybook.listener.MkAudioTrackListener;
import com.garrora.publish.openinstall.OpenInstallManager;
import com.garrora.publish.push.core.BookPushManager;
import com.garrora.publish.taldownload.Downloader;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.update.AppUpdateManager;
import com.garrora.publish.update.UpdateNotificationUtils;
import com.garrora.publish.video.exo.player.AlbumPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 *
 * 首页Activity
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainContact.View, TabLayout.BaseOnTabSelectedListener, OnRedNumChangeListener, BookUserAccountStatusListener {
    public static Boolean haveShowStudyReportDialog = false;
    private final String TAG = getClass().getSimpleName();
    /**
     * Center icon size in dp; getHomeCenterData passes it into updateCenterData as a parameter.
     */
    private final int circleCenterWidth = 76;//中间icon大小
    /**
     * Logical page titles in index order 0 to 3 (home, find, study, mine). Tabs carry these
     * strings as their text, and indexOf on a tab's text is how the code recovers a logical index
     * whether or not the center tab shifts TabLayout positions. The list is built in an instance
     * initializer, so the ContextManager context must already be available when the activity is
     * constructed.
     */
    private final List<String> mTileName = new ArrayList<String>() {{
        add(ContextManager.getContext().getString(R.string.main_tab_home_page));
        add(ContextManager.getContext().getString(R.string.main_tab_find_page));
        add(ContextManager.getContext().getString(R.string.main_tab_study_page));
        add(ContextManager.getContext().getString(R.string.main_tab_mine_page));
    }};

    private IScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Queues the home-page dialog tasks. It is created with the activity, so it exists for every
     * lifecycle callback, though several call sites still null-check it.
     */
    protected MainPageDialogManager mainPageDialogManager = new MainPageDialogManager(this);
    private MainTabViewPagerAdapter viewPagerAdapter;
    private TokenUpdateWork tokenUpdateWork;
    private CloudConfigUpdateWork cloudConfigUpdateWork;
    private LottieAnimationView ivCenterPic;

    private ConstraintLayout homeTripsTop;
    private TextView tvCenterPopTrips;
    private ImageView homeTripsBottom;

    private Intent intent;

    /**
     * Double-press exit flag: it stays true for 2000 ms after the first back press, see doExit.
     */
    private Boolean isExit = false;

    /**
     * Logical index (0 to 3) of the last selected page, not the TabLayout position. changeTag
     * reads it before onTabSelected updates it, which is how a repeat selection of the same page
     * is told apart from a real switch.
     */
    private int currentPosition = 0;

    /**
     * 底部标签管理
     */
    private TabTheme currentTabTheme = MainTabConstant.INSTANCE.obtainTabTheme(0);
    /**
     * When true, the TabLayout holds five tabs with a center tab at position 2 that has no text,
     * so tabs at positions 3 and 4 map to logical indexes 2 and 3. Only updateCenterData flips it.
     */
    private boolean hasDynamicTab = false;//是否展示中间tab
    /**
     * Last center-tab config whose switch was open. The center click handler, centerPageJump and
     * the tab-switch bubble hiding all read it, and it is left as it is when the switch later
     * turns off.
     */
    private HomeTabTripsData tabConfig;

    @Override
    protected MainActivityPresenter getPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_main;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Order matters: initView must run before initTabLayout because the tab setup binds the
     * adapter to mViewPager, and initCouponBar inside initView registers the foreground listener
     * that finish() removes. After the views exist, it starts the token and cloud-config workers
     * and the player, PAG and downloader setup, handles a pending route, and then fetches data.
     */
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initView();
        initTabLayout();
        getIntentData(intent);
        tokenUpdateWork = new TokenUpdateWork(this);
        cloudConfigUpdateWork = new CloudConfigUpdateWork(this);
        ThirdInit.uploadAllFiles(false);
        // 初始化播放器
        VideoWork.Companion.initVideoWork();
        DownLoadPagWork.Companion.initDownLoadPag();
        Downloader.init(ContextManager.getApplication());
        // Handles any pending route with jump type 0. If the routed bean's custom map marks a
        // new-user gift with the string "1", a settings update is posted, bound to this activity
        // through RxLife. The lambda returns null because the callback is a Kotlin function
        // returning Unit.
        JumpManager.Companion.getInstance().jump(0, bean -> {
            Map<?, ?> customMap = bean.getCustomMap();
            if (customMap != null && "1".equals(customMap.get("key_is_new_gift"))) {
                Api.service(MainAPI.class).changeSettingConfig("new_user_gift_20230825", "2")
                        .compose(new BaseChTranformer<>())
                        .as(RxLife.as(this))
                        .subscribe(new BookCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                BookLogger.i(TAG, "新注册用户去新人礼页面关闭");
                            }
                        });

            }
            return null;
        });
        AlbumPlayer.INSTANCE.setAlbumDataListener(new MkAlbumDataListener());
        AlbumPlayer.INSTANCE.setAudioTrackListener(new MkAudioTrackListener());
        openInstall();
        initEventListener();
        getMainData();
        bindPush();
        initAutoSize();
    }

    /**
     * Registers a configuration-change stage that recomputes AutoSize's stored width and height
     * and, only when AutoSize has been initialised, reapplies global density to the reporting
     * activity.
     */
    private void initAutoSize() {
        BookStageManager.INSTANCE.registerStage(IPBStageTalAutoSize.class, (configuration, activity) -> {
            BookLogger.e(TAG, "onConfigurationChanged ");
            AutoSizeUtils.resetAutoSizeWH();
            if (AutoSizeUtils.isAutoSizeInit()) {
                AutoSize.autoConvertDensityOfGlobal(activity);
            }
        });
    }


    /**
     * Binds the push account only for logged-in users. The alias is the user id, with a fixed
     * prefix added on builds that are not online, so the two kinds of alias differ.
     */
    private void bindPush() {
        if (BookUserManager.getInstance().isLogin()) {
            BookPushManager.getInstance().bindAccount(AppConfig.isOnline() ? BookUserManager.getInstance().getUserid() : "test_" + BookUserManager.getInstance().getUserid(), null);
        }
    }

    private void initEventListener() {
        //更新用户状态信息
        BookUserManager.getInstance().registerUserStatusListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both route to doExit and return false without calling super, so the
        // default handling for these two keys never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            doExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the launch intent and applies its tab selection. mViewPager may still be null here,
     * which getIntentData checks, and reSetTab swallows its own exceptions.
     */
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        this.intent = intent;
        getIntentData(intent);
    }


    /**
     * For a reused instance, a hot-source bean carried in the intent replaces the one held by
     * HotSourceManager. The tab selection is then reapplied, and jump(-1, null) processes whatever
     * route was queued for the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        if (intent != null) {
            HotSourceBean hotSourceBean = intent.getParcelableExtra("key_hot_source_bean");
            if (hotSourceBean != null) {
                HotSourceManager.Companion.getInstance().resetSourceBean(hotSourceBean);
            }
        }
        getIntentData(intent);
        /**
         * 接收新路由的跳转，跳转对应页面
         */
        BookLogger.i("BookOpenInstall", "main onNewIntent jump");
        JumpManager.Companion.getInstance().jump(-1, null);
    }

    /**
     * Maps the "main_intent_from_key" extra to a logical page. Values 1 and 3 go to study (2), 2
     * goes to mine (3), 4 goes to find (1), and anything else, including a missing extra, goes to
     * home (0). The pager moves without animation, and reSetTab then converts the logical index to
     * a TabLayout position so the tab highlight matches.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            int form = intent.getIntExtra("main_intent_from_key", 0);
            int index = 0;
            switch (form) {
                case 1:
                    index = 2;
                    break;
                case 2:
                    index = 3;
                    break;
                case 3:
                    index = 2;
                    break;
                case 4:
                    index = 1;
                    break;
                default:
                    break;
            }
            if (mViewPager != null) {
                mViewPager.setCurrentItem(index, false);
            }
            reSetTab(index);
        }
    }

    private void initView() {
        mViewPager = findViewById(R.id.bk_main_view_pager);
        // Swiping is off, so pages change only through tab selection.
        mViewPager.setScroll(false);
        mTabLayout = findViewById(R.id.bk_main_tab_layout);
        initCouponBar();
    }


    /**
     * Wires the center-tab overlay views, installs the fragment pager adapter and the tab
     * listener, and then builds the tabs. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page fragment reaches the resumed state, while the offscreen limit of 4 keeps all
     * pages alive once they are created.
     */
    private void initTabLayout() {
        ivCenterPic = findViewById(R.id.iv_center_circle);
        homeTripsBottom = findViewById(R.id.iv_home_trips_bottom);
        homeTripsTop = findViewById(R.id.cl_center_tips_top);
        ImageView tvCenterClose = findViewById(R.id.iv_home_tab_center_close);
        tvCenterClose.setOnClickListener(v -> {
            hideCenterTrips();
        });
        tvCenterPopTrips = findViewById(R.id.tv_center_trips);
        FragmentManager fm = getSupportFragmentManager();
        viewPagerAdapter = new MainTabViewPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setScroll(false);
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.addOnTabSelectedListener(this);

        // Red-count changes drive the mine-tab dot and the home fragment's message dot; the
        // listener is unregistered in finish().
        RedNumManager.getInstance().registerOnRedNumChangeListener(this);

        // Runs while hasDynamicTab is still false, so the first build has four tabs. A later
        // updateCenterData call rebuilds them if the server enables the center tab.
        initTabCenterData();
    }

    /**
     * The center tab's view carries no text, which is why the loops over tabs skip entries with
     * empty text.
     */
    private View getCenterCircleTabView(int widthTab) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_view_main_tab_center_cicrle, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(widthTab, ScreenUtil.dip2px(this, 52f)));
        return view;
    }

    /**
     * Hides both bubble parts together. The isFinishing guard matters because this can fire from a
     * delayed runnable after the activity has started finishing.
     */
    private void hideCenterTrips() {
        if (isFinishing()) {
            return;
        }
        if (homeTripsTop != null && homeTripsTop.getVisibility() != View.GONE) {
            homeTripsTop.setVisibility(View.GONE);
            homeTripsBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the center-tab bubble only when the config has at least one title segment.
     */
    private void showCenterTrips(HomeTabTripsData data) {
        if (homeTripsTop == null || data.getBubbleContentData() == null || ObjectUtils.isEmpty(data.getBubbleContentData().getTitle())) {
            return;
        }
        try {
            List<HomeTabTripsData.BubbleContentData.TextBean> titleList = data.getBubbleContentData().getTitle();
            SpanUtils spanUtils = SpanUtils.with(tvCenterPopTrips);
            for (int i = 0; i < titleList.size(); i++) {
                HomeTabTripsData.BubbleContentData.TextBean bean = titleList.get(i);
                // A segment is appended only if its text is non-empty and its color starts with
                // '#'. Color.parseColor can still throw on a malformed value, and the surrounding
                // catch then leaves the bubble hidden without any log.
                if (!TextUtils.isEmpty(bean.getText()) && !TextUtils.isEmpty(bean.getColor()) && bean.getColor().startsWith("#")) {
                    spanUtils.append(bean.getText()).setForegroundColor(Color.parseColor(bean.getColor()));
                }
            }
            spanUtils.create();
            // Clicking the bubble follows its jump URL and reports the rendered text, read from
            // the TextView at click time.
            homeTripsTop.setOnClickListener(v -> {
                JumpManager.Companion.getInstance().jumpDefault(data.getBubbleContentData().getJumpUrl());
                //点击浮层埋点
                if (ObjectUtils.isNotEmpty(tvCenterPopTrips.getText())) {
                    MainTrackUtils.Companion.homeCenterTripsFloatClick(tvCenterPopTrips.getText().toString());
                }
            });
            homeTripsTop.setVisibility(View.VISIBLE);
            homeTripsBottom.setVisibility(View.VISIBLE);
            //浮层曝光埋点
            if (ObjectUtils.isNotEmpty(tvCenterPopTrips.getText())) {
                MainTrackUtils.Companion.homeCenterTripsFloatShow(tvCenterPopTrips.getText().toString());
            }
            // The auto-hide delay is configured in seconds and converted here; for example, 5
            // gives a delayed hide after 5000 ms.
            if (data.isHideDelaySec()) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    hideCenterTrips();
                }, data.getHideDelaySec() * 1000L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * isPop true is the automatic path after center data loads. It is skipped for tourists, when
     * the config disables popups, or once the persisted "has_show_home_center_pop" flag is set.
     * Otherwise, after 3000 ms, it opens the center URL with the animation hint on, but only if
     * this activity is still on top and the app is in the foreground. The flag is written only at
     * that point, so a skipped attempt is retried on the next center-data load. isPop false is a
     * user tap and jumps at once with the hint off. Requires tabConfig to be non-null.
     */
    @SuppressLint("LongLogTag")
    private void centerPageJump(boolean isPop) {
        BookLogger.d("centerPageJump", "centerPageJump isPop1:" + isPop);
        if (isPop) {
            if (BookUserManager.getInstance().isTourist()) {
                return;
            }
            //判断是否展示，展示才请求弹窗
            if (!tabConfig.isPopupShow()) {
                return;
            }
            BookLogger.d("centerPageJump", "centerPageJump isPop:2");
            boolean hasShow = BookShareDataManager.getInstance().getBoolean("has_show_home_center_pop", false, 1);
            if (!hasShow) {
                BookLogger.d("centerPageJump", "centerPageJump isPop:3");
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isMainActivity() && ContextManager.ACTIVITY_LIFECYCLE.isAppForeground()) {
                            BookLogger.d("centerPageJump", "centerPageJump isPop:4");
                            BookShareDataManager.getInstance().put("has_show_home_center_pop", true, 1);
                            //跳转的时候告诉跳转的地方中心点快速点击是需要自动展开弹窗的
                            HashMap map = new HashMap<>();
                            map.put("key_center_need_show_anim", true);
                            JumpManager.Companion.getInstance().jumpDefault(tabConfig.getJumpUrl(), map);
                            MainTrackUtils.Companion.homeCenterTripsClick(tabConfig.getName());
                        }
                    }
                }, 3000);
            }
            return;
        }
        HashMap map = new HashMap<>();
        map.put("key_center_need_show_anim", false);
        JumpManager.Companion.getInstance().jumpDefault(tabConfig.getJumpUrl(), map);
        MainTrackUtils.Companion.homeCenterTripsClick(tabConfig.getName());
    }

    /**
     * Compares the top activity's simple class name with TAG, which holds this instance's own
     * simple class name.
     */
    public boolean isMainActivity() {
        return ActivityUtils.getTopActivity().getClass().getSimpleName().equals(TAG);
    }

    /**
     * Builds a regular tab view for the logical index position, at the given pixel width and 52 dp
     * high. Index 0 is drawn in the selected style because home is the page shown first. Returns
     * null on any inflation or resource error, which leaves that tab without a custom view.
     */
    public View getTabView(Context context, int position, int widthTab) {
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(R.layout.main_view_main_tab, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(widthTab, ScreenUtil.dip2px(this, 52f)));
            ImageView mIvIcon = view.findViewById(R.id.main_ac_tb_iv);
            mIvIcon.setBackgroundResource(currentTabTheme.getUnSelectImage(position));
            TextView mTvTile = view.findViewById(R.id.main_ac_tb_tv);
            mTvTile.setText(mTileName.get(position));
            mTvTile.setTextColor(getResources().getColor(R.color.common_color_637183));
            if (position == 0) {
                mTvTile.setTypeface(Typeface.DEFAULT_BOLD);
                mIvIcon.setBackgroundResource(currentTabTheme.getSelectImage(position));
                mTvTile.setTextColor(getResources().getColor(R.color.common_color_F53845));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return view;

    }

    /**
     * Start-up data fetch: config and ad data through the presenter, and unused coupons only for
     * non-tourists (delivered to unusedCouponList). It then starts the dialog task queue and
     * requests the center-tab config.
     */
    private void getMainData() {
        if (mPresenter != null) {
            mPresenter.requestDataConfig();
            mPresenter.getNewestAdData();
            if (!BookUserManager.getInstance().isTourist()) {
                //获取优惠券信息
                mPresenter.getUnusedCoupon();
            }
        }
        getUpdateApp();
        getHomeCenterData();
    }

    private void getUpdateApp() {
        if (mainPageDialogManager != null) {
            mainPageDialogManager.doTask(null);
        }
    }

    /**
     * Queues the once-only dialog task TaskData(1), only when notifications are currently enabled.
     * This runs from every onResume, and repeat handling is left to doOnceTask.
     */
    private void checkCloseNotifyPermissionDialog() {
        boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpen) {
            return;
        }
        if (mainPageDialogManager != null) {
            mainPageDialogManager.doOnceTask(new TaskData(1));
        }
    }

    /**
     * 底部导航换肤
     *
     * @param isTabChange true：tab切换更换主题、false：未切换换肤逻辑
     */
    private void changeTheme(boolean isTabChange) {
        // Applies currentTabTheme to the bar background and the navigation bar, then restyles each
        // tab that has text, which skips the center tab. With the center tab present, positions
        // above 2 shift down by one to get the theme's logical index; for example, position 4 uses
        // index 3. When isTabChange is true, the selected tab is left alone because changeTag is
        // animating it. Otherwise its PAG animation is stopped and replaced by the theme's static
        // selected image.
        TabTheme tabTheme = currentTabTheme;
        mTabLayout.setBackgroundColor(ContextCompat.getColor(this, tabTheme.getBgColor()));
        ImmersionBar.with(this).
                navigationBarColor(tabTheme.getBgColor()).
                init();

        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && !TextUtils.isEmpty(tab.getText())) {
                int index = i;

                if (hasDynamicTab && i > 2) {
                    index -= 1;
                }

                ImageView mIvIcon = tab.getCustomView().findViewById(R.id.main_ac_tb_iv);
                TextView mTvTile = tab.getCustomView().findViewById(R.id.main_ac_tb_tv);
                PAGView pv_movie = tab.getCustomView().findViewById(R.id.pv_movie);
                if (tab.isSelected()) {
                    if (!isTabChange) {
                        //选中且非切换触发换肤 替换res
                        pv_movie.setVisibility(View.GONE);
                        mIvIcon.setVisibility(View.VISIBLE);
                        pv_movie.freeCache();
                        mIvIcon.setBackgroundResource(tabTheme.getSelectImage(index));
                        mTvTile.setTextColor(ContextCompat.getColor(this, tabTheme.getSelectTextColor()));
                        mTvTile.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    mIvIcon.setBackgroundResource(tabTheme.getUnSelectImage(index));
                    mTvTile.setTextColor(ContextCompat.getColor(this, tabTheme.getUnSelectTextColor()));
                    mTvTile.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * ViewPage下方TabLayout 切换
     *
     * @param tab
     * @param firstCome
     */
    private void changeTag(TabLayout.Tab tab, boolean firstCome) {
        // Restyles one tab on select (firstCome true) or on unselect. onTabSelected calls this
        // before updating currentPosition, so currentPosition still holds the previous page. If it
        // equals index (as on the first selection of home at start-up), the static icon is shown;
        // otherwise the theme's PAG asset for that index plays once over a hidden icon. Unselect
        // stops the animation, frees its cache and restores the unselected icon and text style.
        if (tab == null) {
            return;
        }
        View selectedView = tab.getCustomView();
        CharSequence text = tab.getText();
        if (TextUtils.isEmpty(tab.getText())) {
            return;
        }
        // The tab position cannot be used directly because of the optional center tab, so the
        // logical index comes from the title; the center tab has already returned on its empty
        // text.
        int index = mTileName.indexOf(text);
        if (index >= 0 && index < 4 && selectedView != null) {
            ImageView mIvIcon = selectedView.findViewById(R.id.main_ac_tb_iv);
            TextView mTvTile = selectedView.findViewById(R.id.main_ac_tb_tv);
            PAGView pv_movie = selectedView.findViewById(R.id.pv_movie);
            if (firstCome) {
                mIvIcon.setBackgroundResource(currentTabTheme.getSelectImage(index));
                mTvTile.setTextColor(getResources().getColor(R.color.common_color_F53845));
                mTvTile.setTypeface(Typeface.DEFAULT_BOLD);
                // Keeps the pager in step with the selected tab, without a page animation.
                mViewPager.setCurrentItem(index, false);
                if (currentPosition == index) {
                    mIvIcon.setVisibility(View.VISIBLE);
                    pv_movie.setVisibility(View.GONE);
                    pv_movie.freeCache();
                } else {
                    mIvIcon.setVisibility(View.INVISIBLE);
                    pv_movie.setVisibility(View.VISIBLE);
                    pv_movie.setComposition(PAGFile.Load(getAssets(), currentTabTheme.getSelectPagPath(index)));
                    pv_movie.setRepeatCount(1);
                    pv_movie.play();
                }
            } else {
                pv_movie.setVisibility(View.GONE);
                pv_movie.freeCache();
                mIvIcon.setVisibility(View.VISIBLE);
                mIvIcon.setBackgroundResource(currentTabTheme.getUnSelectImage(index));
                mTvTile.setTextColor(getResources().getColor(R.color.common_color_637183));
                mTvTile.setTypeface(Typeface.DEFAULT);
            }

        }
    }


    /**
     * Shows or hides the red dot on tabs whose text equals the title chosen by tabFrom. Matching
     * on text keeps this correct whether or not the center tab is present. Values outside 0 to 3
     * resolve to no title and do nothing; 0 and 3 both resolve to the mine title.
     */
    private void refreshTabLayoutRedDot(int tabFrom, Boolean show) {
        String tabTitle = null;
        if (tabFrom == 0) {
            tabTitle = ContextManager.getContext().getString(R.string.main_tab_mine_page);
        } else if (tabFrom == 1) {
            tabTitle = ContextManager.getContext().getString(R.string.main_tab_find_page);
        } else if (tabFrom == 2) {
            tabTitle = ContextManager.getContext().getString(R.string.main_tab_study_page);
        } else if (tabFrom == 3) {
            tabTitle = ContextManager.getContext().getString(R.string.main_tab_mine_page);
        }
        if (ObjectUtils.isEmpty(tabTitle)) {
            return;
        }
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && TextUtils.equals(tab.getText(), tabTitle)) {
                if (show) {
                    tab.getCustomView().findViewById(R.id.main_ac_tb_red_dot).setVisibility(View.VISIBLE);
                } else {
                    tab.getCustomView().findViewById(R.id.main_ac_tb_red_dot).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 发现tab页上红点
     *
     * @param show
     */
    private void updateDiscoverTabRedDot(boolean show) {
        // One-time discover-tab dot for logged-in users. show true paints it when the tabs are
        // built. show false, sent when the discover page is selected, hides it and persists a
        // clicked flag, after which every call returns early and the dot never comes back.
        if (!BookUserManager.getInstance().isLogin()) {
            return;
        }
        boolean alreadyShown = BookShareDataManager.getInstance().getBoolean("app_version_3.1.30_discover_redDot_has_click", false, 1);
        BookLogger.d("updateDiscoverTabRedDot", "app_version_discover_red_showed value = " + alreadyShown + "   show = " + show);
        if (alreadyShown) {
            return;
        }
        if (show) {
            refreshTabLayoutRedDot(1, true);
        } else {
            refreshTabLayoutRedDot(1, false);
            BookShareDataManager.getInstance().put("app_version_3.1.30_discover_redDot_has_click", true, 1);
        }
    }


    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }


    /**
     * Converts the TabLayout position to a logical index to pick the theme; with the center tab,
     * position 3 becomes 2 and position 4 becomes 3. Themes are compared by reference, so
     * changeTheme runs whenever obtainTabTheme hands back a different object. changeTag runs
     * before currentPosition is updated, because it relies on the previous value.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        //有动态插入中间tab,后续tab偏移+1
        if (hasDynamicTab && position > 2) {
            position -= 1;
        }
        if (currentTabTheme != MainTabConstant.INSTANCE.obtainTabTheme(position)) {
            currentTabTheme = MainTabConstant.INSTANCE.obtainTabTheme(position);
            changeTheme(true);
        }
        changeTag(tab, true);

        CharSequence text = tab.getText();
        if (TextUtils.isEmpty(tab.getText())) {
            return;
        }
        BookLogger.i(TAG, "onTabSelected: " + text + "---" + tab.getPosition());

        //Tab点击埋点
        MainTrackUtils.Companion.tabClick(text.toString());


        // On a real page switch, the center bubble may be hidden as the config asks, and
        // non-tourists get a red-dot refresh event. currentPosition is then updated and the coupon
        // bar re-evaluated, which hides it on any page other than home.
        int index = mTileName.indexOf(text);
        if (index >= 0 && index < 4) {
            //本次选中的tab不是之前选中的tab
            if (index != currentPosition) {
                //隐藏中心的文本浮窗
                if (tabConfig != null && tabConfig.isHideByTabSwitch()) {
                    hideCenterTrips();
                }
                //以下是切换去别的tag时候需要派发事件的
                if (!BookUserManager.getInstance().isTourist()) {
                    EventBus.getDefault().post(new MyPageRedDotRefreshEvent());
                }
            }
            currentPosition = index;
            showCouponBar();
            // Home lets its fragment set the status bar; the other pages use light status bar
            // icons and their own tracking, and selecting discover clears its one-time red dot.
            if (index == 0) {
                HomeTrackUtil.homePageBottomClick();
                Fragment fragment = viewPagerAdapter.getItem(0);
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).setStatusBarColor();
                }
            } else if (index == 2) {
                StatusBarCompat.setLightStatusBar(this, true);
                MainTrack.clickLearnBlankBlankTrack();
            } else if (index == 3) {
                StatusBarCompat.setLightStatusBar(this, true);
                CommonAioTrackUtil.mineTabClickTrack(RedNumManager.getInstance().getRedNum(3) > 0 ? "是" : "否");
            } else if (index == 1) {
                updateDiscoverTabRedDot(false);
                StatusBarCompat.setLightStatusBar(this, true);
            } else {
                StatusBarCompat.setLightStatusBar(this, true);
            }
        }
    }

    /**
     * Restores the unselected style for the tab being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        BookLogger.d(TAG, "onTabUnselected" + tab.getText() + "---" + tab.getPosition());
        changeTag(tab, false);
    }

    /**
     * Reselecting the current tab does nothing, so its animation is not replayed.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The first press shows a toast and opens a 2000 ms window, after which isExit resets. A
     * second press inside that window saves the SLS auto-increment id, reports the session length
     * as current epoch seconds minus the launch timestamp, and exits the app. For example, presses
     * 1.5 s apart exit, while presses 3 s apart show the toast twice.
     */
    public void doExit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.show(getResources().getString(R.string.common_out_double_click));
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            //关闭应用程序之前上传自增id
            BookShareDataManager.getInstance().put("bookLogger_auto_increment_id", SLSUtils.getInstance().getAutoIncrementId().get(), 2);
            //退出应用程序之前首先统计APP关闭埋点
            CommonAioTrackUtil.appCloseTrack(String.valueOf((System.currentTimeMillis() / 1000) - CommonAppUtils.getAppLaunchTimestamp()), "app_close");
            CommonAppUtils.exitApp();
        }
    }


    /**
     * Updates the stored theme for one tab. The visible bar is repainted only if the updated tab
     * index equals the pager's current item, using changeTheme(false) so the selected icon
     * switches to the new static image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookMainTabThemeEvent event) {
        boolean isSuccess = MainTabConstant.INSTANCE.resetTabTheme(event.getFixType(), event.getTabTheme());
        if (isSuccess) {
            int index = mViewPager.getCurrentItem();
            if (index == event.getIndex()) {
                currentTabTheme = MainTabConstant.INSTANCE.obtainTabTheme(index);
                changeTheme(false);
            }
        }
    }

    /**
     * Selects the logical page carried by the event; reSetTab maps it to a TabLayout position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookMainFixEvent event) {
        reSetTab(event.getIndex());
    }

    /**
     * Loads the center-tab config asynchronously. Success is moved to the UI thread before
     * touching views; errors are ignored and leave the current tabs unchanged.
     */
    private void getHomeCenterData() {
        HomePageDataManager.INSTANCE.asyncHomeCenterTripsData(new HomePageDataManager.HomePageDataCallBack<HomeTabTripsData>() {
            @Override
            public void onHomePageDataSuccess(HomeTabTripsData homeTabTripsData) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The center icon size in dp, used to size the image request.
                        updateCenterData(homeTabTripsData, circleCenterWidth);
                    }
                });
            }

            @Override
            public void onHomePageDataError(Integer errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sets up the center icon before rebuilding the tabs, then recreates all tabs at equal width.
     * The width is the screen width divided by 5 with the center tab or by 4 without it; for
     * example, 1080 px gives 216 or 270 px. The pager's current item is read before removeAllTabs
     * and reapplied through reSetTab, so a rebuild does not move the user to another page.
     */
    private void initTabCenterData() {
        //先初始化中间按钮再tabLayout Tab
        if (hasDynamicTab) {
            ivCenterPic.setVisibility(View.VISIBLE);
            ivCenterPic.setImageResource(R.drawable.icon_home_tab_center);
            ivCenterPic.setOnClickListener(v -> {
                if (tabConfig != null) {
                    centerPageJump(false);
                }
            });
        } else {
            ivCenterPic.setVisibility(View.GONE);
        }
        int index = mViewPager.getCurrentItem();
        mTabLayout.removeAllTabs();
        int count = hasDynamicTab ? 5 : 4;
        int widthTab = ScreenUtil.getScreenWidth(this) / count;
        TabLayout.Tab tab = null;
        for (int i = 0; i < count; i++) {
            // With the center tab, loop index 2 is the center tab without text and later indexes
            // take the previous title, so five positions cover the four titles.
            if (i >= 2 && hasDynamicTab) {
                if (i > 2) {
                    tab = mTabLayout.newTab().setText(mTileName.get(i - 1)).setCustomView(getTabView(mContext, i - 1, widthTab));
                    mTabLayout.addTab(tab);
                } else {
                    //中间位置
                    mTabLayout.addTab(mTabLayout.newTab().setCustomView(getCenterCircleTabView(widthTab)));
                }
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setText(mTileName.get(i)).setCustomView(getTabView(mContext, i, widthTab)));
            }
        }
        reSetTab(index);
        updateDiscoverTabRedDot(true);
    }


    /**
     * Recomputes hasDynamicTab from the config switch and rebuilds the tabs only when it flips; a
     * null or switched-off config returns after that. Otherwise it stores the config, loads the
     * center icon, and runs the auto-popup check, the exposure tracking and the bubble.
     */
    private void updateCenterData(HomeTabTripsData data, int circleCenterWidth) {
        if (isFinishing() || ivCenterPic == null) {
            return;
        }
        boolean preHasDynamicTab = hasDynamicTab;
        hasDynamicTab = data != null && data.isSwitchOpen();
        if (preHasDynamicTab != hasDynamicTab) {
            initTabCenterData();
        }
        if (!hasDynamicTab) {
            return;
        }
        tabConfig = data;
        String defaultUrl = data.getPicUrl();
        // JSON or ZIP URLs play as a looping Lottie animation, with both the safe failure listener
        // and the catch falling back to the built-in icon. Any other URL is loaded as an image
        // resized to a circleCenterWidth dp square, with the built-in icon as placeholder and
        // error image.
        BookLottieResourceExtension resourceType = BookLottieResourceExtension.Companion.forFile(defaultUrl);
        if (resourceType == BookLottieResourceExtension.JSON || resourceType == BookLottieResourceExtension.ZIP) {
            try {
                ivCenterPic.setRepeatCount(LottieDrawable.INFINITE);
                LottieSafeLoader.INSTANCE.setSafeFailureListener(ivCenterPic, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        if (ivCenterPic != null) {
                            ivCenterPic.setImageResource(R.drawable.icon_home_tab_center);
                        }
                        return null;
                    }
                });
                ivCenterPic.setAnimationFromUrl(defaultUrl);
            } catch (Exception exception) {
                ivCenterPic.setImageResource(R.drawable.icon_home_tab_center);
            }
        } else {
            ImageLoadingUtil.loadImg(this,
                    CommonUtil.getAliPicUrl(defaultUrl, ScreenUtil.dip2px(this, circleCenterWidth), ScreenUtil.dip2px(this, circleCenterWidth)),
                    R.drawable.icon_home_tab_center,
                    R.drawable.icon_home_tab_center,
                    ivCenterPic
            );
        }
        //中间tab是否需要跳转
        centerPageJump(true);

        //中心浮层曝光
        MainTrackUtils.Companion.homeCenterTripsShow(tabConfig.getName());

        //展示中心浮窗
        showCenterTrips(tabConfig);
    }

    /**
     * Turns a logical index into a TabLayout position by matching title text; for example, mine
     * (3) is found at position 4 when the center tab exists. Index 0 is used as the position
     * unchanged because home is always first. Exceptions, such as a missing tab, are swallowed and
     * leave the selection as it was.
     */
    private void reSetTab(int index) {
        try {
            if (index > 0 && index < mTileName.size()) {
                String indexStr = mTileName.get(index);
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    if (indexStr.equals(tabAt.getText())) {
                        index = i;
                        break;
                    }
                }
            }
            mTabLayout.selectTab(mTabLayout.getTabAt(index));
        } catch (Exception e) {
        }
    }

    /**
     * Advances the dialog queue only when it is waiting at step 4.
     */
    private void onNextTask() {
        if (mainPageDialogManager.getCurrentStep() == 4) {
            mainPageDialogManager.onFinishedNext();
        }
    }

    /**
     * This cleanup runs only when finish() is called. It cancels the center animation and removes
     * the user, red-count and app-status listeners added during creation. It then releases the two
     * workers, ends the dialog tasks, and cancels the update notification when the download status
     * is 2.
     */
    @Override
    public void finish() {
        if (ivCenterPic != null) {
            //移除动画
            ivCenterPic.cancelAnimation();
        }
        BookUserManager.getInstance().unRegisterUserStatusListener(this);
        RedNumManager.getInstance().unRegisterOnRedNumChangeListener(this);
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(appStatusChangedListener);
        if (tokenUpdateWork != null)
            tokenUpdateWork.release();
        if (cloudConfigUpdateWork != null)
            cloudConfigUpdateWork.release();
        if (mainPageDialogManager != null) {
            mainPageDialogManager.finishTask();
        }
        if (AppUpdateManager.INSTANCE.getDownloadStatus() == 2) {
            UpdateNotificationUtils.Companion.cancelNotification(this);
        }
        super.finish();
    }

    /**
     * On each resume, non-tourists trigger a red-dot refresh and a token check, and the mine-tab
     * exposure is tracked with whether its red count is above zero. The center animation then
     * resumes, and the pending update, notification and preload work is run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!BookUserManager.getInstance().isTourist()) {
            EventBus.getDefault().post(new MyPageRedDotRefreshEvent());
        }
        CommonAioTrackUtil.mineTabShowTrack(RedNumManager.getInstance().getRedNum(3) > 0 ? "是" : "否");
        if (!BookUserManager.getInstance().isTourist()) {
            if (tokenUpdateWork != null) {
                tokenUpdateWork.startCheck();
            }
        }

        if (ivCenterPic != null) {
            ivCenterPic.resumeAnimation();
        }
        AppUpdateManager.INSTANCE.showUpdateDialog();
        checkCloseNotifyPermissionDialog();
        CocosCoursewarePreloadManager.INSTANCE.resumePreload(true);
    }

    /**
     * Pauses the looping center animation while the screen is hidden; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ivCenterPic != null && ivCenterPic.isAnimating()) {
            ivCenterPic.pauseAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * If request 10001 finishes while the user is still a tourist, the dialog queue advances.
     * Every result is then forwarded to all fragments in the support manager, since the page
     * fragments are hosted here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (requestCode == 10001) {
            if (BookUserManager.getInstance().isTourist()) {
                onNextTask();
            }
        }
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            Fragment fragment = fragmentManager.getFragments().get(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Install-attribution callback: it is ignored once the activity is finishing, or when there is
     * no bean or no jump URL. The queued route runs only when JumpManager reports jump type 4.
     */
    private void openInstall() {
        OpenInstallManager.INSTANCE.getInstallData(true, bean -> {
            if (isFinishing()) {
                return null;
            }
            if (bean == null) {
                return null;
            }
            if (TextUtils.isEmpty(bean.getJumpUrl())) {
                return null;
            }
            if (JumpManager.Companion.getInstance().isJumpType(4)) {
                // 首页、启动页面（需要判断开屏页是否显示）均会触发的openinstall安装回调逻辑
                JumpManager.Companion.getInstance().jump(-1, null);
            }
            return null;
        });
    }


    /**
     * Any red-count change makes the mine dot visible only for chat type 3 with a positive count,
     * so a change for another type hides it. The same values go to the home fragment's message
     * dot.
     */
    @Override
    public void onRedNumChangeCallBack(int chatType, int redNum) {
        refreshTabLayoutRedDot(3, chatType == 3 && redNum > 0);
        if (viewPagerAdapter != null) {
            if (viewPagerAdapter.getCount() > 0) {
                Fragment fragment = viewPagerAdapter.getItem(0);
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).refreshMessageDot(chatType, redNum);
                }
            }
        }
    }


    /**
     * Dismisses the activation dialog if one was created, and removes the user, red-count and
     * app-status listeners, also when the activity is destroyed without finish().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainVipDialog != null) {
            mainVipDialog.disMissDialog();
        }
        BookUserManager.getInstance().unRegisterUserStatusListener(this);
        RedNumManager.getInstance().unRegisterOnRedNumChangeListener(this);
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(appStatusChangedListener);
    }

    /**
     * Resets the dialog queue through exist() and tells the token worker about the logout.
     */
    @Override
    public void onUserLogout(int userType, int logoutType) {
        BookLogger.i(TAG, "user login out 角色" + userType);
        mainPageDialogManager.exist();
        if (tokenUpdateWork != null) {
            tokenUpdateWork.onLogOut();
        }
    }

    /**
     * Only user type 1 reacts. The dialog queue is reset and restarted, ad data and, for
     * non-tourists, coupons are reloaded, and the center-tab config is fetched again.
     */
    @Override
    public void onUserLogin(int userType) {
        BookLogger.i(TAG, "user login in  角色" + userType);
        if (userType == 1) {
            if (mainPageDialogManager != null) {
                mainPageDialogManager.exist();
                mainPageDialogManager.doTask(null);
            }
            if (mPresenter != null) {
                mPresenter.getNewestAdData();
            }
            if (!BookUserManager.getInstance().isTourist()) {
                //获取优惠券信息
                mPresenter.getUnusedCoupon();
            }
            getHomeCenterData();
        }
    }

    /********************************************START-优惠券相关************************************************************/
    private LinearLayout llCouponBar;
    private TextView tvCouponTitle;
    private TextView tvCouponGet;
    private ImageView ivCouponClose;
    /**
     * Coupon currently shown in the bar, or null when none qualifies; the use and close buttons
     * act on it.
     */
    private MainCouponUnusedBean currentCouponBean;
    private MainCouponUnusedListBean couponList;
    /**
     * Ids of the coupons the user closed, loaded from and saved to shared data as a JSON string
     * set; null until the coupon list arrives.
     */
    private HashSet<String> alreadyShowCouponList;

    /**
     * Registers the foreground listener, which finish() and onDestroy remove, and binds the coupon
     * bar. The empty bar click listener makes the bar clickable, so taps on it are consumed instead
     * of reaching the views underneath.
     */
    private void initCouponBar() {
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(appStatusChangedListener);
        llCouponBar = findViewById(R.id.llCouponBar);
        tvCouponTitle = findViewById(R.id.tvCouponTitle);
        tvCouponGet = findViewById(R.id.tvCouponGet);
        ivCouponClose = findViewById(R.id.ivCouponClose);
        llCouponBar.setOnClickListener(v -> {

        });
        // Uses the current coupon's URL. A URL containing "/10022" scrolls the home fragment to
        // its recommend position instead of navigating away; any other URL goes through
        // JumpManager.
        tvCouponGet.setOnClickListener(v -> {
            if (this.currentCouponBean != null) {
                MainTrack.clickHomeCouponstipBlank(currentCouponBean, "use");
                String jumpUrl = currentCouponBean.getJumpUrl();
                if (jumpUrl.contains("/10022")) {
                    Fragment fragment = viewPagerAdapter.getItem(0);
                    //进入了推荐页
                    if (fragment instanceof HomePageFragment) {
                        ((HomePageFragment) fragment).jumpRecommendPosition();
                    }
                } else {
                    JumpManager.Companion.getInstance().jumpDefault(jumpUrl);
                }
            }
        });
        // Closing hides the bar, adds the coupon id to the shown set and persists the whole set as
        // JSON. Every later showCouponBar call, including after a restart, then skips that coupon.
        ivCouponClose.setOnClickListener(v -> {
            llCouponBar.setVisibility(View.GONE);
            if (this.currentCouponBean != null && alreadyShowCouponList != null) {
                MainTrack.clickHomeCouponstipBlank(currentCouponBean, "close");
                alreadyShowCouponList.add(String.valueOf(currentCouponBean.getId()));
                BookShareDataManager.getInstance().put("already_show_coupon_list", GsonUtil.getInstance().objToJson(alreadyShowCouponList), 2);
            }
        });
    }

    /**
     * On every return to the foreground, re-evaluates the coupon bar and schedules the clipboard
     * activation check.
     */
    private final ContextManager.OnAppStatusChangedListener appStatusChangedListener = new ContextManager.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            showCouponBar();
            getClipBoardText();
        }

        @Override
        public void onBackground(Activity activity) {

        }
    };

    /**
     * A non-empty list is stored together with the persisted shown-id set, which starts empty when
     * nothing is saved; both must be set before showCouponBar iterates them. An empty result hides
     * the bar.
     */
    @Override
    public void unusedCouponList(MainCouponUnusedListBean listBean) {
        if (ObjectUtils.isNotEmpty(listBean)) {
            couponList = listBean;
            String list = BookShareDataManager.getInstance().getString("already_show_coupon_list", "", 2);
            alreadyShowCouponList = new HashSet<>();
            if (!TextUtils.isEmpty(list)) {
                alreadyShowCouponList = GsonUtil.getInstance().fromJson(list, (new TypeToken<HashSet<String>>() {
                }.getType()));
            }
            showCouponBar();
        } else {
            llCouponBar.setVisibility(View.GONE);
        }
    }

    /********************************************START-激活相关************************************************************/
    private MainVipDialog mainVipDialog;

    /**
     * Brings this activity to the top by finishing the others, and clears the clipboard so the
     * same code is not submitted again on the next foreground check. It then shows the VIP dialog,
     * reusing one instance, whose confirm callback posts InviteSuccessBean and dismisses it.
     */
    @Override
    public void activateSuccess(String inviteBean) {
        if (ActivityUtils.getTopActivity() != this) {
            ActivityUtils.finishOtherActivities(MainActivity.class.getSimpleName());
        }
        //清空剪切板数据
        clearClipBoardText();
        if (mainVipDialog == null) {
            mainVipDialog = new MainVipDialog();
        }
        mainVipDialog.initDialog(this, () -> {
            EventBus.getDefault().post(new InviteSuccessBean());
            mainVipDialog.disMissDialog();
        });
    }

    /**
     * Failure also clears the clipboard, so a rejected code is not retried on every return to the
     * foreground.
     */
    @Override
    public void activateFail(String errorMsg) {
        //激活失败也防止重复激活清空剪切板
        clearClipBoardText();
    }


    /********************************************START-优惠券、剪切板逻辑- 防止弹窗叠加************************************************************/
    private boolean couldShowVipDialog;

    /**
     * Sets couldShowVipDialog, which starts false and gates the clipboard activation, so a code is
     * submitted only after this event has arrived; nothing resets it to false.
     */
    @SuppressLint("LongLogTag")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskFinishBean event) {
        BookLogger.d("receive event task is empty");
        couldShowVipDialog = true;
    }

    @SuppressLint("LongLogTag")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(OnResumeBean event) {
        BookLogger.d("receive OnResumeBean");
    }

    /**
     * Shows the first coupon whose id is not in the shown set, only for non-tourists on the home
     * page; on any other page the bar is hidden. An already visible bar is kept as it is, and
     * nothing happens before the coupon list arrives. For example, with ids 5 and 7 and coupon 5
     * already closed, coupon 7 is shown; if every id is closed, currentCouponBean becomes null and
     * the bar stays hidden. Showing a coupon does not by itself mark it as shown.
     */
    private void showCouponBar() {
        if (BookUserManager.getInstance().isTourist()) {
            llCouponBar.setVisibility(View.GONE);
            return;
        }
        if (currentPosition != 0) {
            llCouponBar.setVisibility(View.GONE);
            return;
        }
        if (llCouponBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (couponList == null) {
            return;
        }

        BookLogger.i(TAG, "alreadyShowCouponList --" + alreadyShowCouponList.toString());
        boolean findCoupon = false;
        for (MainCouponUnusedBean bean : couponList) {
            if (!alreadyShowCouponList.contains(String.valueOf(bean.getId()))) {
                currentCouponBean = bean;
                tvCouponTitle.setText(currentCouponBean.getCouponTitle());
                tvCouponGet.setText(currentCouponBean.getButtonText());
                findCoupon = true;
                break;
            }
        }
        if (!findCoupon) {
            currentCouponBean = null;
        }
        if (currentCouponBean != null) {
            MainTrack.showHomeCouponstipBlank(currentCouponBean);
            llCouponBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepts text that begins with "TCv3" and is exactly 36 characters long in total, so a
     * 35-character string with that prefix is rejected.
     */
    private boolean getClipBoardTextRule(String text) {
        return text.startsWith("TCv3") && text.length() == 36;
    }

    /**
     * Replaces the primary clip with empty text, which the foreground check rejects at its
     * empty-text step.
     */
    private void clearClipBoardText() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, "");
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * Runs on the main handler 1500 ms after a foreground event. The first clip item must be
     * non-empty and pass getClipBoardTextRule. Tourists are sent to login instead, and logged-in
     * users submit only once couldShowVipDialog is set. The code goes to the presenter, whose
     * result arrives in activateSuccess or activateFail; any exception is logged and dropped.
     */
    private void getClipBoardText() {
        ThreadUtils.getMainHandler().postDelayed(() -> {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                BookLogger.d(TAG, "getClipBoardText: 检查剪贴板是否有内容");
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        CharSequence charSequence = clipData.getItemAt(0).getText();
                        if (TextUtils.isEmpty(charSequence)) {
                            return;
                        }
                        if (!getClipBoardTextRule(charSequence.toString())) {
                            return;
                        }
                        if (BookUserManager.getInstance().isTourist()) {
                            //学生端需要跳转登录
                            ARouter.getInstance().build("/user/LoginActivity").navigation();
                            return;
                        }
                        if (!couldShowVipDialog) {
                            return;
                        }
                        ActivatePostBean activatePostBean = new ActivatePostBean();
                        activatePostBean.code = charSequence.toString();
                        mPresenter.activateCard(activatePostBean);
                        BookLogger.d(TAG, "getClipBoardText: activate code found");
                    }
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "getClipBoardText exception:" + e.getMessage());
            }
        }, 1500);

    }

    /********************************************END-优惠券相关************************************************************/

}
