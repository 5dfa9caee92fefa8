/*
 * onPrepareIntent reads the extras; onViewCreate sets up the title bar and then either sends the
 * user to login first or calls loadPage. loadPage optionally appends the current sourceId and
 * builds a DsWebViewSettingUtil that drives the web view. It also registers PageJsInterface under
 * the namespace "page". settingUtil stays null until then, and the page-call, lifecycle and back
 * paths check it before touching the page. WebScopeBus events are either forwarded to the page
 * through callHandler or act on the activity. As WebJsCallBack, the activity also receives pay and
 * mini-program requests from the page.
 */
package com.garrora.publish.common.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.ShareDialog;
import com.garrora.publish.common.event.CloseWebPageEvent;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.common.web.utils.BaseDsJsInterface;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.lib.pay.WeChatSDKUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;
import com.tencent.smtt.sdk.CookieManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

/**
 * The app's web container. Extras: web_url_load_key (the page), web_url_title_key (fixed title),
 * web_change_title (page title replaces it, default true), hide_actionbar, show_share,
 * show_upload_log, web_url_is_add_sourceid (append the current sourceId, default true),
 * NEED_JUMP_LOGIN with CONTINUE_JUMP_NEXT_TASK (log in first), boxId (posted in a
 * CloseWebPageEvent on close), and data the page reads back: MARKET_GOODS_CONFIRM, key_composition.
 */
@Route(path = "/bookcommon/DsWebViewActivity")
public class DsWebViewActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, WebJsCallBack {

    /**
     * Static description of onClick from which each click's join point is built; the static
     * initializer fills it before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Request code for the login screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_LOGIN = 0x1201;

    protected String url;
    protected String title;
    /**
     * When false and a title extra exists, the title view is not handed to settingUtil.
     * PageJsInterface.setTitle is ignored whenever this is false.
     */
    protected boolean changeTitle = true;
    protected boolean hideActionBar;
    protected boolean showShare;
    protected boolean showUploadLog;
    protected boolean addSourceId = true;
    protected boolean needJumpLogin;
    /**
     * Holds -1 when the extra is absent; it is clamped to 0 before being passed to login.
     */
    protected int continueJumpNextTask = -1;
    protected String boxId;
    protected String goodsConfirm;
    protected String composition;

