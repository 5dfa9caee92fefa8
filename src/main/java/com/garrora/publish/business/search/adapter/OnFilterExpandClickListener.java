/*
 * Handles taps on a filter row's title. The real work, in onClickAroundBody, toggles the
 * AutoFilterLayout and swaps the arrow image to match. onClick never calls that body directly: it
 * builds a JoinPoint from the static part prepared in the class initializer, wraps the body in an
 * OnFilterExpandClickClosure, hands it to AspectOnClick.aroundSetOnClick, and then reports the
 * click to Sensors Data tracking.
 */
package com.garrora.publish.business.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.view.AutoFilterLayout;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnFilterExpandClickListener implements View.OnClickListener {
    final MultipleFilterFactorListAdapter adapter;
    final AutoFilterLayout autoFilterLayout;
    final ImageView imageUpOrDown;

    OnFilterExpandClickListener(MultipleFilterFactorListAdapter adapter, AutoFilterLayout mAutoFilterLayout, ImageView imageUpOrDown) {
        this.adapter = adapter;
        this.autoFilterLayout = mAutoFilterLayout;
        this.imageUpOrDown = imageUpOrDown;
    }

    static final void onClickAroundBody(OnFilterExpandClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.autoFilterLayout != null) {
            // expandOrShrink returning 1 selects the shrink icon, and any other value selects the
            // expand icon. A null layout leaves the icon unchanged.
            if (listener.autoFilterLayout.expandOrShrink() == 1) {
                listener.imageUpOrDown.setImageDrawable(listener.adapter.mContext.getResources().getDrawable(R.drawable.search_filter_icon_shrink));
            } else {
                listener.imageUpOrDown.setImageDrawable(listener.adapter.mContext.getResources().getDrawable(R.drawable.search_filter_icon_expand));
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            // The order of this array must match the casts in OnFilterExpandClickClosure.run:
            // listener, view, join point.
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundSetOnClick(new OnFilterExpandClickClosure(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, propagates as it is instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The declared RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MultipleFilterFactorListAdapter.java", OnFilterExpandClickListener.class);
        clickJoinPoint =  factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.adapter.MultipleFilterFactorListAdapter$2", "android.view.View", "v", "", "void"), 64);
    }
}
