/*
 * Adapts an Observable of wrapped responses into one of their payloads. Upstream is subscribed on
 * the IO scheduler and results are delivered on the Android main thread.
 */
package com.garrora.publish.common.network.rxjava;

import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.framework.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 拆包 BaseRespCh：code 为 0 时发出 data（data 为空时只完成不发出），否则抛出业务错误；IO 线程请求，主线程回调
 */
public class BaseChTranformer<T> implements ObservableTransformer<BaseRespCh<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseRespCh<T>> upstream) {
        // subscribeOn comes first, so the request and the unwrapping both run on IO; only the
        // downstream callbacks move to the main thread.
        return upstream
                .subscribeOn(Schedulers.io())
                .flatMap(resp -> {
                    if (resp.code != 0) {
                        // The business code and message travel in a ResponseThrowable, the type
                        // BookCallback.onFailure branches on for login-expiry and tourist
                        // handling.
                        return Observable.<T>error(new ApiException.ResponseThrowable(resp.code, resp.message));
                    }
                    if (resp.data == null) {
                        return Observable.<T>empty();
                    }
                    return Observable.just(resp.data);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
