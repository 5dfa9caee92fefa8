/*
 * Runs a small tools screen with an upload button and a close button, both served by this activity
 * as their click listener. Each click builds an AspectJ join point and a FixToolsClickClosure
 * holding {activity, view, join point}, hands it to the AspectOnClick aspect, and the closure's
 * run calls the static handleClick. handleClick either opens an upload confirmation dialog, whose
 * left button calls ThirdInit.uploadAllFiles(true), or finishes the activity. The dialog is kept
 * in a field so onDestroy can dismiss it.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.dialog.BookAlertDialog;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.third.ThirdInit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/BookFixToolsActivity")
public class BookFixToolsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once by the static initializer, before any instance exists, so onClick can always pass
     * it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    private TextView upload;

    /**
     * Replaced on every upload click, so onDestroy only dismisses the dialog created most
     * recently.
     */
    private BookAlertDialog logUploadDialog;

    private View about_close_iv;

    // Static join point describing the onClick execution, handed to AspectOnClick
    private static void initStaticParts() {
        Factory factory = new Factory("BookFixToolsActivity.java", BookFixToolsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.activity.BookFixToolsActivity",
                        "android.view.View", "v", "", "void"), 49);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_fixtools;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        upload = findViewById(R.id.upload);
        about_close_iv = findViewById(R.id.about_close_iv);
        // Both views share this listener, and handleClick tells them apart by view id.
        upload.setOnClickListener(this);
        about_close_iv.setOnClickListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Static, so it takes the activity explicitly when the closure calls it; a view whose id
     * matches neither button does nothing.
     */
    static final void handleClick(BookFixToolsActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.upload){
            activity.popUploadLogDialog();
        }else if (v.getId() == R.id.about_close_iv){
            activity.finish();
        }
    }

    // The click is routed through the AspectOnClick aspect, which runs handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = {this, v, point};
            // The array order {this, v, point} must match the indices FixToolsClickClosure.run
            // casts from.
            click.aroundSetOnClick(new FixToolsClickClosure(args).linkClosureAndJoinPoint(69648));
            // Runs only after the aspect call returns normally; if the aspect throws, the
            // throwable skips this and goes to the catch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the aspect unchanged, including checked ones that
            // onClick cannot declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 确认是否同意上传
     */
    private void popUploadLogDialog() {
        // The left action starts the upload and then dismisses; the right action only dismisses.
        logUploadDialog = new BookAlertDialog(this, false, new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                ThirdInit.uploadAllFiles(true);
                dialog.dismiss();
            }

            @Override
            public void onClickRight(Dialog dialog) {
                dialog.dismiss();
            }
        });
        logUploadDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (logUploadDialog != null && !logUploadDialog.isShowing()){
            logUploadDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from staying attached to a
        // destroyed activity.
        if (logUploadDialog != null){
            logUploadDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
