/*
 * Callback that receives one value of type T when it is ready.
 */
package com.garrora.service.web.engine.api;

public interface ValueProxyCallback<T> {
    void onReceiveValue(T value);
}
