/*
 * Wraps an already inflated view without looking up any children, so bind cannot fail and getRoot
 * returns the view it was given. No inflate method is offered, so the caller supplies the inflated
 * root.
 */
package com.garrora.publish.video.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the gesture layer included in video_view_player (its root only).
 */
public final class VideoVpCommonControlGestureViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private VideoVpCommonControlGestureViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoVpCommonControlGestureViewBinding bind(@NonNull View rootView) {
        return new VideoVpCommonControlGestureViewBinding(rootView);
    }
}
