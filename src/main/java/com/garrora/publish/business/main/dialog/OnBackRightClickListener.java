/*
 * Click handler for the dialog's right arrow, moving the shared pager forward one page. onClick
 * packs itself, the view and a join point into OnBackRightClickClosure and passes it to the
 * AspectOnClick around-advice, which decides whether onClickBody runs. The click is then reported
 * to the analytics helper.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.views.IScrollViewPager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnBackRightClickListener implements View.OnClickListener {

        final MyActivateSelfSupportDialog outer;
        final IScrollViewPager imgBookUrlViewPage;

        OnBackRightClickListener(final MyActivateSelfSupportDialog outer, final IScrollViewPager imgBookUrlViewPage) {
            this.outer = outer;
            this.imgBookUrlViewPage = imgBookUrlViewPage;
        }

        /**
         * Set once by the static initializer below and shared by all instances for every click.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("MyActivateSelfSupportDialog.java", OnBackRightClickListener.class);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.MyActivateSelfSupportDialog$4", "android.view.View", "view", "", "void"), 210);
        }

        /**
         * Does nothing without a pager or adapter and stops at the last page. For example, with 3
         * pages it moves from 1 to 2, but stays on 2 because 2 is not below 3 - 1.
         */
        static final void onClickBody(final OnBackRightClickListener listener, View view, JoinPoint joinPoint) {
            if (listener.imgBookUrlViewPage != null && listener.imgBookUrlViewPage.getAdapter() != null) {
                int position = listener.imgBookUrlViewPage.getCurrentItem();
                if (position < listener.imgBookUrlViewPage.getAdapter().getCount() - 1) {
                    listener.imgBookUrlViewPage.setCurrentItem(position + 1);
                }
            }
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                // The array order this, view, join point must match the casts in
                // OnBackRightClickClosure.run.
                OnBackRightClickClosure closure = new OnBackRightClickClosure(new Object[]{this, view, jp});
                aspectOnClick.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable throwable) {
                // Any throwable from the advice or tracking call, checked ones included,
                // propagates as is without wrapping.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