    private TextView titleView;
    private MultipleStatusView statusView;
    private BookWebView webView;
    private DsWebViewSettingUtil settingUtil;
    /**
     * JSON set by the page through setShareInfo. When it is empty, share builds a default from the
     * current URL and title.
     */
    private String shareInfo;
    /**
     * Makes finish post CloseWebPageEvent once, even if finish runs more than once.
     */
    private boolean closeEventPosted;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DsWebViewActivity.java", DsWebViewActivity.class);
        // Builds the static join point that describes onClick(View v) returning void in this
        // class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrora.publish.common.web.DsWebViewActivity", "android.view.View", "v", "",
                "void"), 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        url = intent.getStringExtra("web_url_load_key");
        title = intent.getStringExtra("web_url_title_key");
        changeTitle = intent.getBooleanExtra("web_change_title", true);
        hideActionBar = intent.getBooleanExtra("hide_actionbar", false);
        showShare = intent.getBooleanExtra("show_share", false);
        showUploadLog = intent.getBooleanExtra("show_upload_log", false);
        addSourceId = intent.getBooleanExtra("web_url_is_add_sourceid", true);
        needJumpLogin = intent.getBooleanExtra("NEED_JUMP_LOGIN", false);
        continueJumpNextTask = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
        boxId = intent.getStringExtra("boxId");
        goodsConfirm = intent.getStringExtra("MARKET_GOODS_CONFIRM");
        composition = intent.getStringExtra("key_composition");
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        View titleLayout = findViewById(R.id.common_web_title_layout);
        titleView = findViewById(R.id.common_web_title);
        statusView = findViewById(R.id.common_web_status_view);
        webView = findViewById(R.id.common_web_view);
        View shareView = findViewById(R.id.common_web_share);
        View uploadLogView = findViewById(R.id.common_web_upload_log);
        findViewById(R.id.common_web_back).setOnClickListener(this);
        findViewById(R.id.common_web_close).setOnClickListener(this);
        shareView.setOnClickListener(this);
        uploadLogView.setOnClickListener(this);
        titleLayout.setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
        shareView.setVisibility(showShare ? View.VISIBLE : View.GONE);
        // The upload-log button shows only while share is hidden, so show_share wins when both
        // extras are true.
        uploadLogView.setVisibility(showUploadLog && !showShare ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            // A fixed title shows at once; the page may replace it later if changeTitle allows.
            titleView.setText(title);
        }
        // Observers are registered before the login branch, so bus events arrive even while login
        // is pending; callPage ignores them until settingUtil exists.
        observeWebScope();
        // A logged-out or tourist user is sent to login, and loadPage waits for onActivityResult.
        if (needJumpLogin && !isUserLogin()) {
            ARouter.getInstance().build("/user/LoginActivity")
                    .withInt("CONTINUE_JUMP_NEXT_TASK", Math.max(continueJumpNextTask, 0))
                    .navigation(this, REQUEST_CODE_LOGIN);
            return;
        }
        loadPage();
    }

    private static boolean isUserLogin() {
        BookUserManager userManager = BookUserManager.getInstance();
        // A tourist session counts as logged in for BookUserManager, but it is treated as not
        // logged in here.
        return userManager.isLogin() && !userManager.isTourist();
    }

    protected void loadPage() {
        if (TextUtils.isEmpty(url)) {
            BookLogger.e(TAG, "web url is empty");
            // An empty url shows the showPageNot state and leaves settingUtil null, so page calls
            // and lifecycle forwarding do nothing afterwards.
            statusView.showPageNot();
            return;
        }
        String loadUrl = url;
        // Only URLs that start with http and lack "sourceId=" get the parameter; any other path,
        // and any URL already carrying it, loads unchanged.
        if (addSourceId && loadUrl.startsWith("http") && !loadUrl.contains("sourceId=")) {
            loadUrl = UrlConfig.urlAddValue("sourceId",
                    HotSourceManager.Companion.getInstance().obtainSourceBean().getSourceId(), loadUrl);
        }
        BookLogger.i(TAG, "load " + loadUrl);
        settingUtil = new DsWebViewSettingUtil.Builder()
                .setContext(this)
                .setDsWebView(webView)
                .setTitle(changeTitle || TextUtils.isEmpty(title) ? titleView : null)
                .setStatusView(statusView)
                .setWebJsCallBack(this)
                .setUrl(loadUrl)
                .build();
        // If build yields null, neither the bridge object is registered nor the web view
        // initialised.
        if (settingUtil != null) {
            // Registered before the web view is initialised, so it is already in place when the
            // page starts calling "page.*".
            webView.addJavascriptObject(new PageJsInterface(), "page");
            settingUtil.initWebView(0);
        }
    }

    private void observeWebScope() {
        // Each observer returns Unit.INSTANCE because the bus takes Kotlin function types.
        WebScopeBus.payResultEvent().observe(this, event -> {
            // Only the status of a pay result is passed to the page's payResult handler.
            callPage("payResult", event.getStatus());
            return Unit.INSTANCE;
        });
        WebScopeBus.flutterAddressEvent().observe(this, event -> {
            // The address event is sent as a single JSON string argument.
            callPage("addressResult", GsonUtil.getInstance().objToJson(event));
            return Unit.INSTANCE;
        });
        WebScopeBus.loginUserIdEvent().observe(this, event -> {
            if (settingUtil != null && webView != null) {
                // A login change reloads the page so that it picks up the new user; this is
                // skipped before the page is set up.
                webView.reload();
            }
            return Unit.INSTANCE;
        });
        WebScopeBus.webFinishStackEvent().observe(this, event -> {
            // finish also posts CloseWebPageEvent when boxId is set.
            finish();
            return Unit.INSTANCE;
        });
        WebScopeBus.webClearCacheEvent().observe(this, event -> {
            // Cookies are cleared even when webView is null. The web view cache, disk files
            // included, is cleared only if the view exists.
            CookieManager.getInstance().removeAllCookie();
            if (webView != null) {
                webView.clearCache(true);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends arg as the only element of the args array; does nothing until loadPage has built
     * settingUtil.
     */
    private void callPage(String method, Object arg) {
        if (settingUtil != null && webView != null) {
            webView.callHandler(method, new Object[]{arg});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Coming back from login without a non-tourist session closes the screen instead of
            // loading the page.
            if (isUserLogin()) {
                loadPage();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingUtil != null) {
            // Resume and visibility are forwarded only after the page has been set up.
            settingUtil.resumeWebView();
            settingUtil.onActivityHideOrShow(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (settingUtil != null) {
            settingUtil.pauseWebView();
            settingUtil.onActivityHideOrShow(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; with no history, or before load, it leaves the
        // screen.
        if (webView != null && settingUtil != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Posted before super.finish whichever path triggers the close: the close button, back, or
        // a WebScopeBus event.
        if (!closeEventPosted && !TextUtils.isEmpty(boxId)) {
            closeEventPosted = true;
            EventBus.getDefault().post(new CloseWebPageEvent(boxId));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (settingUtil != null) {
            // The web view is torn down and settingUtil cleared before super.onDestroy, so any
            // later callback sees null and skips the web view.
            settingUtil.destroyWebView();
            settingUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public void callNativePay(int price, String orderid) {
        // No native payment happens here: the request is logged, a toast is shown and the page's
        // payResult handler gets 0 straight away.
        BookLogger.e(TAG, "callNativePay price=" + price + " orderid=" + orderid);
        ToastUtils.show(getString(R.string.common_web_pay_unsupported));
        callPage("payResult", 0);
    }

    @Override
    public void callWxamp(String orginId, String path, int type) {
        // Passes the page's request on to WeChatSDKUtil; nothing is reported back to the page.
        WeChatSDKUtil.Companion.openWeMiniProgram(orginId, path, type);
    }

    private void share() {
        String json = shareInfo;
        if (TextUtils.isEmpty(json)) {
            // Uses the loaded URL, falling back to the url extra. The default's url and title
            // fields carry over only if CommonShareBean uses the same names.
            String currentUrl = webView != null && webView.getUrl() != null ? webView.getUrl() : url;
            json = GsonUtil.getInstance().objToJson(new ShareDefault(currentUrl, titleView.getText().toString()));
        }
        CommonShareBean shareBean = GsonUtil.getInstance().fromJson(json, CommonShareBean.class);
        // A null bean shows no dialog.
        if (shareBean != null) {
            new ShareDialog(this, shareBean).initDialog();
        }
    }

    private void uploadLog() {
        ToastUtils.show(getString(R.string.common_web_upload_log_start));
        // The toast only announces the start; no completion is reported here.
        ThirdInit.uploadAllFiles(true);
    }

    /** 点击处理的实际逻辑，由切面闭包调用 */
    static final void onClick_aroundBody0(DsWebViewActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        // Back goes through onBackPressed, so it also walks page history, while close finishes at
        // once.
        if (id == R.id.common_web_back) {
            activity.onBackPressed();
        } else if (id == R.id.common_web_close) {
            activity.finish();
        } else if (id == R.id.common_web_share) {
            activity.share();
        } else if (id == R.id.common_web_upload_log) {
            activity.uploadLog();
        }
    }

    /** 经 AspectOnClick 切面分发点击事件 */
    @Override
    public void onClick(View v) {
        try {
            // The click body is handed to the AspectOnClick around advice as a closure holding
            // this activity, the view and the join point; it runs only if the advice proceeds.
            // Sensors Data tracking runs after the advice returns.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            click.aroundSetOnClick(new DsWebViewActivityAjcClosure1(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked ones included, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Serialised by Gson to produce the default share JSON.
     */
    private static class ShareDefault {
        final String url;
        final String title;

        ShareDefault(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * What a page in this container may ask of it (namespace "page").
     */
    public class PageJsInterface extends BaseDsJsInterface {
        /**
         * Each method here takes one Object, so the bridge treats it as synchronous and returns
         * its result in the immediate reply.
         */
        @JavascriptInterface
        public String getGoodsConfirm(Object data) {
            // Returns the MARKET_GOODS_CONFIRM extra as given, or null when absent; the argument
            // is ignored.
            return goodsConfirm;
        }

        @JavascriptInterface
        public String getComposition(Object data) {
            return composition;
        }

        @JavascriptInterface
        public void setShareInfo(Object data) {
            // Stores the string form of the data the bridge passed, which share later parses as
            // JSON; a null argument clears it.
            shareInfo = data == null ? null : data.toString();
        }

        @JavascriptInterface
        public void setTitle(Object data) {
            if (data != null && changeTitle) {
                // The text is set through runOnUiThread so that the view is only touched on the UI
                // thread; the call is ignored when changeTitle is false.
                runOnUiThread(() -> titleView.setText(data.toString()));
            }
        }
    }
}
