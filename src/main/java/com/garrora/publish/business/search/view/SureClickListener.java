/*
 * Handles the confirm button. Once the around advice proceeds, the body reports a result to the
 * drawer's selection listener and then hides the drawer. The click is also passed to
 * SensorsDataAutoTrackHelper.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 完成
class SureClickListener implements View.OnClickListener {
					final MultipleCategoryChoicesDrawerView outer;
					
					SureClickListener(final MultipleCategoryChoicesDrawerView outer){
						this.outer = outer;
					}

					static final void onClickBody(final SureClickListener listener, View v, JoinPoint ajc$thisJoinPoint){
						// With no listener set, nothing is reported, but the drawer still hides.
						if (listener.outer.onClickItemListener != null) {
							// An item named "不限" is not reported itself; the deepest named
							// breadcrumb is reported instead. Example: tabs [A, 请选择] with 不限
							// checked report A, and a lone [请选择] tab reports null.
							if (listener.outer.checkedFilterItem != null && !"不限".equals(listener.outer.checkedFilterItem.name)) {
								listener.outer.onClickItemListener.onItemSelected(listener.outer.checkedFilterItem);
							} else {
								listener.outer.onClickItemListener.onItemSelected(listener.outer.getSelectedFilterItem());
							}
						}
						listener.outer.hide();
					}


    private static JoinPoint.StaticPart tjp = null;

    private static void preClinit() {
        Factory factory = new Factory("MultipleCategoryChoicesDrawerView.java", SureClickListener.class);
        tjp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoicesDrawerView$3", "android.view.View", "v", "", "void"), 107);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure's state order (this, view, join point) must match the order that
            // SureClickListenerAjcClosure1.run unpacks.
            aspect.aroundSetOnClick(new SureClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
         preClinit();
    }
}
