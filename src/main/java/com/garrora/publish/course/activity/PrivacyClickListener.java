/*
 * Handles clicks on the privacy agreement text by routing them through AspectJ around advice. A
 * static join point that describes onClick is built once. Each click then creates a runtime join
 * point and passes a closure over listener, view and join point to AspectOnClick, which decides
 * whether onClickBody runs. onClickBody opens the shared web-view route with the privacy title and
 * the policy page. The click is then recorded by the analytics helper. Any throwable is rethrown
 * unchanged.
 */
package com.garrora.publish.course.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PrivacyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final UserRoleCheckActivity activity;

    static {
        // The static part must exist before the first click, because onClick passes it to
        // Factory.makeJP.
        initStaticPart();
    }

    // 构建 onClick 的 AspectJ 连接点描述
    private static void initStaticPart() {
        Factory factory = new Factory("UserRoleCheckActivity.java", PrivacyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.activity.PrivacyClickListener",
                        "android.view.View", "view", "", "void"), 89);
    }

    PrivacyClickListener(UserRoleCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // Whether the privacy page opens is left to AspectOnClick's aroundSetOnClick, which
            // may or may not run the closure.
            click.aroundSetOnClick(new PrivacyClickAjcClosure(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    static final void onClickBody(PrivacyClickListener listener, View view, JoinPoint point) {
        ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_title_key", listener.activity.getResources().getString(R.string.common_user_personal_info_protect_privacy)).withString("web_url_load_key", "https://cdn.app.example/docs/android_policy.html").navigation();
    }

    // 不包装直接重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type lets checked throwables escape without being
        // wrapped or declared.
        throw (T) thrown;
    }
}
