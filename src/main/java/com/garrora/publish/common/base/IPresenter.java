package com.garrora.publish.common.base;

/**
 * MVP 中 Presenter 一侧：绑定与解绑页面
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
