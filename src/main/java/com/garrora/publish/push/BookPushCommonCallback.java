/*
 * Callback that receives either one success message or an error code with a message.
 */
package com.garrora.publish.push;

public interface BookPushCommonCallback {
        void onSuccess(String msg);
        void onFailed(String code, String msg);
    }
