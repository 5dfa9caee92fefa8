/*
 * Wraps every View.OnClickListener.onClick execution and drops a repeat click on the same view if
 * it comes within 500 ms of the last accepted click. Accepted clicks go through doClick, which
 * holds the view weakly, stamps the time and then proceeds. Running a method annotated RepeatClick
 * clears checkClick, so the next repeat passes; the next accepted click sets it again. The
 * timestamp is static and shared by all views.
 */
package com.garrora.publish.common.utils;

import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 点击事件的拦截，默认屏蔽2次点击
 */
@Aspect
public class AspectOnClick {

    /**
     * Created lazily on the first aspectOf call and then reused.
     */
    private static AspectOnClick aspectOnClick;
    private static Long sLastclick = 0L;
    private static final Long FILTER_TIMEM = 500L;

    final String TAG = AspectOnClick.class.getSimpleName();
    private WeakReference<View> weakReference;
    private boolean checkClick = true;

    //点击方法的切入点
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    public void setOnClick() {

    }

    @Around("setOnClick()")
    public void aroundSetOnClick(ProceedingJoinPoint joinPoint) throws Throwable {
        //过滤间隔内对同一View的重复点击
        if (System.currentTimeMillis() - sLastclick >= FILTER_TIMEM) {
            doClick(joinPoint);
            BookLogger.d(TAG, "点击拦截");
        } else {
            if (checkClick && weakReference != null && weakReference.get() == joinPoint.getArgs()[0]) {
                BookLogger.d(TAG, "重复点击" + ",已过滤");
            } else {
                doClick(joinPoint);
            }
        }
    }


    /**
     * 记录被点击的View和点击时间，然后执行原方法
     */
    private void doClick(ProceedingJoinPoint joinPoint) throws Throwable {
        //无参数时直接执行，否则第一个参数视为被点击的View
        if (joinPoint.getArgs().length == 0) {
            joinPoint.proceed();
            return;
        }
        View view = (View) joinPoint.getArgs()[0];
        // Kept weak so that remembering the last view does not keep it alive.
        weakReference = new WeakReference<>(view);
        // Re-arms filtering after any one-off bypass set by beforeEnableDoubleClick.
        checkClick = true;
        sLastclick = System.currentTimeMillis();
        joinPoint.proceed();
    }

    /**
     * 带有@RepeatClick注解的方法执行前调用，下一次点击不做重复过滤
     */
    @Before("execution(@com.garrora.publish.common.utils.RepeatClick * *(..))")
    public void beforeEnableDoubleClick(JoinPoint joinPoint) throws Throwable {
        checkClick = false;
    }


    public static AspectOnClick aspectOf() {
        if (aspectOnClick == null) {
            aspectOnClick = new AspectOnClick();
        }
        return aspectOnClick;
    }

}
