/*
 * Click listener attached to each chip by addSubItem. onClick follows the same path as the
 * layout's own listener: it builds a join point, passes a closure over {listener, view, join
 * point} to AspectOnClick.aroundSetOnClick, then reports the click to SensorsDataAutoTrackHelper.
 * The real work is in onClickBody, which the closure calls. That method toggles the item's
 * isChecked flag, restyles only this chip, and then notifies the layout's OnItemSelectListener if
 * one is set.
 */
package com.garrora.publish.business.search.view;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoFilterLayout$2 implements View.OnClickListener {
    final AutoFilterLayout layout;
    /**
     * The chip root whose tag holds its CategoryFilterItemInfo; the view clicked and this view are
     * the same chip.
     */
    final View itemView;

    static {
        initJoinPoints();
    }

    AutoFilterLayout$2(final AutoFilterLayout layout, final View itemView) {
        this.layout = layout;
        this.itemView = itemView;
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    private static void initJoinPoints() {
        Factory factory = new Factory("AutoFilterLayout.java", AutoFilterLayout$2.class);
        joinPointStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1",
                        "onClick", "com.garrora.publish.business.search.view.AutoFilterLayout$2",
                        "android.view.View", "view", "",
                        "void"), 286);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = new Object[]{this, view, point};
            click.aroundSetOnClick((new AutoFilterLayout$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(AutoFilterLayout$2 listener, View view, JoinPoint point) {
        CategoryFilterItemInfo itemKeyValue = (CategoryFilterItemInfo) listener.itemView.getTag();
        // Toggles the flag on the very object from the caller's list, since the lists only copy
        // references, so the caller sees the new state without any callback.
        itemKeyValue.isChecked = !itemKeyValue.isChecked;

        TextView viewText = (TextView) listener.itemView.findViewById(R.id.tv_item_filter_title);

        //根据选中状态切换颜色
        listener.layout.updateSingleViewSelected(itemKeyValue, viewText);

        if (listener.layout.onItemSelectListener != null) {
            // The listener is called after styling, with the already toggled item.
            listener.layout.onItemSelectListener.onItemSelected(itemKeyValue);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable as is, so callers see the same exception the aspect
        // raised.
        throw (T) thrown;
    }
}
