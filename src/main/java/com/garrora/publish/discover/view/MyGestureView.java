/*
 * A ConstraintLayout that takes vertical drags away from its children. It records the Y position
 * on each down event, and once a move is more than 50px above or below that point, it intercepts
 * the gesture. Later events then go to its own onTouchEvent, which only logs the drag direction.
 * Because onTouchEvent returns true for every event, the layout also consumes touches that no
 * child handles.
 */
package com.garrora.publish.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.logger.BookLogger;

/**
 * 拦截垂直滑动的布局
 */
public class MyGestureView extends ConstraintLayout {
    private float mLastMotionY;

    public MyGestureView(Context context) {
        super(context);
        init();
    }

    public MyGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_MASK strips the pointer-index bits, so multi-touch actions still match the cases
        // below.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                // The distance is measured from the down point, not from the previous move, so it
                // adds up over the gesture. A down at 100 then a move to 160 (delta 60)
                // intercepts, while a move to 130 (delta 30) leaves the event with the child.
                // Horizontal movement is ignored.
                float deltaY = moveY - mLastMotionY;
                if (Math.abs(deltaY) > 50) { // 设置滑动阈值
                    // 垂直滑动处理逻辑
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 在ACTION_DOWN中记录初始触摸位置
                mLastMotionY = ev.getY();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                float deltaY = moveY - mLastMotionY;
                if (Math.abs(deltaY) > 50) { // 设置滑动阈值
                    // A move from 100 to 200 gives +100 and logs a downward drag; a move to 20
                    // gives -80 and logs an upward one.
                    if (deltaY > 50) {
                        // 向下滑动
                        BookLogger.e("MyConstraintLayout", "向下滑动");
                    } else if (deltaY < -50) {
                        // 向上滑动
                        BookLogger.e("MyConstraintLayout", "向上滑动");
                    }
                }
                break;
        }
        return true;
    }
}
