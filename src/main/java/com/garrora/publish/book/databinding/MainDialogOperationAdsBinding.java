/*
 * Holds typed references to the main_dialog_operation_ads layout: an ImageView close control and a
 * LottieAnimationView under a ConstraintLayout root. bind checks both children by ID and returns a
 * binding only when both exist.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.book.R;

/**
 * 弹窗：运营广告弹窗
 */
public final class MainDialogOperationAdsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView spreadClose;

    @NonNull
    public final LottieAnimationView spreadImage;

    private MainDialogOperationAdsBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView spreadClose,
                                          @NonNull LottieAnimationView spreadImage) {
        this.rootView = rootView;
        this.spreadClose = spreadClose;
        this.spreadImage = spreadImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainDialogOperationAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDialogOperationAdsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only contributes layout params. The
        // addView below attaches when asked and requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.main_dialog_operation_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDialogOperationAdsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // id is set before each lookup so the exception names the view that failed.
            // spread_close is checked first, so if both views are missing, only it is reported.
            id = R.id.spread_close;
            ImageView spreadClose = rootView.findViewById(id);
            if (spreadClose == null) {
                break missingId;
            }

            id = R.id.spread_image;
            LottieAnimationView spreadImage = rootView.findViewById(id);
            if (spreadImage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the root is not a ConstraintLayout,
            // even if both children were found.
            return new MainDialogOperationAdsBinding((ConstraintLayout) rootView, spreadClose,
                    spreadImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
