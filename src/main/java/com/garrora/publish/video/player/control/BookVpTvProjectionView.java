/*
 * Builds a panel for mirroring the screen to a TV. It inflates one of two layouts based on a
 * styled orientation attribute and lists the receivers found by the Lelink SDK.
 * initTvProjectionStart is the entry point: unless a mirror session is already running, it binds
 * the SDK through the shared ProjectionDeviceManager and starts browsing, and the manager's UI
 * listener feeds device lists into updateBrowseAdapter. Tapping a device makes it the adapter's
 * selection and starts mirroring to it. The player listener swaps the tip area for the exit button
 * on start and tears the panel down on stop. Every click goes through onClick, which runs
 * handleClick inside the AspectOnClick aspect and then reports the click.
 */
package com.garrora.publish.video.player.control;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.BleState;
import com.hpplay.sdk.source.api.IBleBrowseStateListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.projection.BrowseAdapter;
import com.garrora.publish.video.player.listener.projection.IUIUpdateListener;
import com.garrora.publish.video.player.manager.projection.ProjectionDeviceManager;
import com.garrora.publish.video.player.ui.projection.BookVpTvDiffCallback;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 电视投屏
 */

public class BookVpTvProjectionView extends ConstraintLayout implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "BookVpTvProjectionView";
    private static final int REQUEST_MUST_PERMISSION = 100;//权限请求码必要
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Only the three-argument constructor reads this from the projection_orientation attribute;
     * the one-argument constructor leaves it 0, so that path always inflates the default layout.
     */
    private int mOrientation = 0; // 方向，1 时使用竖屏布局

    private ConstraintLayout clTitleTip; // 标题
    public ConstraintLayout tvTipViewLL;
    public TextView tvTipText;
    public TextView tvHelpText;
    public ImageView tvClose; // 关闭投屏
    public Button btProjectionOut;
    private RecyclerView mBrowseRecyclerView;

    public ConstraintLayout tvProjectionErrorCL;
    private TextView tvProjectionErrorTip;
    public Button btSearchAgain;

    public ImageView tvHelpBack; // 帮助 返回
    public ConstraintLayout rlRoot;
    private ProgressBar mBrowseProgressBar;
    private BrowseAdapter mBrowseAdapter;
    public ConstraintLayout tvProjectionContentCL;
    /**
     * Stays null until initSDK runs, which is why exitTvProjection checks it before removing
     * listeners.
     */
    private ProjectionDeviceManager connectManager;
    /**
     * Help page view; it stays hidden until the title tip is tapped and is hidden again by the
     * help back button.
     */
    public WebView mWebView;//网页视图

    /**
     * No attributes here, so mOrientation keeps its default of 0.
     */
    public BookVpTvProjectionView(Context context) {
        super(context);
        init();
    }

    public BookVpTvProjectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookVpTvProjectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the attribute is absent, getInt falls back to 0, which selects the default layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookVpTvProjectionView, defStyleAttr, 0);
        mOrientation = typedArray.getInt(R.styleable.BookVpTvProjectionView_projection_orientation, 0);
        typedArray.recycle();
        BookLogger.e(TAG, "mOrientation = " + mOrientation);
        init();
    }


    /**
     * Any exception while inflating or looking up views is only logged, so fields can stay null
     * afterwards; this is why later click and update code null-checks the views before using them.
     */
    private void init() {
        try {
            if (mOrientation == 1) {
                // Inflating with attachToRoot true makes the layout's children part of this view,
                // so the findViewById calls in initView search this panel.
                LayoutInflater.from(getContext()).inflate(R.layout.video_vp_tv_projection_vertical_view, this, true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.video_vp_tv_projection_view, this, true);
            }
            initView();
        } catch (Exception e) {
            BookLogger.e(TAG,"initViewError: "+e.toString());
        }
    }

    private void initView() {
        rlRoot =  findViewById(R.id.tv_projection_view_root);

        tvHelpBack = findViewById(R.id.tv_help_back);

        clTitleTip = findViewById(R.id.cl_tv_tip);
        tvTipText = findViewById(R.id.tv_tip_text);
        tvHelpText = findViewById(R.id.tv_help_text);
        tvClose = findViewById(R.id.tv_close);

        tvTipViewLL = findViewById(R.id.tv_tip_view_ll);
        tvProjectionContentCL = findViewById(R.id.tv_projection_content_cl);

        tvProjectionErrorCL = findViewById(R.id.tv_projection_error_cl);
        tvProjectionErrorTip = findViewById(R.id.tv_projection_error_text);
        btSearchAgain = findViewById(R.id.tv_projection_search_again);

        btProjectionOut = findViewById(R.id.tb_tv_projection_out_button);

        mBrowseProgressBar = findViewById(R.id.tv_loading);

        mWebView = findViewById(R.id.help_webView);
        // A colour of 0 is fully transparent, so the panel background shows through the help page.
        mWebView.setBackgroundColor(0);
        String url = "https://static.help-pages.example/h5/static_html/video_help.html";
        // The page loads here while the view is still hidden, so it has already started loading by
        // the time the help view is opened.
        mWebView.loadUrl(url);
        JSHookAop.loadUrl(mWebView,url);
        mWebView.setVisibility(GONE);
        // handleClick has no branch for the root's id, so a tap on the panel background is
        // consumed and does nothing.
        rlRoot.setOnClickListener(this);
        tvHelpBack.setOnClickListener(this);
        clTitleTip.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        btSearchAgain.setOnClickListener(this);
        btProjectionOut.setOnClickListener(this);

        initRecyclerView();
        // Only the vertical layout takes this branch. Its empty_view closes the panel like
        // tv_close, the back and close icons lose their side margins, and the help page is given
        // zoom support and a wide viewport.
        if (mOrientation == 1){
            findViewById(R.id.empty_view).setOnClickListener(this);
            ConstraintLayout.LayoutParams lp = (LayoutParams) tvHelpBack.getLayoutParams();
            lp.setMarginStart(0);
            tvHelpBack.setLayoutParams(lp);
            tvHelpBack.invalidate();

            ConstraintLayout.LayoutParams lp1 = (LayoutParams) tvClose.getLayoutParams();
            lp1.setMarginEnd(0);
            tvClose.setLayoutParams(lp1);
            tvClose.invalidate();

            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebView.getSettings().setBuiltInZoomControls(true);
            //设置此属性，可任意比例缩放
            mWebView.getSettings().setUseWideViewPort(true);
            //不放大webView，等待html界面自适应屏幕
            mWebView.getSettings().setLoadWithOverviewMode(true);

            //设置此属性，可任意比例缩放
            mWebView.getSettings().setUseWideViewPort(true);
            // Starts the page at 150 percent, matching the initial-scale of 1.5 that
            // injectViewportFix writes into the page.
            mWebView.setInitialScale(150);
            WebSettings settings1 = mWebView.getSettings();
            settings1.setUseWideViewPort(true); settings1.setLoadWithOverviewMode(true);
            // After every finished load, a viewport meta tag is added to the page so its own
            // layout follows the device width and the zoom limits.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    injectViewportFix();
                }
            });
            // The page is loaded again after the settings and client are in place, so
            // onPageFinished runs through this client and the viewport tag gets injected.
            String url1 = "https://static.help-pages.example/h5/static_html/video_help.html";
            mWebView.loadUrl(url1);
            JSHookAop.loadUrl(mWebView,url1);
        }
    }
    /**
     * Appends a new meta element to the page head each time it runs; the null callback means the
     * script's result is ignored.
     */
    private void injectViewportFix() {
        String viewportFixJS = "var meta = document.createElement('meta');" +
                "meta.name = 'viewport';" +
                "meta.content = 'width=device-width, initial-scale=1.5, maximum-scale=2.0, user-scalable=yes';" +
                "document.getElementsByTagName('head')[0].appendChild(meta);";
        mWebView.evaluateJavascript(viewportFixJS, null);
    }
    private void initRecyclerView() {
        mBrowseAdapter = new BrowseAdapter(getContext());
        mBrowseAdapter.setOnSelectListener(mOnSelectListener);
        mBrowseRecyclerView = findViewById(R.id.tv_list);
        mBrowseRecyclerView.setAdapter(mBrowseAdapter);
        // While a session is running, tapping the device that is already selected returns early so
        // the running mirror is not restarted. Any other tap replaces the selection and starts
        // mirroring to the new device.
        mBrowseAdapter.setOnItemClickListener(((position, info) -> {
            if (isMirroring()) {
                if (mBrowseAdapter != null) {
                    LelinkServiceInfo selectServiceInfo = mBrowseAdapter.getSelectServiceInfo();
                    if (selectServiceInfo != null) {
                        if (info.equals(mBrowseAdapter.getSelectServiceInfo())) {
                            return;
                        }
                    }
                }
            }
            mBrowseAdapter.setSelectServiceInfo(info);
            startMirror();
            // Reports projection type 0 for a device tap; the mirror listener reports 1 when
            // mirroring starts and 2 when an error occurs.
            BookVideoTrackUtil.hmkClickVideoProjectionType(0);
            BookLogger.d(TAG, "startMirror: " + info.getName() +" mBrowseAdapter.setOnItemClickListener");
        }));
        // If the adapter starts with devices, the spinner is hidden and the list title is shown;
        // if it starts empty, the spinner and the loading title are shown until
        // updateBrowseAdapter brings data.
        if (mBrowseAdapter != null && !mBrowseAdapter.getDatas().isEmpty()){
            mBrowseProgressBar.setVisibility(GONE);
            tvTipText.setText(getResources().getString(R.string.video_tv_projection_tip_title));
        }else {
            mBrowseProgressBar.setVisibility(VISIBLE);
            tvTipText.setText(getResources().getString(R.string.video_tv_projection_load_tip_title));
        }
    }

    /**
     * Called from SDK browse callbacks, so the work is posted to the UI thread. The spinner is
     * always hidden, but the error panel replaces the list only when the adapter holds no devices;
     * a timeout after devices were found keeps the list on screen.
     */
    private void setBrowseErrorTipViewShow() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBrowseProgressBar.setVisibility(GONE);
                if (null != mBrowseAdapter && mBrowseAdapter.getDatas().isEmpty()) {
                    mBrowseRecyclerView.setVisibility(GONE);
                    tvProjectionErrorCL.setVisibility(VISIBLE);
                    tvProjectionErrorTip.setText(getResources().getString(R.string.video_tv_projection_tip_error_2));
                }
            }
        });

    }
    /**
     * Undoes the error state for a new search: spinner and list become visible again and the error
     * panel is hidden.
     */
    private void setBrowseLoadingViewShow() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBrowseProgressBar.setVisibility(VISIBLE);
                mBrowseRecyclerView.setVisibility(VISIBLE);
                tvProjectionErrorCL.setVisibility(GONE);
            }
        });

    }

    // 点击切面所用的 onClick 连接点
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        // Describes onClick(View) as a method-execution join point so the click aspect can be
        // given a JoinPoint for each call.
        Factory factory = new Factory("BookVpTvProjectionView.java", BookVpTvProjectionView.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.control.BookVpTvProjectionView",
                        "android.view.View", "v", "", "void"), 250);
    }

    /**
     * Dispatches on the clicked view's id. The two help branches switch between the help page and
     * the device content. They return without change if any view they touch is null, which can
     * happen when init failed.
     */
    static void handleClick(BookVpTvProjectionView view, View v, JoinPoint point) {
            if (v.getId() == R.id.tv_help_back) {

                if (view.mWebView == null) return;
                if (view.tvProjectionContentCL == null) return;
                if (view.tvHelpBack == null) return;
                if (view.clTitleTip == null) return;
                if (view.tvHelpText == null) return;
                if (view.tvClose == null) return;
                view.tvProjectionContentCL.setVisibility(VISIBLE);
                view.clTitleTip.setVisibility(VISIBLE);
                view.tvClose.setVisibility(VISIBLE);

                view.mWebView.setVisibility(GONE);
                view.tvHelpText.setVisibility(GONE);
                view.tvHelpBack.setVisibility(GONE);
            } else if (v.getId() == R.id.cl_tv_tip) {
                if (view.tvHelpBack == null) return;
                if (view.clTitleTip == null) return;
                if (view.tvHelpText == null) return;
                if (view.tvClose == null) return;
                if (view.mWebView == null) return;
                if (view.tvProjectionContentCL == null) return;
                view.mWebView.setVisibility(VISIBLE);
                view.tvHelpBack.setVisibility(VISIBLE);
                view.tvHelpText.setVisibility(VISIBLE);

                view.clTitleTip.setVisibility(GONE);
                view.tvClose.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps the device content's space in the layout while
                // the help page is shown.
                view.tvProjectionContentCL.setVisibility(INVISIBLE);
            } else if (v.getId() == R.id.tv_close || v.getId() == R.id.empty_view) {
                // While mirroring, closing only hides the panel and the session keeps running;
                // with no session, the full exit also drops the listeners and the selected device.
                if (!view.isMirroring()) {
                    view.exitTvProjection();
                }
                view.setVisibility(GONE);
                // 清除列表，退出投屏等；
                view.removeTipView();
            } else if (v.getId() == R.id.tv_projection_search_again) {
                // Starts a new browse and then shows the spinner again, while the error panel is
                // hidden.
                view.startBrowseDeviceList();
                view.setBrowseLoadingViewShow();
            } else if (v.getId() == R.id.tb_tv_projection_out_button) {
                // The exit button always ends projection, whether or not a session is running.
                view.exitTvProjection();
            }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this view, the clicked View and the join point into the closure, and the
            // aspect's around advice decides whether handleClick runs. The click is reported to
            // tracking after the advice returns.
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // 由 AspectOnClick 切面包裹执行点击逻辑
            AspectOnClick.aspectOf().aroundSetOnClick(
                    new ClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick unchanged and
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void initPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If storage, fine location or coarse location is denied, all three are requested
                // together.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                        || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    // Casting the context to Activity throws ClassCastException for any other
                    // context; that exception is caught below and only logged.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_MUST_PERMISSION);
                    return;
                }
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "Tvprojection Permissions Error:" + e.toString());
        }
    }

    /**
     * Always shows the panel. With a session already running, it only swaps the tip area for the
     * exit button and returns without binding the SDK again. Otherwise it restores the tip area
     * and starts the SDK and device browsing.
     */
    public void initTvProjectionStart() {
        setVisibility(VISIBLE);
        if (isMirroring()) {
            if (tvTipViewLL != null && btProjectionOut != null){
                tvTipViewLL.setVisibility(GONE);
                btProjectionOut.setVisibility(VISIBLE);
            }
            return;
        }
        if (tvTipViewLL != null && btProjectionOut != null){
            tvTipViewLL.setVisibility(VISIBLE);
            btProjectionOut.setVisibility(GONE);
        }
        initSDK();
    }


    /**
     * Builds mirror settings for the device currently selected in the adapter. External audio is
     * disabled on the SDK before the mirror is started.
     */
    private void startMirror() {
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();

        playerInfo.setAutoBitrate(true);

        playerInfo.setLelinkServiceInfo(mBrowseAdapter.getSelectServiceInfo());

        playerInfo.setBitRateLevel(5);
        playerInfo.setResolutionLevel(3);
        playerInfo.setMirrorSendTimeout(10);
        playerInfo.setMirrorAudioType(2);
        playerInfo.setFullScreen(0);
        LelinkSourceSDK.getInstance().disableExternalAudio();
        LelinkSourceSDK.getInstance().startMirror(playerInfo);

    }

    /**
     * Static, so one instance is shared by every panel. It only logs when browsing reports that
     * Bluetooth is turned off.
     */
    private static IBleBrowseStateListener mBleBrowseStateListener = new IBleBrowseStateListener() {
        @Override
        public void onBrowseResult(BleState bleState) {
            if (bleState == BleState.BLE_ADVERTISE_BT_TURNED_OFF) {
                BookLogger.e(TAG, "蓝牙未开启");
            }
        }
    };

    /**
     * Each call adds this view's UI and player listeners to the singleton manager again, and
     * exitTvProjection is what removes them. The manager's own listeners are then wired into the
     * SDK, the init info is set from string resources, and bindSdk is called before the auth
     * listener, the BLE listener and the browse are set up.
     */
    private void initSDK() {
        connectManager = ProjectionDeviceManager.getInstance();
        connectManager.setContext(getContext());
        connectManager.addUIListener(mUIListener);
        connectManager.addPlayerListener(mMirrorListener);
        LelinkSourceSDK.getInstance()
                .setBindSdkListener(connectManager.getBindListener())
                .setBrowseResultListener(connectManager.getBrowseListener())
                .setConnectListener(connectManager.getConnectListener())
                .setNewPlayListener(connectManager.getPlayerListener())
                .setSdkInitInfo(getContext().getApplicationContext()
                        , getResources().getString(R.string.video_lebo_app_id)
                        , getResources().getString(R.string.video_lebo_app_secret))
                .bindSdk();

        // 设置认证结果监听
        LelinkSourceSDK.getInstance()
                .setOption(65540, connectManager.getAuthListener());

        LelinkSourceSDK.getInstance().setBleBrowseStateListener(mBleBrowseStateListener);

        startBrowseDeviceList();
    }

    /**
     * The browse searches with the Lelink protocol only; DLNA, BLE and browse history are all
     * turned off.
     */
    private void startBrowseDeviceList() {
        BrowserConfigBean configBean = new BrowserConfigBean();
        configBean.useLelink = true;
        configBean.useDlna = false;
        configBean.useBLE = false;
        configBean.useHistory = false;
        LelinkSourceSDK.getInstance().startBrowse(configBean);
    }

    /**
     * Only device updates and browse timeout or stop act on the UI; bind, connect, disconnect and
     * network changes are ignored here.
     */
    private final IUIUpdateListener mUIListener = new IUIUpdateListener() {
        @Override
        public void onBindSuccess() {
        }

        @Override
        public void onUpdateDevices(List<LelinkServiceInfo> dates) {
            updateBrowseAdapter(dates);
        }

        @Override
        public void onBrowseTimeout() {
            setBrowseErrorTipViewShow();
        }

        @Override
        public void onBrowseStop() {
            setBrowseErrorTipViewShow();
        }

        @Override
        public void onConnect(LelinkServiceInfo rInfo) {

        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo) {

        }

        @Override
        public void onNetChanged() {

        }


    };

    private final BrowseAdapter.OnSelectListener mOnSelectListener = info -> {
        BookLogger.d(TAG, "BrowseAdapter.OnSelectListener clicked ");
    };

    /**
     * Posted to the UI thread because device lists come from SDK callbacks. It returns without
     * change if any view it needs is null.
     */
    private void updateBrowseAdapter(final List<LelinkServiceInfo> dates) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == mBrowseProgressBar) return;
                if (null == mBrowseRecyclerView) return;
                if (null == tvProjectionErrorCL) return;
                if (null == tvTipText) return;
                if (!dates.isEmpty()) {
                    mBrowseProgressBar.setVisibility(GONE);
                    tvTipText.setText(getResources().getString(R.string.video_tv_projection_tip_title));
                    mBrowseRecyclerView.setVisibility(VISIBLE);
                    tvProjectionErrorCL.setVisibility(GONE);
                } else {
                    setBrowseErrorTipViewShow();
                }
                List<LelinkServiceInfo> currrentDates = mBrowseAdapter.getDatas();
                // The diff must be computed before updateDatas replaces the adapter's list,
                // because it compares the old list with the new one. For example, old [A, B] and
                // new [B, C] dispatch a removal of A and an insertion of C, as judged by
                // BookVpTvDiffCallback.
                BookVpTvDiffCallback diffCallback = new BookVpTvDiffCallback(currrentDates, dates);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

                mBrowseAdapter.updateDatas(dates);
                diffResult.dispatchUpdatesTo(mBrowseAdapter);
                // Keeps the selected device in view: if it is still in the new list, for example
                // at index 2, the list scrolls to position 2.
                if (mBrowseRecyclerView != null && !dates.isEmpty()) {
                    if (mBrowseAdapter.getSelectServiceInfo() != null && dates.contains(mBrowseAdapter.getSelectServiceInfo())) {
                        int index = dates.indexOf(mBrowseAdapter.getSelectServiceInfo());
                        mBrowseRecyclerView.scrollToPosition(index);
                    }
                }
            }
        });
    }

    /**
     * Reads the SDK's connection-state option. Only the integer values 5 and 11 count as
     * mirroring; any other value, or a non-Integer result, returns false.
     */
    private boolean isMirroring() {
        LelinkSourceSDK instance = LelinkSourceSDK.getInstance();
        // 查询连接状态
        Object option = instance.getOption(1048626);
        boolean isMirroring = false;
        if (option instanceof Integer) {
            if ((Integer) option == 5
                    || (Integer) option == 11) {
                return true;
            }
        }
        return isMirroring;
    }

    /**
     * Mirror session callbacks, registered with the manager in initSDK and removed in
     * exitTvProjection.
     */
    private final INewPlayerListener mMirrorListener = new INewPlayerListener() {
        @Override
        public void onStart(CastBean castBean) {

            // Both the log here and the UI change need a selected device. The toast and the button
            // swap run on the UI thread, but type 1 is tracked even when no device is selected.
            if (null == mBrowseAdapter) return;
            LelinkServiceInfo selectServiceInfo = mBrowseAdapter.getSelectServiceInfo();
            if (selectServiceInfo != null) {
                BookLogger.i(TAG, "onStartMirror-- " + selectServiceInfo.getName() + " --镜像开始");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mBrowseAdapter) return;
                        LelinkServiceInfo selectServiceInfo = mBrowseAdapter.getSelectServiceInfo();
                        if (selectServiceInfo != null) {
                            ToastUtils.show(selectServiceInfo.getName() + " 投屏成功");
                        }
                        tvTipViewLL.setVisibility(GONE);
                        btProjectionOut.setVisibility(VISIBLE);
                    }
                });
            }
            BookVideoTrackUtil.hmkClickVideoProjectionType(1);
        }

        @Override
        public void onPause(CastBean castBean) {
            BookLogger.i(TAG, "onPauseMirror");
        }

        @Override
        public void onStop(CastBean castBean) {
            BookLogger.i(TAG, "onStopMirror");
            // A stopped mirror always runs the full exit, which hides the panel and clears the
            // device list.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitTvProjection();
                }
            });
        }

        @Override
        public void onLoading(CastBean castBean) {
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long l, long l1) {

        }

        @Override
        public void onInfo(CastBean castBean, int what, String extra) {
            // Codes 46 and 47 are only logged, matching the password message in the log; nothing
            // is shown to the user.
            if (what == 46 || what == 47) {
                BookLogger.i(TAG, "onInfo - - 需要输入密码");
            }
        }

        @Override
        public void onInfo(CastBean castBean, int i, int i1) {
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float v) {

        }

        @Override
        public void onCompletion(CastBean castBean, int what) {

        }

        @Override
        public void onSeekComplete(CastBean castBean, int i) {

        }

        // Only extra chooses the toast text, and what is not used to pick it. Codes 0 and -2 share
        // the auth-failure text, and any code not listed gets the generic unknown-error text.
        @Override
        public void onError(CastBean castBean, int what, int extra) {

            String errorTip = "";
            switch (extra) {
                case 211026:
                    errorTip = "请输入密码";
                    break;
                case 211001:
                    errorTip = "申请录屏权限发生异常";
                    break;
                case 211002:
                    errorTip = "申请录屏权限被拒绝";
                    break;
                case 0:
                case -2:
                    errorTip = "SDK认证失败";
                    break;
                case 211004:
                    errorTip = "此设备不支持镜像";
                    break;
                case 210004:
                    errorTip = "接收端不在线";
                    break;
                case 211053:
                    errorTip = "没有云镜像权益";
                    break;
                case 211050:
                    errorTip = "网络通讯异常";
                    break;
                case 211051:
                    errorTip = "SDK不支持镜像";
                    break;
                case 211052:
                    errorTip = "接收端不支持此镜像";
                    break;
                case 211054:
                    errorTip = "输入异常";
                    break;
                default:
                    errorTip = "未知异常";
                    break;
            }
            ToastUtils.show(TextUtils.isEmpty(errorTip) ? "镜像 onError " + what + "/" + extra : errorTip);
            BookVideoTrackUtil.hmkClickVideoProjectionType(2);
        }
    };

    /**
     * Drops this view's listeners from the manager first, so later SDK callbacks no longer reach
     * this panel. The device is disconnected and the list cleared only when a device is selected.
     * After that the panel is always hidden, unregistered and tracked as an exit.
     */
    public void exitTvProjection() {
        if (connectManager != null) {
            connectManager.removeListener(mMirrorListener);
            connectManager.removeUIListener(mUIListener);
        }
        if (null != mBrowseAdapter && null != mBrowseAdapter.getSelectServiceInfo()) {
            LelinkSourceSDK.getInstance().disconnect(mBrowseAdapter.getSelectServiceInfo());
            mBrowseAdapter.clearDatas();
        }
        setVisibility(GONE);
        // 清除列表，退出投屏等；
        removeTipView();
        BookVideoTrackUtil.hmkClickVideoProjectionExit();
    }

    private void removeTipView(){
        // Passing false removes this view from BookVpDialogStatistics.
        BookVpDialogStatistics.getInstance().addOrRemoveView(this,false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked and the request code is not compared; if that
        // first permission is granted, the SDK starts. An empty result array only logs.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSDK();
            return;
        }
        BookLogger.e(TAG, "onRequestPermissionsResult ignore");
    }

    /*
     * Holds one onClick call's arguments (the panel, the clicked View and the join point, in that
     * order) so AspectOnClick can run handleClick when it proceeds.
     */
    public static class ClickClosure extends AroundClosure {
        public ClickClosure(Object[] args) {
            super(args);
        }

        /**
         * Reads the values captured at construction, not the args parameter; it returns null because
         * onClick returns void.
         */
        public Object run(Object[] args) {
            BookVpTvProjectionView.handleClick((BookVpTvProjectionView) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
