/*
 * Collects each disposable that RxLife hands to onScopeStart and disposes them all in onCleared.
 * As a lifecycle observer, it only removes itself when the owner reaches ON_DESTROY.
 */
package com.garrora.publish.common.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.rxjava.rxlife.Scope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel 基类：观察页面生命周期；作为 RxLife 的作用域，被清除时结束其中的请求
 */
public class BaseViewModel extends ViewModel implements Scope, LifecycleEventObserver {

    /**
     * The tag uses the runtime subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onScopeStart(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Once disposed, the CompositeDisposable also disposes anything added later right away.
        disposables.dispose();
    }
}
