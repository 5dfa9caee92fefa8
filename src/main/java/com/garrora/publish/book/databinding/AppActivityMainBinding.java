/*
 * Holds typed references to the views of the app_activity_main layout: a ConstraintLayout root
 * with a ViewStub, a FrameLayout and two ImageViews. Callers inflate or bind once and then reach
 * each child through the public final fields instead of repeated lookups. A layout that lacks any
 * of the four IDs fails at bind time rather than later.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * 启动图
 */
public final class AppActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewStub adCover;

    @NonNull
    public final FrameLayout flDialogBg;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivSplash;

    private AppActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub adCover,
                                   @NonNull FrameLayout flDialogBg, @NonNull ImageView ivLogo,
                                   @NonNull ImageView ivSplash) {
        this.rootView = rootView;
        this.adCover = adCover;
        this.flDialogBg = flDialogBg;
        this.ivLogo = ivLogo;
        this.ivSplash = ivSplash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here and adds the root itself below, so the parent still supplies layout
        // params. The parent must be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.app_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // Each lookup stores its ID in id before searching, so after a break the message names
            // exactly the view that was missing.
            id = R.id.ad_cover;
            ViewStub adCover = rootView.findViewById(id);
            if (adCover == null) {
                break missingId;
            }

            id = R.id.fl_dialog_bg;
            FrameLayout flDialogBg = rootView.findViewById(id);
            if (flDialogBg == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivSplash;
            ImageView ivSplash = rootView.findViewById(id);
            if (ivSplash == null) {
                break missingId;
            }

            // The root is cast, so bind throws ClassCastException if the given view is not a
            // ConstraintLayout.
            return new AppActivityMainBinding((ConstraintLayout) rootView, adCover, flDialogBg,
                    ivLogo, ivSplash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
