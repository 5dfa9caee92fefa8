/*
 * Callback that receives a tapped push notification's title, content and PushEntity payload.
 */
package com.garrora.publish.push;

public interface MsgActionCallback {
    void onNotification(String title, String content, PushEntity data);
}
