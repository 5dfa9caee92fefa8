/*
 * Moves an image view from its laid-out place onto the centre of a target view, hides it, then
 * calls back. Positions and scale are measured in window coordinates at call time, so both views
 * must already be laid out.
 */
package com.garrora.publish.course.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/** Shrinks the taken photo from full size into the submit icon, then reports the end. */
public class PhotoAnimatorHelper {

    public interface PhotoAnimatorListener {
        void onAnimatorEnd();
    }

    public void startAnimator(Activity activity, Uri uri, ImageView photoView, View target, PhotoAnimatorListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        photoView.setImageURI(uri);
        photoView.setVisibility(View.VISIBLE);
        // Earlier scale and translation are cleared first, so a repeated call starts from the
        // untransformed view and not from where the last run ended.
        photoView.setScaleX(1f);
        photoView.setScaleY(1f);
        photoView.setTranslationX(0f);
        photoView.setTranslationY(0f);
        int[] from = new int[2];
        int[] to = new int[2];
        photoView.getLocationInWindow(from);
        target.getLocationInWindow(to);
        // This is a centre-to-centre offset, which fits the default centre pivot, so scaling does
        // not move the point where the centres meet.
        float dx = to[0] + target.getWidth() / 2f - (from[0] + photoView.getWidth() / 2f);
        float dy = to[1] + target.getHeight() / 2f - (from[1] + photoView.getHeight() / 2f);
        // A 100 px target over a 1000 px photo gives 0.1. A 20 px target gives 0.02, which is
        // raised to the 0.05 floor.
        float scale = photoView.getWidth() == 0 ? 0.1f : Math.max(0.05f, (float) target.getWidth() / photoView.getWidth());
        photoView.animate().translationX(dx).translationY(dy).scaleX(scale).scaleY(scale).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's animator is reused, so the listener is cleared to keep it
                        // from firing on later animations of the same view.
                        photoView.animate().setListener(null);
                        photoView.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAnimatorEnd();
                        }
                    }
                }).start();
    }
}
