/*
 * Click handler for the dialog's left arrow, moving the shared pager back one page. onClick packs
 * itself, the view and a join point into OnBackLeftClickClosure and hands it to the AspectOnClick
 * around-advice. That advice decides whether onClickBody runs, and afterwards the click is
 * reported to the analytics helper.
 */
package com.garrora.publish.business.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.views.IScrollViewPager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class OnBackLeftClickListener implements View.OnClickListener {

        final MyActivateSelfSupportDialog outer;
        final IScrollViewPager imgBookUrlViewPage;

        OnBackLeftClickListener(final MyActivateSelfSupportDialog outer, final IScrollViewPager imgBookUrlViewPage) {
            this.outer = outer;
            this.imgBookUrlViewPage = imgBookUrlViewPage;
        }

        /**
         * Set once by the static initializer below, so every click reuses the same static
         * join-point description.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("MyActivateSelfSupportDialog.java", OnBackLeftClickListener.class);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.dialog.MyActivateSelfSupportDialog$3", "android.view.View", "view", "", "void"), 201);
        }

        /**
         * Never goes below page 0. For example, on page 2 of 3 it moves to page 1, and on page 0
         * nothing happens.
         */
        static final void onClickBody(final OnBackLeftClickListener listener, View view, JoinPoint joinPoint) {
            int position = listener.imgBookUrlViewPage.getCurrentItem();
            if (position > 0) {
                listener.imgBookUrlViewPage.setCurrentItem(position - 1);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                // The array order this, view, join point must match the casts in
                // OnBackLeftClickClosure.run.
                OnBackLeftClickClosure closure = new OnBackLeftClickClosure(new Object[]{this, view, jp});
                aspectOnClick.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable throwable) {
                // Any throwable from the advice or the tracking call, checked ones included,
                // leaves onClick unchanged and unwrapped.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
