// Stand-in for RxLife's RxLife (com.rxjava.rxlife): `.as(RxLife.as(owner))` keeps the stream and ends its subscription with the owner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(new BaseScope(owner));
    }

    public static <T> RxConverter<T> as(Scope scope) {
        return new RxConverter<>(scope);
    }
}
