/*
 * Runs the activity's click handling when the aspect proceeds, unpacking the activity, view and
 * join point that the constructor stored in that order.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面放行时执行原始的点击逻辑
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        BookUserInfoNicknameEditActivity.doOnClick((BookUserInfoNicknameEditActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
