/*
 * Click listener attached to each drawer row, holding that row's adapter, views, item and
 * position. onClick does not run the row logic directly. It builds a join point and hands a
 * MultipleCategoryChoiceDrawerAdapter$1$AjcClosure1 to AspectOnClick's around advice, which
 * reaches onClick_aroundBody0 only if it proceeds. It then reports the view to
 * SensorsDataAutoTrackHelper. The body checks the item, restyles it, resets the rest of the list
 * and, for items with children, asks the adapter's listener to open the next list.
 */
package com.garrora.publish.business.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultipleCategoryChoiceDrawerAdapter$1 implements View.OnClickListener {
    /**
     * Describes the onClick execution join point. It is filled once by ajc$preClinit from the
     * static initializer, so it is set before any instance can receive a click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MultipleCategoryChoiceDrawerAdapter this$0;
    final TextView val$categoryTitle;
    final ImageView val$categoryCheck;
    final CategoryFilterItemInfo val$item;
    final int val$position;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MultipleCategoryChoiceDrawerAdapter.java", MultipleCategoryChoiceDrawerAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoiceDrawerAdapter$1", "android.view.View", "v", "", "void"), 54);
    }

    static {
        ajc$preClinit();
    }

    MultipleCategoryChoiceDrawerAdapter$1(MultipleCategoryChoiceDrawerAdapter this$0, CategoryFilterItemInfo categoryFilterItemInfo, TextView categoryTitle, ImageView categoryCheck, int position) {
        this.this$0 = this$0;
        this.val$item = categoryFilterItemInfo;
        this.val$categoryTitle = categoryTitle;
        this.val$categoryCheck = categoryCheck;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            // The array order this, v, joinPoint must match the indexes that AjcClosure1.run reads
            // back.
            ProceedingJoinPoint proceedingJoinPoint = new MultipleCategoryChoiceDrawerAdapter$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundSetOnClick(proceedingJoinPoint);
            // Reached only after aroundSetOnClick returns normally, whether or not the advice
            // proceeded into the click body.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(MultipleCategoryChoiceDrawerAdapter$1 clickListener, View v, JoinPoint joinPoint) {
        // Tapping an already checked row does nothing: no restyle, no list reset and no next-list
        // callback.
        if (clickListener.val$item.isChecked) {
            return;
        }
        clickListener.val$item.isChecked = true;
        clickListener.this$0.changeItemView(clickListener.val$categoryTitle, clickListener.val$categoryCheck, true);
        clickListener.this$0.switchCheckedView(clickListener.val$item, clickListener.val$position);
        // Items with null or empty children, or a missing listener, stop here, so only items that
        // have children open a next list.
        if (clickListener.val$item.children == null || clickListener.val$item.children.size() <= 0 || clickListener.this$0.changeToNextListListener == null) {
            return;
        }
        clickListener.this$0.changeToNextListListener.onChangeNextList(clickListener.val$item);
    }
}
