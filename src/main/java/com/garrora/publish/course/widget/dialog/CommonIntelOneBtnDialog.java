/*
 * Shows a dialog whose only control is a close icon. A click on it goes through onClick, which
 * builds an AspectJ join point from the class-wide static part and hands a closure to the
 * AspectOnClick around-advice. The closure holds the dialog, the view and the join point. Only
 * when the advice runs that closure does handleClick execute and dismiss the dialog. After the
 * advice returns, the click is reported to Sensors analytics.
 */
package com.garrora.publish.course.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonIntelOneBtnDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Built once in the static initializer, before any instance exists. Every onClick passes it to
     * Factory.makeJP, so it must be set before the first click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private BaseCommonOneActionListener actionListener;
    private ImageView icon_close;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CommonIntelOneBtnDialog.java", CommonIntelOneBtnDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.widget.dialog.CommonIntelOneBtnDialog",
                        "android.view.View", "v", "", "void"), 30);
    }

    public CommonIntelOneBtnDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.course_dialog_intel_onebtn);
        icon_close = (ImageView) findViewById(R.id.icon_close);
        // The dialog itself is the click listener, so every icon tap goes through onClick and the
        // advice rather than straight to handleClick.
        icon_close.setOnClickListener(this);
    }

    /**
     * Reached only through IntelOneBtnClickClosure.run, so if the advice does not proceed, the
     * dialog stays open. Clicks on any view other than the close icon do nothing, and the join
     * point argument is not read.
     */
    static final void handleClick(CommonIntelOneBtnDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.icon_close) {
            //取消不影响本地数据，直接关闭dialog即可
            dialog.dismiss();
        }
    }

    // Routes the click through the AspectOnClick around-advice, then reports it to Sensors
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The order must match the indexes IntelOneBtnClickClosure.run reads: 0 is the dialog,
            // 1 the view, 2 the join point.
            Object[] args = {this, view, point};
            click.aroundSetOnClick(new IntelOneBtnClickClosure(args).linkClosureAndJoinPoint(69648));
            // Runs after the advice returns, so the click is reported whether or not the advice
            // let handleClick run.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            // rethrow casts any throwable to an unchecked type variable, so checked throwables
            // from the advice pass through unchanged; its return type only lets this line be
            // written as a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
