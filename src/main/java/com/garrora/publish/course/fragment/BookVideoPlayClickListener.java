/*
 * Routes a click through the AspectOnClick aspect. onClick builds a join point from the static
 * part prepared once in the static block. It packs this listener, the view and that join point
 * into a BookVideoPlayClickClosure and hands it to aroundSetOnClick. The closure's run calls
 * handleClick, which closes the fragment's semi-question view.
 */
package com.garrora.publish.course.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BookVideoPlayClickListener implements View.OnClickListener {

    final BookVideoPlayFragment fragment;

    BookVideoPlayClickListener(final BookVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this,v);
            AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
            Object[] array = {this,v,joinPoint};
            // The state order (listener, then view, then join point) must match the casts in
            // BookVideoPlayClickClosure.run.
            aspectOnClick.aroundSetOnClick(new BookVideoPlayClickClosure(array).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged. rethrow always throws, so
            // this throw only marks the branch as ending.
            throw rethrow(throwable);
        }

    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookVideoPlayFragment.java", BookVideoPlayClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.fragment.BookVideoPlayFragment$1", "android.view.View", "v", "", "void"), 436);
    }

    static final void handleClick(BookVideoPlayClickListener  bookVideoPlayClickListener, View v, JoinPoint joinPoint) {
        bookVideoPlayClickListener.fragment.closedSemiQuestonView();
    }
}
