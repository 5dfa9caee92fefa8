/*
 * Second-level settings screen with an account log-off entry and a back control. onViewCreate
 * binds both views, and their clicks go through the AspectOnClick aspect, via
 * AjcClosure1, into onClick_aroundBody0. That method either opens the
 * log-off web page in the DsWebViewActivity route or finishes the activity.
 */
package com.garrora.publish.business.main.activity.site;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 二级设置页面
 * */
@Route(path = "/user/BookSiteSecondActivity")
public class BookSiteSecondActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static join point for onClick, set by the static initializer before any click can read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private View accountLogOffV;
    private View backView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // The static part names this class and describes the public void onClick(View v) method.
        ajc$tjp_0 = (factory = new Factory("BookSiteSecondActivity.java", BookSiteSecondActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.garrora.publish.business.main.activity.site.BookSiteSecondActivity", "android.view.View", "v", "",
                "void"), 44);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_site_second;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        accountLogOffV =  findViewById(R.id.account_log_off);
        accountLogOffV.setOnClickListener(this);
        backView = findViewById(R.id.common_web_close_view_layout);
        backView.setOnClickListener(this);
    }

    /** 点击处理的实际逻辑，由切面闭包调用 */
    static final void onClick_aroundBody0(BookSiteSecondActivity activity, View v, JoinPoint point) {
        // The log-off URL is read from H5WebConfig.getDestoryAccountUrl() on each click and passed
        // under "web_url_load_key". Views with other ids get no action.
        if (v.getId()==R.id.account_log_off){
            ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", H5WebConfig.getDestoryAccountUrl())
                    .navigation();
        }else if(v.getId()==R.id.common_web_close_view_layout){
            activity.finish();
        }
    }

    /** 经 AspectOnClick 切面分发点击事件 */
    @Override
    public void onClick(View v) {
        // Same dispatch as the first settings page: the state order {activity, view, point} must
        // match the indexes the closure reads. AspectOnClick.aroundSetOnClick decides whether the
        // handler runs, and tracking follows.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] os = {this, v, point};
            click.aroundSetOnClick(new AjcClosure1(os).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen sends no requests of its own.
        return null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Around closure carrying the activity, clicked view and join point in its state array; run
     * ignores its argument and calls BookSiteSecondActivity.onClick_aroundBody0 with them.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            BookSiteSecondActivity.onClick_aroundBody0((BookSiteSecondActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
