/*
 * Builds the flashlight toggle for the photo-taking screen, plus a pulsing overlay that prompts
 * the user when the scene is dark. A click on the lamp icon flips a local on/off flag, swaps the
 * icon and reports the new state through the shared ITakeViewCallBack. A brightness report decides
 * whether the overlay is shown and animated. The overlay only pulses while the flash flag is off
 * and the lamp icon is visible. The flag is changed only by clicks and resetLightStatus.
 */
package com.garrora.ssw.lib.search.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;

public class LampLightView extends FrameLayout {
    private final ImageView lampLight;
    /**
     * Overlay image whose alpha property is animated to make the pulse. It is hidden again when
     * the scene is no longer dark.
     */
    private final ImageView alpha;

    /**
     * Built lazily on the first startLightAnim call and reused after that, so the animators are
     * created once per view.
     */
    private AnimatorSet animSet;
    /**
     * Local record of whether the flash was last switched on from this view. resetLightStatus
     * clears it without notifying the callback.
     */
    private boolean mFlashLightState;
    private ITakeViewCallBack callBack;

    public LampLightView(@NonNull Context context) {
        this(context, null);
    }

    public LampLightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LampLightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.ssw_photo_lamplight_view, this);
        lampLight = view.findViewById(R.id.lamplight);
        alpha = view.findViewById(R.id.alpha);
        lampLight.setOnClickListener(v -> {
            // With no callback set, a click is only tracked, so the flag and icon stay unchanged
            // until setCallBack is called.
            if (callBack == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mFlashLightState = !mFlashLightState;
            if (mFlashLightState) {
                lampLight.setImageResource(R.drawable.ssw_ic_light_on);
            } else {
                lampLight.setImageResource(R.drawable.ssw_ic_light_off);
            }
            callBack.turnLight(mFlashLightState);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A dark report shows and starts the pulse only while the flash is off. A bright report hides
     * the overlay but does not cancel animSet.
     */
    public void onBrightnessCallback(boolean dark) {
        if (dark) {
            if (!mFlashLightState) {
                alpha.setVisibility(VISIBLE);
                startLightAnim();
            }
        } else {
            alpha.setVisibility(GONE);
        }
    }

    /**
     * Restores the off icon and flag without calling turnLight, so the caller must switch the real
     * light off itself if needed.
     */
    public void resetLightStatus() {
        lampLight.setImageResource(R.drawable.ssw_ic_light_off);
        mFlashLightState = false;
    }


    private void startLightAnim() {
        // A hidden lamp icon means no prompt, so any running pulse is cancelled and the overlay
        // hidden instead of started.
        if (lampLight.getVisibility() != VISIBLE) {
            if (animSet != null) {
                animSet.cancel();
            }
            alpha.setVisibility(GONE);
            return;
        }
        if (animSet == null) {
            // Two animators on the same alpha property run together, one rising 0 to 0.9 and one
            // falling 0.9 to 0, each reversing forever. setDuration(800) sets every child to 800
            // ms per pass.
            ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(alpha, "alpha", 0f, 0.9f);
            alphaAnim1.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim1.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(alpha, "alpha", 0.9f, 0f);
            alphaAnim2.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim2.setRepeatMode(ValueAnimator.REVERSE);

            animSet = new AnimatorSet();
            animSet.play(alphaAnim1).with(alphaAnim2);
            animSet.setDuration(800);
        }

        animSet.start();
    }

    public ImageView getLampLight() {
        return lampLight;
    }

    public void setCallBack(ITakeViewCallBack callBack) {
        this.callBack = callBack;
    }
}
