/*
 * Adapts an RxJava Observer into success and failure callbacks. Each onNext goes to onSuccess and
 * each error goes to onFailure, which by default only logs. Subscription and completion are
 * ignored, so the Disposable is not kept.
 */
package com.garrora.publish.framework.network.rxjava;

import com.garrora.publish.framework.logger.BookLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调
 */
public abstract class Callback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        BookLogger.e("Callback", "onFailure: " + e);
    }
}
