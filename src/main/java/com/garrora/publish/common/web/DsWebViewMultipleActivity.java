/*
 * Hosts a stack of web pages in one activity. onViewCreate reads the intent extras, sets the fixed
 * title and title-bar visibility, and opens the URL as the root page, or finishes when the URL is
 * empty. Each later page comes through openPage, called by a page's script in
 * NewDsWebViewFragment, and replaces the container's fragment on the back stack. Back presses go
 * first to the current page's web history and then to the activity. Page fragments report loaded
 * titles and forward mini-program and payment requests here.
 */
package com.garrora.publish.common.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.lib.pay.WeChatSDKUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A web container that keeps several pages: each page is a NewDsWebViewFragment stacked in this
 * activity, so back returns to the previous page with its state. Extras: web_url_load_key,
 * web_url_title_key, hide_actionbar.
 */
@Route(path = "/bookcommon/NewDsWebViewActivity")
public class DsWebViewMultipleActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, WebJsCallBack {

    /**
     * Describes the execution of onClick(View) for the AspectOnClick advice; built once by
     * ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * When non-empty, it stays in the title bar and onPageTitleChanged leaves it alone.
     */
    private String fixedTitle;
    /**
     * Hides the title bar and is passed to every page, which then shows its own floating back
     * button.
     */
    private boolean hideActionBar;
    private TextView titleView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DsWebViewMultipleActivity.java", DsWebViewMultipleActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrora.publish.common.web.DsWebViewMultipleActivity", "android.view.View", "v", "",
                "void"), 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_activity_web_multiple;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        Intent intent = getIntent();
        String url = intent.getStringExtra("web_url_load_key");
        fixedTitle = intent.getStringExtra("web_url_title_key");
        hideActionBar = intent.getBooleanExtra("hide_actionbar", false);
        titleView = findViewById(R.id.common_web_title);
        findViewById(R.id.common_web_title_layout).setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
        findViewById(R.id.common_web_back).setOnClickListener(this);
        findViewById(R.id.common_web_close).setOnClickListener(this);
        if (!TextUtils.isEmpty(fixedTitle)) {
            titleView.setText(fixedTitle);
        }
        // The title is set before this check, but with no URL the activity closes without opening
        // a page.
        if (TextUtils.isEmpty(url)) {
            BookLogger.e(TAG, "web url is empty");
            finish();
            return;
        }
        openPage(url);
    }

    /**
     * Opens url as a new page on top of the current one.
     */
    public void openPage(String url) {
        // The tag counts the back stack entries at call time; with two entries the new page is
        // tagged page2.
        String tag = "page" + getSupportFragmentManager().getBackStackEntryCount();
        // The root page is not put on the back stack, so going back from it leaves the activity
        // instead of showing an empty container.
        boolean first = getSupportFragmentManager().findFragmentById(R.id.common_web_fragment_container) == null;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_web_fragment_container, NewDsWebViewFragment.newInstance(url, hideActionBar), tag);
        if (!first) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the state is saved, as when a page asks for a new page while the
        // activity is stopped; such a commit is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called from a page's loadFinish; only the page in the container may set the title, and only
     * when no fixed title was given and its title is non-empty.
     */
    void onPageTitleChanged(NewDsWebViewFragment fragment) {
        if (TextUtils.isEmpty(fixedTitle) && fragment == currentPage() && !TextUtils.isEmpty(fragment.getPageTitle())) {
            titleView.setText(fragment.getPageTitle());
        }
    }

    /**
     * Null when the container is empty or holds another kind of fragment.
     */
    private NewDsWebViewFragment currentPage() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.common_web_fragment_container);
        return fragment instanceof NewDsWebViewFragment ? (NewDsWebViewFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        // The press reaches super only when there is no page or its web view cannot go back.
        NewDsWebViewFragment page = currentPage();
        if (page != null && page.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void callNativePay(int price, String orderid) {
        BookLogger.e(TAG, "callNativePay price=" + price + " orderid=" + orderid);
    }

    @Override
    public void callWxamp(String orginId, String path, int type) {
        WeChatSDKUtil.Companion.openWeMiniProgram(orginId, path, type);
    }

    /** 点击处理的实际逻辑，由切面闭包调用 */
    static final void onClick_aroundBody0(DsWebViewMultipleActivity activity, View v, JoinPoint point) {
        // The back button acts like the system back press, while close finishes the activity at
        // once, however many pages are stacked.
        if (v.getId() == R.id.common_web_back) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.common_web_close) {
            activity.finish();
        }
    }

    /** 经 AspectOnClick 切面分发点击事件 */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The array holds this, v and the join point in the order of onClick_aroundBody0's
            // parameters; the advice decides whether that body runs.
            Object[] state = {this, v, point};
            click.aroundSetOnClick(new DsWebViewMultipleActivityAjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Click tracking runs after the advice returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without declaring it; the
     * RuntimeException return type lets callers write throw rethrow(...) so the catch block ends
     * there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
