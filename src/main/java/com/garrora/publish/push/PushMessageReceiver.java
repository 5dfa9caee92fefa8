/*
 * Receives broadcasts and, for the push SDK's notification-click action only, wraps the payload
 * extra in a PushEntity and passes it to the MsgActionCallback registered on BookPushManager.
 */
package com.garrora.publish.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.push.core.BookPushManager;
import com.garrora.publish.push.log.BookPushLog;

public class PushMessageReceiver extends BroadcastReceiver {
    public PushMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Sensors Analytics tracking hook runs for every broadcast, before the action is
        // checked.
        PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);
        String action = intent.getAction();
        if ("com.ixlatra.push.NOTIFY_CLICKED".equals(action)) {
            Bundle bundle = intent.getExtras();
            // Title and content are never filled in, so onNotification always receives empty
            // strings for both.
            String title = "";
            String content = "";
            if (bundle != null) {
                // The cast throws ClassCastException if the extra exists but is not a String.
                String messagePayload = (String) bundle.get("com.ixlatra.push.MESSAGE_PAYLOAD");
                BookPushLog.d("HongHuPushService PushMessageReceiver payload = " + messagePayload);
                // Nothing is delivered when no callback is registered or when the payload fails
                // ObjectUtils.isNotEmpty.
                if (BookPushManager.getInstance().getMsgActionCallback() != null&& ObjectUtils.isNotEmpty(messagePayload)) {
                    PushEntity pushEntity=new PushEntity();
                    pushEntity.setData(messagePayload);
                    BookPushManager.getInstance().getMsgActionCallback().onNotification(title, content,pushEntity );

                }
            }


        }
    }
}
