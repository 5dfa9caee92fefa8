/*
 * Shows a full-screen camera scanner and returns the first non-empty scan result to the calling
 * activity. onCreate builds a continuous-scan config with a centred square bounding box, creates a
 * ScanHelp for the engine chosen by cloud config, and inserts the helper's view beneath the
 * container's other children. Each lifecycle callback is then forwarded to that helper. A scan
 * result pauses scanning; a non-empty result is set as RESULT_OK under the "result" extra and the
 * activity finishes. Clicks pass through the AspectOnClick around advice, which reaches the close
 * handler through the nested AjcClosure1.
 */
package com.garrora.publish.monkeybook.main.activity;

import android.app.Activity;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.base.scan.ScanHelp;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 课程扫码页
 */
@Route(path = "/mk/CourseScanActivity")
public class CourseScanActivity extends BaseActivity implements View.OnClickListener, OnScanResultCallBack {

    /**
     * Static join-point description for onClick. It is built once in the static initializer and
     * used on every click to create a JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private final String TAG = getClass().getSimpleName();

    private ScanHelp mScanHelp;
    private View closeLayout;
    ConstraintLayout zxingScanParent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CourseScanActivity.java", CourseScanActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.monkeybook.main.activity.CourseScanActivity",
                        "android.view.View", "v", "", "void"), 136);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.mk_course_scan_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScanConfig config = new ScanConfig.Builder()
                .setContinuouslyScan(true)
                .setBoundingBox(getScanRect())
                .build();

        // The cloud-config scan type must be a numeric string. Integer.parseInt below throws
        // NumberFormatException otherwise, and the activity fails in onCreate.
        String scanType = BookCloudControlManager.getInstance.getScanType();
        BookLogger.d(TAG,"当前扫码引擎"+scanType);
        mScanHelp = new ScanHelp(this, ContextManager.getApplication(),Integer.parseInt(scanType), config);
        View scanView = mScanHelp.createScanView();
        mScanHelp.onCreate(savedInstanceState);
        mScanHelp.setOnScanResultCallBack(this);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The scanner view is attached only when the container was found and the helper produced a
        // view. Index 0 places it behind the container's other children.
        if (zxingScanParent != null && scanView != null) {
            zxingScanParent.addView(scanView, 0, params);
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        initView();
    }


    private void initView() {
        closeLayout = findViewById(R.id.scan_close_iv);
        closeLayout.setOnClickListener(this);
        zxingScanParent = findViewById(R.id.fl_zxing_parent);

    }


    /**
     * 获取扫描范围
     */
    private Rect getScanRect() {
        // The box is a 300dp square centred on the screen. For example, density 3 on a 1080x1920
        // screen gives size 900 and the rect left 90, top 510, right 990, bottom 1410.
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int size = (int) (density * 300);
        Rect rect = new Rect();
        rect.left = width / 2 - size / 2;
        rect.right = width / 2 + size / 2;
        rect.top = height / 2 - size / 2;
        rect.bottom = height / 2 + size / 2;
        return rect;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is only assigned in onCreate, so each lifecycle forward checks it for null
        // first.
        if (mScanHelp != null) {
            mScanHelp.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScanHelp != null) {
            mScanHelp.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mScanHelp != null) {
            mScanHelp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScanHelp != null) {
            mScanHelp.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScanHelp != null) {
            mScanHelp.onDestroy();
        }
    }

    /**
     * The click body behind the aspect. Only the close button acts: it finishes without setting a
     * result, so the caller receives RESULT_CANCELED.
     */
    static final void onClick_aroundBody0(CourseScanActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.scan_close_iv) {
            activity.finish();
        }
    }

    // click handling is routed through the AspectOnClick aspect before the real body runs
    @Override
    public void onClick(View v) {
        // Builds a join point and wraps this, the view and the join point in a closure for the
        // around advice, which decides whether the body runs. The click is then reported to
        // analytics. Any Throwable is rethrown unchanged.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] os = {this, v, point};
            click.aroundSetOnClick(new AjcClosure1(os).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onScanResult(String result) {
        // Continuous scanning is paused on every callback, including one with an empty result.
        if (null != mScanHelp) {
            mScanHelp.pauseContinuouslyScan();
        }
        // Only a non-empty result is returned to the caller.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. The cast to T is erased, and
     * the declared RuntimeException return lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps the activity, the clicked view and the join point for the AspectOnClick around advice. run
     * unpacks them from state, calls onClick_aroundBody0 and returns null.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            CourseScanActivity.onClick_aroundBody0((CourseScanActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
