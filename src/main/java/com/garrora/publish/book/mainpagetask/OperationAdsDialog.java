/*
 * Shows a dimmed dialog holding an animation view and a close button, and passes taps to a
 * BaseCommonActionListener: the close button goes to onClickLeft and the animation view goes to
 * onClickRight. Each tap enters onClick, which builds a join point and hands a closure over
 * {dialog, view, join point} to the AspectOnClick around advice. That closure, when run, calls
 * onClick_aroundBody0, which picks the listener method by view id. After the advice returns, the
 * tap is reported to SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.book.mainpagetask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.book.R;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.utils.DeviceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class OperationAdsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit in the static initializer, so it is ready before any click builds
     * a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private ImageView closeIv;
    private LottieAnimationView spreadImage;

    private BaseCommonActionListener actionListener;

    static {
        ajc$preClinit();
    }

    // AspectJ 织入的 onClick 切点
    private static void ajc$preClinit() {
        Factory factory = new Factory("OperationAdsDialog.java", OperationAdsDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.book.mainpagetask.OperationAdsDialog",
                        "android.view.View", "v", "", "void"), 53);
    }

    /**
     * This constructor never calls initView, so the dialog gets no content view and no click
     * listeners.
     */
    public OperationAdsDialog(Context context) {
        super(context);
    }

    public OperationAdsDialog(Context context, BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        // The height keeps an 860:750 ratio to the screen width. For example, width 1080 gives
        // 1080 * 860 / 750 = 1238 after integer division. Multiplying before dividing avoids
        // losing precision.
        initView(DeviceUtil.getScreenW(context), DeviceUtil.getScreenW(context) * 860 / 750);
    }


    public OperationAdsDialog(Context context, int width, int height, BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        initView(width, height);
    }



    private void initView(int width, int height) {
        getWindow().setDimAmount(0.6f);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.main_dialog_operation_ads);
        spreadImage = findViewById(R.id.spread_image);
        spreadImage.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = spreadImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        spreadImage.setLayoutParams(layoutParams);
        closeIv = findViewById(R.id.spread_close);

        closeIv.setOnClickListener(this);

    }

    /**
     * Static, so the dialog comes in as a parameter. Ids other than the two handled are ignored.
     * With a null listener a tap does nothing, and the dialog is never dismissed here.
     */
    static final void onClick_aroundBody0(OperationAdsDialog dialog, View v, JoinPoint point) {
        if (v.getId() == R.id.spread_close) {
            if (dialog.actionListener != null) {
                dialog.actionListener.onClickLeft(dialog);
            }
        } else if (v.getId() == R.id.spread_image) {
            if (dialog.actionListener != null) {
                dialog.actionListener.onClickRight(dialog);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] os = {this, v, point};
            click.aroundSetOnClick(new AjcClosure1(os).linkClosureAndJoinPoint(69648));
            // This runs only after the advice returns normally. If it throws, tracking is skipped
            // and the throwable is rethrown.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is erased, so the cast does not check anything, and the original throwable propagates
     * unchanged even if it is a checked exception. The RuntimeException return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Stores the array {dialog, view, join point} passed to its constructor. When run, it ignores its
     * argument and replays that stored array into OperationAdsDialog.onClick_aroundBody0, then returns
     * null.
     */
    public static class AjcClosure1
      extends AroundClosure
    {
      public AjcClosure1(Object[] args)
      {
        super(args);
      }
      
      public Object run(Object[] args)
      {
        OperationAdsDialog.onClick_aroundBody0((OperationAdsDialog)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
      }
    }

}
