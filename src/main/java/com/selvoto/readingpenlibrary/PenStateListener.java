/*
 * Callbacks for a pen connecting, with a details map, and disconnecting, with an error code.
 */
package com.selvoto.readingpenlibrary;

import java.util.Map;

public interface PenStateListener {

    void onPenConnected(Map<String, Object> map); //  连接状态回调

    void onPenDisconnect(int errorCode);  // 断开通知
}
