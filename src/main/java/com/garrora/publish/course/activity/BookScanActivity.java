/*
 * Runs a camera QR scanner and a pick-from-album decoder that both feed one result handler.
 * onCreate builds a ScanHelp with continuous scanning, a centred bounding box and a logger, picks
 * the engine from a cloud-config number, and inserts the scanner's view into the parent layout;
 * each lifecycle callback is then forwarded to that same ScanHelp. Camera hits arrive in
 * onScanResult through the callback interface. Album images come back in onActivityResult, are
 * decoded with HMS ScanUtil and reach the same onScanResult. A result either opens a courseware
 * test screen, opens the result page and closes this screen, or resumes scanning after a delay.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.book.matisse.Matisse;
import com.garrora.publish.base.scan.ILogger;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.base.scan.ScanHelp;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.web.utils.MediaOpenHelper;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.camera.BookCameraHelper;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/course/BookScanActivity")
public class BookScanActivity extends BaseActivity implements View.OnClickListener, OnScanResultCallBack {
    // onClick 的切面连接点信息
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = createOnClickStaticPart();

    ConstraintLayout zxingScanParent;
    private final String TAG = getClass().getSimpleName();
    private View closeLayout;
    private ImageView chooseImage;

    private final long scan_wait_time = 2000L;
    /**
     * Created in onCreate; every lifecycle forward below null-checks it, so a callback arriving
     * while it is unset does nothing.
     */
    private ScanHelp mScanHelp;

    private final Runnable mResumeScanRunnable = new Runnable() {
        @Override
        public void run() {
            mScanHelp.resumeContinuouslyScan();
        }
    };

    private static JoinPoint.StaticPart createOnClickStaticPart() {
        Factory factory = new Factory("BookScanActivity.java", BookScanActivity.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.activity.BookScanActivity",
                        "android.view.View", "v", "", "void"), 221);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_scan;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Continuous scanning keeps the camera decoding after a hit; onScanResult pauses it itself
        // and then either leaves the screen or resumes it. Log messages at the RELEASE level go to
        // info logging, and all others go to debug.
        ScanConfig config = new ScanConfig.Builder().setContinuouslyScan(true).setBoundingBox(getScanRect()).setLogger(new ILogger() {
            @Override
            public void log(Integer level, String msg, Object... car) {
                if (level == ILogger.LEVEL.Companion.getRELEASE()) {
                    BookLogger.i(msg);
                } else {
                    BookLogger.d(msg);
                }
            }
        }).build();


        // The cloud-config value becomes the engine number passed to ScanHelp. It must be a
        // decimal integer string, or Integer.parseInt throws NumberFormatException and onCreate
        // fails.
        String zxingWebUrl = BookCloudControlManager.getInstance.getScanType();

        BookLogger.d(TAG, "当前扫码引擎" + zxingWebUrl);
        mScanHelp = new ScanHelp(this, ContextManager.getApplication(), Integer.parseInt(zxingWebUrl), config);
        View contentView = mScanHelp.createScanView();
        mScanHelp.onCreate(savedInstanceState);
        mScanHelp.setOnScanResultCallBack(this);

        ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Index 0 places the scanner view beneath the parent's existing children, so they are
        // drawn over the camera preview. If either the parent or the view is missing, nothing is
        // attached.
        if (zxingScanParent != null && contentView != null) {
            zxingScanParent.addView(contentView, 0, mLayoutParams);
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        initView();
    }

    private void initView() {
        // Both buttons route to onClick on this activity. zxingScanParent must be non-null by the
        // time onCreate reaches addView, or the scanner view is never shown.
        closeLayout = findViewById(R.id.scan_close_iv);
        closeLayout.setOnClickListener(this);

        chooseImage = findViewById(R.id.iv_scan_choose_local);
        chooseImage.setOnClickListener(this);
        zxingScanParent = findViewById(R.id.fl_zxing_parent);
    }

    private void initCaptureHelper() {
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mScanHelp != null) {
            mScanHelp.onStart();
        }
    }

    /**
     * Returns a 300dp square centred on the screen, in pixels. The dp size is converted and
     * truncated before halving. For example, width 1080, height 2340 and density 3 give a
     * half-side of 450 and a box of left 90, right 990, top 720, bottom 1620. With density 2.625
     * the side truncates from 787.5 to 787 and the half-side to 393.
     */
    private Rect getScanRect() {


        float densityDpi = getResources().getDisplayMetrics().density;

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        //扫码区域：屏幕中心 300dp 见方
        rect.left = screenWidth / 2 - (int) (300 * densityDpi) / 2;
        rect.right = screenWidth / 2 + (int) (300 * densityDpi) / 2;
        rect.top = screenHeight / 2 - (int) (300 * densityDpi) / 2;
        rect.bottom = screenHeight / 2 + (int) (300 * densityDpi) / 2;
        return rect;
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
        ThreadUtils.getMainHandler().removeCallbacks(mResumeScanRunnable);
        if (mScanHelp != null) {
            mScanHelp.onDestroy();
        }
    }


    // 点击事件交由 AspectOnClick 切面处理，再上报神策点击事件
    @Override
    public void onClick(View v) {
        try {
            // The closure gets activity, view and join point in this order, and
            // BookScanOnClickClosure.run unpacks them by index. handleOnClick runs only when the
            // aspect runs that closure.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSetOnClick(new BookScanOnClickClosure(args).linkClosureAndJoinPoint(69648));
            // Click tracking runs after the aspect call returns normally, whether or not the
            // closure was run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as it is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The two id checks are independent ifs, so a view matching neither id does nothing.
     */
    static final void handleOnClick(BookScanActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.scan_close_iv) {
            activity.finish();
        }

        if (v.getId() == R.id.iv_scan_choose_local) {
            activity.selectImage();
        }
    }

    // 不经包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The declared
        // RuntimeException return only lets callers write throw before the call so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    private void recognizeQRCodeFromImage(Bitmap bitmap) {
        // Only QR codes are searched for in the picked image.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
        processScannedCodes(Arrays.asList(hmsScans));
    }

    private void processScannedCodes(List<HmsScan> hmsScans) {
        // Each non-empty decoded value is passed to onScanResult in turn, so an image holding
        // several codes can route or show a toast more than once. Empty values are skipped
        // silently, and an empty list shows the not-recognised toast.
        if (ObjectUtils.isNotEmpty(hmsScans)) {
            for (HmsScan hmsScan : hmsScans) {
                //获取信息内容
                String scanResultString = hmsScan.getOriginalValue();
                if (ObjectUtils.isNotEmpty(scanResultString)) {
                    onScanResult(scanResultString);
                    BookLogger.i(TAG, "HW-识别到信息: " + scanResultString);
                }
            }
        } else {
            ToastUtils.show("未识别到信息");
            BookLogger.e(TAG, "HW-未识别到信息");
        }
    }


    private void selectImage() {
        // Storage read and write permissions are requested before the album opens. On denial the
        // album stays closed and permissionFailure gets the denied list, plus the never-ask list
        // only in the ask-never-again case.
        PermissionUtils.requestPermission(
                this,
                new PermissionUtils.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {//同意授权
                        BookCameraHelper bookCameraHelper = new BookCameraHelper();
                        bookCameraHelper.openAlbum(BookScanActivity.this, 1);

                        PaiPiTrackUtil.clickQRPhotoAlbum();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {//用户拒绝了授权
                        PermissionUtils.permissionFailure(permissions, null, BookScanActivity.this);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionsNeverAsk) {//用户拒绝了授权并且不再提醒
                        PermissionUtils.permissionFailure(permissions, permissionsNeverAsk, BookScanActivity.this);
                    }
                },
                false,
                false,
                new String[]{PermissionStr.READ_EXTERNAL_STORAGE,
                        PermissionStr.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onScanResult(@Nullable String rawResult) {

        // Camera scanning is paused first, so no further results arrive while this one is handled;
        // only the rejected branch below turns it back on.
        if (mScanHelp != null) {
            mScanHelp.pauseContinuouslyScan();
        }
        BookLogger.i(TAG, "二维码识别内容：" + rawResult);
        // The courseware test check comes before the rule check. A matching value opens the
        // classroom screen even if it would fail the rule, and this screen stays open with
        // scanning paused.
        boolean courseWareUrl = BookCloudControlManager.getInstance.isScanCocosTestUrl(rawResult);
        if (courseWareUrl) {
            BookLogger.i(TAG, "courseWareUrl==:" + rawResult);

            // 开发测试课件入口
            ARouter.getInstance()
                    .build("/mk/ClassroomActivity")
                    .withString("key_json_config", rawResult)
                    .withString("key_scene_type", "1")
                    .withString("key_my_works", "")
                    .navigation();
            return;
        }

        //校验扫码结果是否符合规则
        if (!TextUtils.isEmpty(rawResult) && BookCloudControlManager.getInstance.isScanRuleCheck(rawResult)) {

            // Accepted values open the result page with the raw text and the H5 scan URL, and then
            // this screen finishes.
            Intent intentWebview = new Intent();
            intentWebview.putExtra("san_result", rawResult);
            BookLogger.i(TAG, "rawResult== " + rawResult);

            ARouter.getInstance().build("/course/BookScanResultMainActivity")
                    .withString("san_result", rawResult)
                    .withString("web_url_load_key", H5WebConfig.getScanUrl())
                    .navigation();
            finish();
        } else {
            // Empty or rule-failing values show the error toast and turn continuous scanning back
            // on after 1000 ms. This gives a one-second gap before the same code can trigger
            // again.
            ThreadUtils.getMainHandler().postDelayed(mResumeScanRunnable, 1000L);
            ToastUtils.show(getResources().getString(R.string.common_scan_error_txt));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10014 with non-null data is handled, and only the first selected Uri
        // is decoded. A failed bitmap conversion ends silently.
        if (requestCode == MediaOpenHelper.REQUEST_CODE_ALBUM && ObjectUtils.isNotEmpty(data)) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (ObjectUtils.isNotEmpty(uris)) {
                Bitmap bitmap = BitmapUtils.uriToBitmap(this, uris.get(0));
                if (ObjectUtils.isNotEmpty(bitmap)) {
                    recognizeQRCodeFromImage(bitmap);
                }
            }
        }
    }
}
