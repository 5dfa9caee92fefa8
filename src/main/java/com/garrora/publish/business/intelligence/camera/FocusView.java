/*
 * Shows an animated focus indicator that starts fully transparent. beginFocus makes it visible,
 * scales it from 1.2 to 1.3 and back to 1 over 500 ms, and swaps in the finished icon. It then
 * fades the view out over 500 ms and restores the focusing icon. isFocusing is true from
 * beginFocus until the fade ends, so callers can tell whether a cycle is in progress. The scale
 * set and the fade animator are built once and reused; onDestroy cancels and drops the scale set.
 */
package com.garrora.publish.business.intelligence.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.publish.business.market.R;

public class FocusView extends AppCompatImageView {
    private AnimatorSet animSet;
    private ObjectAnimator fadeInOut;
    private boolean isFocusing = false;


    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        try {
            setImageResource(R.drawable.icon_intel_correction_icon_focusing);
            // Starts transparent, so nothing shows until the first focus animation sets alpha to
            // 1.
            setAlpha(0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFinishRes() {
        try {
            setImageResource(R.drawable.icon_intel_correction_icon_focus_finish);
            // postInvalidate requests a redraw and can be called from any thread.
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reSet() {
        try {
            setImageResource(R.drawable.icon_intel_correction_icon_focusing);
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beginFocus() {
        isFocusing = true;
        if (animSet == null) {
            // Values run 1.2, then 1.3, then 1.0, so the icon pops slightly larger before settling
            // at normal size.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1.3f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1.3f, 1f);
            animSet = new AnimatorSet();
            animSet.play(scaleX).with(scaleY);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animSet.setInterpolator(linearInterpolator);
            // Applies to both scale animators, so the whole scale step takes 500 ms.
            animSet.setDuration(500);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Makes the view visible again, since the previous cycle's fade left alpha at
                    // 0.
                    setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setFinishRes();
                    if (fadeInOut == null) {
                        // Created lazily in the first end callback and reused afterwards, so its
                        // listener is attached only once.
                        fadeInOut = ObjectAnimator.ofFloat(FocusView.this, "alpha", 1f, 0f);
                        fadeInOut.setDuration(500);
                        fadeInOut.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Restoring the focusing icon here prepares the next cycle, and
                                // clearing the flag marks this one finished.
                                reSet();
                                isFocusing = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    fadeInOut.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            // Cancelling the scale set first runs its end callback, which starts the fade. The
            // check below then cancels that fade, and its end callback restores the focusing icon
            // before the restart.
            if (animSet.isRunning())
                animSet.cancel();

            if (fadeInOut != null && fadeInOut.isRunning()) {
                fadeInOut.cancel();
            }
        }
        isFocusing = true;
        animSet.start();
    }

    public void onDestroy() {
        if (animSet != null) {
            try {
                animSet.cancel();
                animSet.removeAllListeners();
                // With the set nulled, a later beginFocus builds a new set and a new listener.
                animSet = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isFocusing() {
        return isFocusing;
    }
}
