/*
 * Handles a tap on a breadcrumb tab. The tapped tab becomes the trailing "请选择" tab, the tabs after
 * it are dropped, and the list is reset to that level's options. It runs through AspectOnClick and
 * click tracking like the drawer's other listeners, and it keeps a reference to the tab it was
 * built for.
 */
package com.garrora.publish.business.search.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleClickListener implements View.OnClickListener{
					final MultipleCategoryChoicesDrawerView outer;
					final MultipleCategoryChoicesTitleItemView itemView;
					
					TitleClickListener(final MultipleCategoryChoicesDrawerView outer, final MultipleCategoryChoicesTitleItemView itemView){
						this.outer = outer;
						this.itemView = itemView;
					}

					static final void onClickBody(final TitleClickListener listener, View v, JoinPoint ajc$thisJoinPoint){
						// The tab is relabelled before the index check, so a tap on the last tab
						// still resets its label and then returns.
						listener.outer.setPleaseSelectTab(listener.itemView);

										// Both values are read before any removal, because
										// updateCategoryList depends on size being the old count.
										int size = listener.outer.titleContainer.getChildCount();
										final int index = listener.outer.titleContainer.indexOfChild(listener.itemView);

										//点击的是最后一个标题时不处理
										if (index == size - 1) {
											return;
										}
										// Example: tabs [A, B, C, 请选择] with B tapped at index 1
										// and size 4 leave [A, 请选择], and the list then shows A's
										// children.
										listener.outer.removeBehindViews(size, index);

										listener.outer.updateCategoryList(size, index);
					}


    private static JoinPoint.StaticPart tjp = null;

    private static void preClinit() {
        Factory factory = new Factory("MultipleCategoryChoicesDrawerView.java", TitleClickListener.class);
        tjp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoicesDrawerView$5", "android.view.View", "v", "", "void"), 240);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSetOnClick(new TitleClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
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
