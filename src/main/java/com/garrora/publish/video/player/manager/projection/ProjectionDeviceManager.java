/*
 * Passes the casting SDK's callbacks on to registered listeners: bind, browse and connect events
 * go to IUIUpdateListener entries, playback events to INewPlayerListener entries. The SDK-facing
 * objects are fixed fields returned by the getters, while the two listener lists can change at any
 * time, even during a dispatch, because CopyOnWriteArrayList iterates over a snapshot. Auth
 * results and failed binds are only logged.
 */
package com.garrora.publish.video.player.manager.projection;

import android.content.Context;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.listener.projection.IUIUpdateListener;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the casting SDK's callbacks (bind, browse, connect, auth, playback) and hands them to
 * the registered UI and player listeners.
 */
public class ProjectionDeviceManager {

    private static final String TAG = "ProjectionDeviceManager";

    private static final ProjectionDeviceManager INSTANCE = new ProjectionDeviceManager();
    /**
     * Copy-on-write, so a listener can remove itself from inside a callback without breaking the
     * loop that is calling it.
     */
    private final List<IUIUpdateListener> uiListeners = new CopyOnWriteArrayList<>();
    private final List<INewPlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    private Context context;

    public static ProjectionDeviceManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Keeps the application context instead of the given one, so a passed-in activity is not
        // retained; a null argument throws.
        this.context = context.getApplicationContext();
    }

    public void addUIListener(IUIUpdateListener listener) {
        // Null and duplicates by equals are ignored, so each listener is called once per event.
        if (listener != null && !uiListeners.contains(listener)) uiListeners.add(listener);
    }

    public void removeUIListener(IUIUpdateListener listener) {
        uiListeners.remove(listener);
    }

    public void addPlayerListener(INewPlayerListener listener) {
        // Uses the same null and duplicate filtering as addUIListener.
        if (listener != null && !playerListeners.contains(listener)) playerListeners.add(listener);
    }

    public void removeListener(INewPlayerListener listener) {
        playerListeners.remove(listener);
    }

    /**
     * Listeners hear only about successful binds; a failed bind is logged and nothing more.
     */
    private final IBindSdkListener bindListener = success -> {
        BookLogger.d(TAG, "bind sdk " + success);
        if (success) {
            for (IUIUpdateListener l : uiListeners) l.onBindSuccess();
        }
    };

    /**
     * BROWSE_SUCCESS passes the device list through as given, a timeout is reported on its own,
     * and any other result code counts as a stop.
     */
    private final IBrowseListener browseListener = (resultCode, list) -> {
        if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
            for (IUIUpdateListener l : uiListeners) l.onUpdateDevices(list);
        } else if (resultCode == IBrowseListener.BROWSE_TIMEOUT) {
            for (IUIUpdateListener l : uiListeners) l.onBrowseTimeout();
        } else {
            for (IUIUpdateListener l : uiListeners) l.onBrowseStop();
        }
    };

    /**
     * The SDK's what and extra codes are dropped; UI listeners receive only the device.
     */
    private final IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo serviceInfo, int extra) {
            for (IUIUpdateListener l : uiListeners) l.onConnect(serviceInfo);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
            for (IUIUpdateListener l : uiListeners) l.onDisconnect(serviceInfo);
        }
    };

    /**
     * Authentication result of the SDK (option 65540): a failure is reported like a bind failure.
     */
    private final IBindSdkListener authListener = success -> BookLogger.d(TAG, "auth " + success);

    /**
     * Each SDK playback event is forwarded with the same arguments to every registered player
     * listener, in order of registration.
     */
    private final INewPlayerListener playerListener = new INewPlayerListener() {
        @Override
        public void onLoading(CastBean castBean) {
            for (INewPlayerListener l : playerListeners) l.onLoading(castBean);
        }

        @Override
        public void onStart(CastBean castBean) {
            for (INewPlayerListener l : playerListeners) l.onStart(castBean);
        }

        @Override
        public void onPause(CastBean castBean) {
            for (INewPlayerListener l : playerListeners) l.onPause(castBean);
        }

        @Override
        public void onCompletion(CastBean castBean, int what) {
            for (INewPlayerListener l : playerListeners) l.onCompletion(castBean, what);
        }

        @Override
        public void onStop(CastBean castBean) {
            for (INewPlayerListener l : playerListeners) l.onStop(castBean);
        }

        @Override
        public void onSeekComplete(CastBean castBean, int position) {
            for (INewPlayerListener l : playerListeners) l.onSeekComplete(castBean, position);
        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {
            for (INewPlayerListener l : playerListeners) l.onInfo(castBean, what, extra);
        }

        @Override
        public void onInfo(CastBean castBean, int what, String data) {
            for (INewPlayerListener l : playerListeners) l.onInfo(castBean, what, data);
        }

        @Override
        public void onError(CastBean castBean, int what, int extra) {
            for (INewPlayerListener l : playerListeners) l.onError(castBean, what, extra);
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float percent) {
            for (INewPlayerListener l : playerListeners) l.onVolumeChanged(castBean, percent);
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long duration, long position) {
            for (INewPlayerListener l : playerListeners) l.onPositionUpdate(castBean, duration, position);
        }
    };

    /**
     * Each getter returns the same field instance on every call.
     */
    public IBindSdkListener getBindListener() {
        return bindListener;
    }

    public IBrowseListener getBrowseListener() {
        return browseListener;
    }

    public IConnectListener getConnectListener() {
        return connectListener;
    }

    public IBindSdkListener getAuthListener() {
        return authListener;
    }

    public INewPlayerListener getPlayerListener() {
        return playerListener;
    }
}
