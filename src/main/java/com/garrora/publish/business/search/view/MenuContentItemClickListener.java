/*
 * Click listener for one grid cell of SearchFilterMenuContentView, created on each bind with the
 * adapter and the Property shown in that cell. A tap first passes through the AspectOnClick
 * aspect. The body then stores the property as the panel's selection and makes it the only checked
 * item. Nothing reaches the panel's OnItemSelectListener until confirm is pressed.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.search.bean.Property;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MenuContentItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Kept only to reach the enclosing view through the adapter's contentView field.
     */
    final SearchFilterMenuContentView.MenuContentAdapter adapter;
    final Property property;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MenuContentItemClickListener.java", MenuContentItemClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.search.view.MenuContentItemClickListener",
                        "android.view.View", "v", "", "void"), 125);
    }

    MenuContentItemClickListener(final SearchFilterMenuContentView.MenuContentAdapter adapter,
                                 final Property property) {
        this.adapter = adapter;
        this.property = property;
    }

    static final void onClickBody(MenuContentItemClickListener listener, View v, JoinPoint point) {
        // The selection must be recorded here, because changeChecked only updates checked flags
        // and does not store the selection itself.
        listener.adapter.contentView.selectedProperty = listener.property;
        listener.adapter.contentView.changeChecked(listener.property);
    }

    // 点击先交给点击切面处理，再上报埋点
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // onClickBody runs only if AspectOnClick's around advice proceeds. The analytics call
            // follows.
            click.aroundSetOnClick(new MenuContentItemClickListenerOnClickClosure(state)
                    .linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
