/*
 * Shows one web page in a BookWebView and ties it to its host activity. createView reads the
 * arguments, shows the floating back button when the host hides its title bar, and sets up the web
 * view through DsWebViewSettingUtil with this fragment as the script callback; an empty URL shows
 * a not-found state instead. settingUtil doubles as the set-up flag: goBack and the resume, pause
 * and destroy hooks do nothing while it is null. Payment, mini-program and load-finish callbacks
 * go on to the host activity, and the page's openPage call adds a page to a
 * DsWebViewMultipleActivity host.
 */
package com.garrora.publish.common.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.web.utils.BaseDsJsInterface;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.framework.logger.BookLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One web page inside DsWebViewMultipleActivity. Arguments: web_url_load_key (the page) and
 * hide_actionbar (full-screen page with a floating back button). The page may open a further page
 * in the same activity through page.openPage(url).
 */
public class NewDsWebViewFragment extends BaseFragment<BasePresenter> implements View.OnClickListener, WebJsCallBack {

    private static final String TAG = "NewDsWebViewFragment";
    /**
     * Describes the execution of onClick(View) for the AspectOnClick advice; set once when the
     * class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private BookWebView webView;
    /**
     * Null before createView, when the URL is empty or the builder returns null, and after
     * onDestroyView.
     */
    private DsWebViewSettingUtil settingUtil;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewDsWebViewFragment.java", NewDsWebViewFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrora.publish.common.web.NewDsWebViewFragment", "android.view.View", "v", "",
                "void"), 1);
    }

    /**
     * Uses the same keys as the activity's intent extras.
     */
    public static NewDsWebViewFragment newInstance(String url, boolean hideActionBar) {
        NewDsWebViewFragment fragment = new NewDsWebViewFragment();
        Bundle args = new Bundle();
        args.putString("web_url_load_key", url);
        args.putBoolean("hide_actionbar", hideActionBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_new_web_view;
    }

    @Override
    protected void createView(View contentView) {
        Bundle args = getArguments();
        // Missing arguments count as an empty URL with the title bar shown.
        String url = args == null ? null : args.getString("web_url_load_key");
        boolean hideActionBar = args != null && args.getBoolean("hide_actionbar", false);
        View floatBack = contentView.findViewById(R.id.common_web_float_back);
        // When the host hides its title bar, this floating button is the page's own way back.
        floatBack.setVisibility(hideActionBar ? View.VISIBLE : View.GONE);
        floatBack.setOnClickListener(this);
        webView = contentView.findViewById(R.id.common_web_view);
        MultipleStatusView statusView = contentView.findViewById(R.id.common_web_status_view);
        // settingUtil stays null here, so goBack and the lifecycle hooks do nothing for this page.
        if (TextUtils.isEmpty(url)) {
            BookLogger.e(TAG, "web url is empty");
            statusView.showPageNot();
            return;
        }
        settingUtil = new DsWebViewSettingUtil.Builder()
                .setContext(getActivity())
                .setDsWebView(webView)
                .setStatusView(statusView)
                .setWebJsCallBack(this)
                .setUrl(url)
                .build();
        if (settingUtil != null) {
            webView.addJavascriptObject(new PageJsInterface(), "page");
            settingUtil.initWebView(0);
        }
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Goes one step back in the page's own history; false when there is none.
     */
    public boolean goBack() {
        // Checks settingUtil as well as webView: after onDestroyView webView still refers to the
        // destroyed view but settingUtil is null, so this returns false.
        if (webView != null && settingUtil != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public String getPageTitle() {
        // Null until createView has found the web view.
        return webView == null ? null : webView.getTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view and reports the page as shown; onPause undoes both.
        if (settingUtil != null) {
            settingUtil.resumeWebView();
            settingUtil.onActivityHideOrShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (settingUtil != null) {
            settingUtil.pauseWebView();
            settingUtil.onActivityHideOrShow(false);
        }
    }

    @Override
    public void onDestroyView() {
        // A page replaced by a newer one on the back stack also passes through here, so its web
        // view is destroyed; clearing settingUtil makes later hooks and goBack skip it.
        if (settingUtil != null) {
            settingUtil.destroyWebView();
            settingUtil = null;
        }
        super.onDestroyView();
    }

    @Override
    public void callNativePay(int price, String orderid) {
        // Forwarded to the host when it implements WebJsCallBack; otherwise the request is
        // dropped.
        if (getActivity() instanceof WebJsCallBack) {
            ((WebJsCallBack) getActivity()).callNativePay(price, orderid);
        }
    }

    @Override
    public void callWxamp(String orginId, String path, int type) {
        if (getActivity() instanceof WebJsCallBack) {
            ((WebJsCallBack) getActivity()).callWxamp(orginId, path, type);
        }
    }

    @Override
    public void loadFinish() {
        // Lets a DsWebViewMultipleActivity host take the loaded page's title; other hosts get
        // nothing.
        if (getActivity() instanceof DsWebViewMultipleActivity) {
            ((DsWebViewMultipleActivity) getActivity()).onPageTitleChanged(this);
        }
    }

    /** 点击处理的实际逻辑，由切面闭包调用 */
    static final void onClick_aroundBody0(NewDsWebViewFragment fragment, View v, JoinPoint point) {
        // Web history comes first; with none left the press goes to the activity's onBackPressed.
        if (v.getId() == R.id.common_web_float_back && fragment.getActivity() != null) {
            if (!fragment.goBack()) {
                fragment.getActivity().onBackPressed();
            }
        }
    }

    /** 经 AspectOnClick 切面分发点击事件 */
    @Override
    public void onClick(View v) {
        try {
            // Same dispatch as the activity's onClick: the advice gets the closure and decides
            // whether onClick_aroundBody0 runs, then the click is tracked.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            click.aroundSetOnClick(new NewDsWebViewFragmentAjcClosure1(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An inner class, so the host is looked up on each call and openPage does nothing once the
     * fragment has no DsWebViewMultipleActivity host.
     */
    public class PageJsInterface extends BaseDsJsInterface {
        @JavascriptInterface
        public void openPage(Object data) {
            // Script interface methods run off the main thread, so the page opens through
            // runOnUiThread; data serves as the URL through toString, and null is ignored.
            if (data != null && getActivity() instanceof DsWebViewMultipleActivity) {
                DsWebViewMultipleActivity activity = (DsWebViewMultipleActivity) getActivity();
                activity.runOnUiThread(() -> activity.openPage(data.toString()));
            }
        }
    }
}
