/*
 * Handles clicks on the semi panel's close button. Each click becomes a join point, built from a
 * static part made once when the class loads. It is passed to AspectOnClick's around advice
 * together with a SemiCloseClickClosure, and only when that closure runs does closeSemiQuestion
 * call closedSemiQuestonView on the activity. The click is then recorded for tracking.
 */
package com.garrora.publish.business.player.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SemiCloseClickListener implements View.OnClickListener {
    final MidplateVideoPlayActivity activity;
    SemiCloseClickListener(final MidplateVideoPlayActivity activity) {
        this.activity = activity;
    }


    /**
     * 点击经 AspectOnClick 环绕处理后关闭半屏习题
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspectOnClick.aroundSetOnClick(new SemiCloseClickClosure(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any throwable from the advice is
            // rethrown unchecked, unchanged.
            throw sneakyThrow(throwable);
        }
    }

    
    private static JoinPoint.StaticPart clickPoint = null;
    static {
        ajc$preClinit();
    }
    private static void  ajc$preClinit() {
        Factory factory = new Factory ("MidplateVideoPlayActivity.java", SemiCloseClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.player.activity.MidplateVideoPlayActivity$1", "android.view.View", "v", "", "void"), 276);
    }
    /**
     * The target of the closure; it closes the semi panel on the listener's activity.
     */
    static final void closeSemiQuestion(SemiCloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.closedSemiQuestonView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
