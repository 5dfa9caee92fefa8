// Stand-in for RxLife's BaseScope (com.rxjava.rxlife): a Scope that disposes its subscriptions when the owner's lifecycle is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseScope implements Scope, LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private CompositeDisposable disposables;

    public BaseScope(LifecycleOwner owner) {
        lifecycle = owner == null ? null : owner.getLifecycle();
        if (lifecycle == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addObserver(BaseScope.this);
                }
            });
        }
    }

    @Override
    public void onScopeStart(Disposable d) {
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            d.dispose();
            return;
        }
        synchronized (this) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(d);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            synchronized (this) {
                if (disposables != null) {
                    disposables.dispose();
                    disposables = null;
                }
            }
        }
    }
}
