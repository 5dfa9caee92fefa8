/*
 * Holds typed references to the views of the main_dialog_new_gifts layout: text views for the SKU
 * name, description, price parts and tips; image views for the background, close control, SKU
 * image and received logo; and two ConstraintLayout groups. inflate creates the layout and hands
 * it to bind, which looks up each child and builds the binding only when all of them are present.
 * Unlike the other children, rootNewGifts is not looked up by ID, because it is the root view
 * itself.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * 弹窗：新人礼物弹窗
 */
public final class MainDialogNewGiftsBinding implements ViewBinding {
    /**
     * The same object as rootNewGifts; both refer to the root view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so bind throws ClassCastException if the view with this ID belongs to
     * another class.
     */
    @NonNull
    public final TextView btnNewGiftsJump;

    @NonNull
    public final ImageView ivNewGiftsBackground;

    @NonNull
    public final ImageView ivNewGiftsClose;

    /**
     * Not a separate child: bind assigns the root itself here, so this field and getRoot always
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootNewGifts;

    @NonNull
    public final TextView tvNewGiftsSkuDesc;

    @NonNull
    public final TextView tvNewGiftsSkuName;

    @NonNull
    public final TextView tvNewGiftsSkuPrice;

    @NonNull
    public final TextView tvNewGiftsSkuPriceHead;

    @NonNull
    public final TextView tvNewGiftsSkuPriceLine;

    @NonNull
    public final TextView tvNewGiftsSkuTips;

    @NonNull
    public final TextView tvNewGiftsSkuTipsLine;

    /**
     * A nested ConstraintLayout found by ID, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout vgNewGiftsSku;

    @NonNull
    public final ImageView vgNewGiftsSkuImg;

    @NonNull
    public final ImageView vgNewGiftsSkuReceivedLogo;

    @NonNull
    public final TextView vgNewGiftsSkuTitle;

    /**
     * Private so that every instance passes through bind's checks. Argument order must match the
     * call in bind, because many parameters share the TextView or ImageView type and the compiler
     * would not catch a swap.
     */
    private MainDialogNewGiftsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView btnNewGiftsJump, @NonNull ImageView ivNewGiftsBackground,
                                      @NonNull ImageView ivNewGiftsClose,
                                      @NonNull ConstraintLayout rootNewGifts,
                                      @NonNull TextView tvNewGiftsSkuDesc, @NonNull TextView tvNewGiftsSkuName,
                                      @NonNull TextView tvNewGiftsSkuPrice,
                                      @NonNull TextView tvNewGiftsSkuPriceHead,
                                      @NonNull TextView tvNewGiftsSkuPriceLine,
                                      @NonNull TextView tvNewGiftsSkuTips,
                                      @NonNull TextView tvNewGiftsSkuTipsLine,
                                      @NonNull ConstraintLayout vgNewGiftsSku,
                                      @NonNull ImageView vgNewGiftsSkuImg,
                                      @NonNull ImageView vgNewGiftsSkuReceivedLogo,
                                      @NonNull TextView vgNewGiftsSkuTitle) {
        this.rootView = rootView;
        this.btnNewGiftsJump = btnNewGiftsJump;
        this.ivNewGiftsBackground = ivNewGiftsBackground;
        this.ivNewGiftsClose = ivNewGiftsClose;
        this.rootNewGifts = rootNewGifts;
        this.tvNewGiftsSkuDesc = tvNewGiftsSkuDesc;
        this.tvNewGiftsSkuName = tvNewGiftsSkuName;
        this.tvNewGiftsSkuPrice = tvNewGiftsSkuPrice;
        this.tvNewGiftsSkuPriceHead = tvNewGiftsSkuPriceHead;
        this.tvNewGiftsSkuPriceLine = tvNewGiftsSkuPriceLine;
        this.tvNewGiftsSkuTips = tvNewGiftsSkuTips;
        this.tvNewGiftsSkuTipsLine = tvNewGiftsSkuTipsLine;
        this.vgNewGiftsSku = vgNewGiftsSku;
        this.vgNewGiftsSkuImg = vgNewGiftsSkuImg;
        this.vgNewGiftsSkuReceivedLogo = vgNewGiftsSkuReceivedLogo;
        this.vgNewGiftsSkuTitle = vgNewGiftsSkuTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainDialogNewGiftsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDialogNewGiftsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only contributes layout params. The
        // addView below attaches when asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.main_dialog_new_gifts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDialogNewGiftsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Any break jumps past the return to the exception below, carrying the ID of the lookup
        // that failed.
        missingId:
        {
            id = R.id.btnNewGiftsJump;
            TextView btnNewGiftsJump = rootView.findViewById(id);
            if (btnNewGiftsJump == null) {
                break missingId;
            }

            id = R.id.ivNewGiftsBackground;
            ImageView ivNewGiftsBackground = rootView.findViewById(id);
            if (ivNewGiftsBackground == null) {
                break missingId;
            }

            id = R.id.ivNewGiftsClose;
            ImageView ivNewGiftsClose = rootView.findViewById(id);
            if (ivNewGiftsClose == null) {
                break missingId;
            }

            // The root is cast directly instead of being searched for, so no ID check applies. id
            // still holds R.id.ivNewGiftsClose at this point, but the next lookup overwrites it
            // before any break can happen.
            ConstraintLayout rootNewGifts = (ConstraintLayout) rootView;

            // Lookups resume in field order. For example, with tvNewGiftsSkuPrice and
            // vgNewGiftsSkuImg both absent, only tvNewGiftsSkuPrice is reported.
            id = R.id.tvNewGiftsSkuDesc;
            TextView tvNewGiftsSkuDesc = rootView.findViewById(id);
            if (tvNewGiftsSkuDesc == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuName;
            TextView tvNewGiftsSkuName = rootView.findViewById(id);
            if (tvNewGiftsSkuName == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuPrice;
            TextView tvNewGiftsSkuPrice = rootView.findViewById(id);
            if (tvNewGiftsSkuPrice == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuPriceHead;
            TextView tvNewGiftsSkuPriceHead = rootView.findViewById(id);
            if (tvNewGiftsSkuPriceHead == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuPriceLine;
            TextView tvNewGiftsSkuPriceLine = rootView.findViewById(id);
            if (tvNewGiftsSkuPriceLine == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuTips;
            TextView tvNewGiftsSkuTips = rootView.findViewById(id);
            if (tvNewGiftsSkuTips == null) {
                break missingId;
            }

            id = R.id.tvNewGiftsSkuTipsLine;
            TextView tvNewGiftsSkuTipsLine = rootView.findViewById(id);
            if (tvNewGiftsSkuTipsLine == null) {
                break missingId;
            }

            id = R.id.vgNewGiftsSku;
            ConstraintLayout vgNewGiftsSku = rootView.findViewById(id);
            if (vgNewGiftsSku == null) {
                break missingId;
            }

            id = R.id.vgNewGiftsSkuImg;
            ImageView vgNewGiftsSkuImg = rootView.findViewById(id);
            if (vgNewGiftsSkuImg == null) {
                break missingId;
            }

            id = R.id.vgNewGiftsSkuReceivedLogo;
            ImageView vgNewGiftsSkuReceivedLogo = rootView.findViewById(id);
            if (vgNewGiftsSkuReceivedLogo == null) {
                break missingId;
            }

            id = R.id.vgNewGiftsSkuTitle;
            TextView vgNewGiftsSkuTitle = rootView.findViewById(id);
            if (vgNewGiftsSkuTitle == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as rootNewGifts. The cast that
            // produced rootNewGifts already throws ClassCastException for a root that is not a
            // ConstraintLayout, before the remaining lookups run.
            return new MainDialogNewGiftsBinding((ConstraintLayout) rootView, btnNewGiftsJump,
                    ivNewGiftsBackground, ivNewGiftsClose, rootNewGifts, tvNewGiftsSkuDesc,
                    tvNewGiftsSkuName, tvNewGiftsSkuPrice, tvNewGiftsSkuPriceHead,
                    tvNewGiftsSkuPriceLine, tvNewGiftsSkuTips, tvNewGiftsSkuTipsLine, vgNewGiftsSku,
                    vgNewGiftsSkuImg, vgNewGiftsSkuReceivedLogo, vgNewGiftsSkuTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // layout ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
