/*
 * Shows a dialog that loops a PAG animation and offers a close icon and an explain link. Both
 * clicks follow the same route: onClick wraps the dialog, view and join point in a
 * PhotosOneBtnClickClosure for the AspectOnClick around-advice, then reports to Sensors.
 * handleClick, reached only through that closure, stops the animation and dismisses on close. On
 * explain, it forwards the dialog to the optional listener given to the constructor.
 */
package com.garrora.publish.course.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class CommonPhotosOneBtnDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set once in the static initializer and shared by every instance's onClick.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Stays null when the one-argument constructor is used; handleClick then ignores explain
     * clicks.
     */
    private BaseCommonOneActionListener actionListener;
    private TextView photo_tips_tv;
    private TextView photo_tips_1_tv;
    private ImageView icon_close;
    private TextView tv_explain;
    private PAGView pagView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CommonPhotosOneBtnDialog.java", CommonPhotosOneBtnDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.widget.dialog.CommonPhotosOneBtnDialog",
                        "android.view.View", "v", "", "void"), 69);
    }

    public CommonPhotosOneBtnDialog(Context context) {
        super(context);
        initView();
    }

    public CommonPhotosOneBtnDialog(Context context, BaseCommonOneActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.course_dialog_photos_onebtn);
        photo_tips_tv = (TextView) findViewById(R.id.photo_tips_tv);
        photo_tips_1_tv = (TextView) findViewById(R.id.photo_tips_1_tv);
        icon_close = (ImageView) findViewById(R.id.icon_close);
        icon_close.setOnClickListener(this);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        tv_explain.setOnClickListener(this);

        pagView = findViewById(R.id.gif);
        // Loads the animation from the app's assets each time a dialog is built, using the context
        // held by BaseDialog.
        PAGFile pagFile = PAGFile.Load(this.context.getAssets(), "file_pag/camera_notice.pag");
        pagView.setComposition(pagFile);
        // In libpag a repeat count of 0 loops the animation endlessly, which is why the close path
        // calls stop before dismissing.
        pagView.setRepeatCount(0);
        pagView.play();
    }

    static final void handleClick(CommonPhotosOneBtnDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.icon_close) {
            dialog.pagView.stop();
            //取消不影响本地数据，直接关闭dialog即可
            dialog.dismiss();
        } else if (id == R.id.tv_explain) {
            // The explain click leaves the dialog open. Closing it is up to the listener, which
            // receives the dialog as its argument.
            BaseCommonOneActionListener actionListener = dialog.actionListener;
            if (actionListener != null) {
                actionListener.onCenterClick(dialog);
            }
        }
    }

    // Routes the click through the AspectOnClick around-advice, then reports it to Sensors
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The order must match the indexes PhotosOneBtnClickClosure.run reads: dialog, view,
            // join point.
            Object[] args = {this, view, point};
            click.aroundSetOnClick(new PhotosOneBtnClickClosure(args).linkClosureAndJoinPoint(69648));
            // Sent after the advice returns, whether or not handleClick ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick unchanged through the
            // unchecked cast in rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
