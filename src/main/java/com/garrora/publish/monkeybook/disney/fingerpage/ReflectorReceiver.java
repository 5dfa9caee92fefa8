/*
 * Receives broadcasts with the action arhallsensor.status and passes their integer "status" extra
 * to a single listener. A caller sets the listener, calls registerReceiver with a context, and
 * later calls unregisterReceiver with the same context. Broadcasts with another action, or that
 * arrive while no listener is set, are dropped.
 */
package com.garrora.publish.monkeybook.disney.fingerpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * receiver obtain reflector status
 */
public class ReflectorReceiver extends BroadcastReceiver {

    public static final String ACTION_NAME = "arhallsensor.status";
    public static final int TYPE_INSTALL = 0;
    public static final int TYPE_UNINSTALL = 1;

    public interface OnReflectorStatusChangeListener {
        void onChanged(int type);
    }

    public OnReflectorStatusChangeListener statusChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Analytics tracking runs before any filtering, so every delivered broadcast is recorded
        // even when it is then ignored.
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (ACTION_NAME.equals(action)) {
                if (statusChangeListener != null) {
                    // A missing extra reads as 0, which equals TYPE_INSTALL. The value is not
                    // checked, so other integers reach the listener too.
                    int status = intent.getIntExtra("status", 0);
                    statusChangeListener.onChanged(status);
                }
            }
        }
    }

    public void setOnReflectorStatusChangeListener(OnReflectorStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void registerReceiver(Context context) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_NAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, intentFilter);
            }
        }
    }

    public void unregisterReceiver(Context context) {
        if (context != null) {
            // Android throws IllegalArgumentException if this receiver is not currently
            // registered, so call this only after registerReceiver.
            context.unregisterReceiver(this);
        }
    }
}
