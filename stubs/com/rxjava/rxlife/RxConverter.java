// Stand-in for RxLife's RxConverter (com.rxjava.rxlife): hands the Observable back, registering each subscription with its Scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxConverter<T> implements ObservableConverter<T, Observable<T>> {
    private final Scope scope;

    RxConverter(Scope scope) {
        this.scope = scope;
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                scope.onScopeStart(d);
            }
        });
    }
}
