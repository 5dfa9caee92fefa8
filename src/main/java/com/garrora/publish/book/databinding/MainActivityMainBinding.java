/*
 * Holds typed references to the fourteen child views of the main_activity_main layout, including
 * the tab layout, the IScrollViewPager, a Lottie animation view, and the coupon-bar and tip views.
 * inflate creates the layout and delegates to bind, which resolves every child in one pass and
 * builds the binding only if all of them are found. Callers then use the public fields directly,
 * and getRoot returns the ConstraintLayout root that was passed to bind.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.book.R;
import com.garrora.publish.common.views.IScrollViewPager;

/**
 * 主页
 */
public final class MainActivityMainBinding implements ViewBinding {
    /**
     * The layout root is kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout bkMainTabLayout;

    /**
     * Typed as IScrollViewPager, so bind fails with ClassCastException rather than
     * NullPointerException if the view with this ID is of another class.
     */
    @NonNull
    public final IScrollViewPager bkMainViewPager;

    @NonNull
    public final Button btText;

    @NonNull
    public final ConstraintLayout clCenterTipsTop;

    @NonNull
    public final ConstraintLayout clHomeTrips;

    /**
     * A LottieAnimationView, so the layout must declare this ID with that class or a subclass of
     * it.
     */
    @NonNull
    public final LottieAnimationView ivCenterCircle;

    @NonNull
    public final ImageView ivCouponClose;

    @NonNull
    public final ImageView ivHomeTabCenterClose;

    @NonNull
    public final ImageView ivHomeTripsBottom;

    @NonNull
    public final LinearLayout llCouponBar;

    @NonNull
    public final TextView tvCenterTrips;

    @NonNull
    public final TextView tvCouponGet;

    @NonNull
    public final TextView tvCouponTitle;

    /**
     * Declared as a plain View, so a view of any class with this ID satisfies bind.
     */
    @NonNull
    public final View tvHomeTabDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private MainActivityMainBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TabLayout bkMainTabLayout, @NonNull IScrollViewPager bkMainViewPager,
                                    @NonNull Button btText, @NonNull ConstraintLayout clCenterTipsTop,
                                    @NonNull ConstraintLayout clHomeTrips, @NonNull LottieAnimationView ivCenterCircle,
                                    @NonNull ImageView ivCouponClose, @NonNull ImageView ivHomeTabCenterClose,
                                    @NonNull ImageView ivHomeTripsBottom, @NonNull LinearLayout llCouponBar,
                                    @NonNull TextView tvCenterTrips, @NonNull TextView tvCouponGet,
                                    @NonNull TextView tvCouponTitle, @NonNull View tvHomeTabDivider) {
        this.rootView = rootView;
        this.bkMainTabLayout = bkMainTabLayout;
        this.bkMainViewPager = bkMainViewPager;
        this.btText = btText;
        this.clCenterTipsTop = clCenterTipsTop;
        this.clHomeTrips = clHomeTrips;
        this.ivCenterCircle = ivCenterCircle;
        this.ivCouponClose = ivCouponClose;
        this.ivHomeTabCenterClose = ivHomeTabCenterClose;
        this.ivHomeTripsBottom = ivHomeTripsBottom;
        this.llCouponBar = llCouponBar;
        this.tvCenterTrips = tvCenterTrips;
        this.tvCouponGet = tvCouponGet;
        this.tvCouponTitle = tvCouponTitle;
        this.tvHomeTabDivider = tvHomeTabDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here so that the parent only supplies layout params.
        // The explicit addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.main_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Labelled block: every failed lookup breaks out to the error code below, and reaching the
        // return means all fourteen views were found.
        missingId:
        {
            // Lookups run in field order and id is updated before each one, so the exception names
            // the first missing ID in that order. For example, if bt_text and tv_center_trips are
            // both absent, only bt_text is reported.
            id = R.id.bk_main_tab_layout;
            TabLayout bkMainTabLayout = rootView.findViewById(id);
            if (bkMainTabLayout == null) {
                break missingId;
            }

            id = R.id.bk_main_view_pager;
            IScrollViewPager bkMainViewPager = rootView.findViewById(id);
            if (bkMainViewPager == null) {
                break missingId;
            }

            id = R.id.bt_text;
            Button btText = rootView.findViewById(id);
            if (btText == null) {
                break missingId;
            }

            id = R.id.cl_center_tips_top;
            ConstraintLayout clCenterTipsTop = rootView.findViewById(id);
            if (clCenterTipsTop == null) {
                break missingId;
            }

            id = R.id.cl_home_trips;
            ConstraintLayout clHomeTrips = rootView.findViewById(id);
            if (clHomeTrips == null) {
                break missingId;
            }

            id = R.id.iv_center_circle;
            LottieAnimationView ivCenterCircle = rootView.findViewById(id);
            if (ivCenterCircle == null) {
                break missingId;
            }

            id = R.id.ivCouponClose;
            ImageView ivCouponClose = rootView.findViewById(id);
            if (ivCouponClose == null) {
                break missingId;
            }

            id = R.id.iv_home_tab_center_close;
            ImageView ivHomeTabCenterClose = rootView.findViewById(id);
            if (ivHomeTabCenterClose == null) {
                break missingId;
            }

            id = R.id.iv_home_trips_bottom;
            ImageView ivHomeTripsBottom = rootView.findViewById(id);
            if (ivHomeTripsBottom == null) {
                break missingId;
            }

            id = R.id.llCouponBar;
            LinearLayout llCouponBar = rootView.findViewById(id);
            if (llCouponBar == null) {
                break missingId;
            }

            id = R.id.tv_center_trips;
            TextView tvCenterTrips = rootView.findViewById(id);
            if (tvCenterTrips == null) {
                break missingId;
            }

            id = R.id.tvCouponGet;
            TextView tvCouponGet = rootView.findViewById(id);
            if (tvCouponGet == null) {
                break missingId;
            }

            id = R.id.tvCouponTitle;
            TextView tvCouponTitle = rootView.findViewById(id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.tv_home_tab_divider;
            View tvHomeTabDivider = rootView.findViewById(id);
            if (tvHomeTabDivider == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all the children exist.
            return new MainActivityMainBinding((ConstraintLayout) rootView, bkMainTabLayout,
                    bkMainViewPager, btText, clCenterTipsTop, clHomeTrips, ivCenterCircle,
                    ivCouponClose, ivHomeTabCenterClose, ivHomeTripsBottom, llCouponBar,
                    tvCenterTrips, tvCouponGet, tvCouponTitle, tvHomeTabDivider);
        }
        // Turns the numeric ID into its resource name in package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
