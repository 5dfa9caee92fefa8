/*
 * Wraps an integer state (start, error or response) with an optional untyped payload for
 * asynchronous results. Instances come from of, ofError or ofResponse, get data through the
 * chainable withData, and getData hands the payload back as whatever type the caller assigns it
 * to.
 */
package com.garrora.publish.common.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常见异步model类
 */
public class AsyncData {

    @Retention(RetentionPolicy.SOURCE)
    private @interface AsyncStateDef {
    }

    public static final int STATE_START = 1;

    public static final int STATE_ERROR = 2;

    public static final int STATE_RESPONSE = 3;

    public static final AsyncData START = of(STATE_START);

    public static final AsyncData ERROR = ofError();

    private final int mState;

    private Object mData;

    public AsyncData(@AsyncStateDef int state) {
        this.mState = state;
    }

    public static AsyncData of(@AsyncStateDef int state) {
        return new AsyncData(state);
    }

    public static AsyncData ofError() {
        return of(STATE_ERROR);
    }

    public static AsyncData ofResponse() {
        return of(STATE_RESPONSE);
    }

    public AsyncData withData(Object data) {
        this.mData = data;
        return this;
    }

    public int getState() {
        return mState;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment rather than here.
     */
    public Object getData() {
        return mData;
    }
}
