/*
 * Keeps the page passed to attachView in mView until detachView sets it to null, so subclasses
 * must check mView. The LifecycleOwner goes straight to BaseScope.
 */
package com.garrora.publish.common.base;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;

/**
 * Presenter 基类：持有页面；作为 RxLife 的作用域，页面销毁时结束其中的请求
 */
public class BasePresenter<V extends IView> extends BaseScope implements IPresenter<V> {

    protected V mView;

    public BasePresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
