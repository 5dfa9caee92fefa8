// Stand-in for Lebo casting com.hpplay.sdk.source.api.LelinkSourceSDK: there is no casting receiver, so a browse ends with no device and a mirror fails as receiver offline.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LelinkSourceSDK {
    public static final long BROWSE_TIMEOUT_MS = 3000;
    public static final int MIRROR_ERROR = 211000;
    public static final int RECEIVER_OFFLINE = 210004;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Object> options = new HashMap<>();
    private final Runnable browseTimeout = this::onBrowseTimeout;
    private IBindSdkListener bindSdkListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private IBleBrowseStateListener bleBrowseStateListener;
    private Context context;
    private String appId;
    private String appSecret;
    private boolean bound;
    private boolean browsing;
    private boolean externalAudio = true;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        connectListener = listener;
        return this;
    }

    public LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    public void bindSdk() {
        bound = context != null && appId != null && !appId.isEmpty();
        final boolean ok = bound;
        final IBindSdkListener l = bindSdkListener;
        if (l != null) handler.post(() -> l.onBindCallback(ok));
    }

    public void setBleBrowseStateListener(IBleBrowseStateListener listener) {
        bleBrowseStateListener = listener;
    }

    public void setOption(int option, Object... values) {
        options.put(option, values == null || values.length == 0 ? null : (values.length == 1 ? values[0] : values));
    }

    public Object getOption(int option) {
        return options.get(option);
    }

    public void startBrowse(BrowserConfigBean config) {
        handler.removeCallbacks(browseTimeout);
        if (!bound) {
            final IBrowseListener l = browseListener;
            if (l != null) handler.post(() -> l.onBrowse(IBrowseListener.BROWSE_ERROR_AUTH, new ArrayList<>()));
            return;
        }
        browsing = true;
        handler.postDelayed(browseTimeout, BROWSE_TIMEOUT_MS);
    }

    public void stopBrowse() {
        handler.removeCallbacks(browseTimeout);
        if (browsing) {
            browsing = false;
            if (browseListener != null) browseListener.onBrowse(IBrowseListener.BROWSE_STOP, new ArrayList<>());
        }
    }

    private void onBrowseTimeout() {
        browsing = false;
        if (browseListener != null) browseListener.onBrowse(IBrowseListener.BROWSE_TIMEOUT, new ArrayList<>());
    }

    public void disableExternalAudio() {
        externalAudio = false;
    }

    public void startMirror(LelinkPlayerInfo info) {
        final INewPlayerListener l = playerListener;
        if (l == null) return;
        final CastBean bean = new CastBean();
        bean.serviceInfo = info == null ? null : info.getLelinkServiceInfo();
        handler.post(() -> l.onError(bean, MIRROR_ERROR, RECEIVER_OFFLINE));
    }

    /**
     * This stub does nothing here, while the real SDK ends the current cast.
     */
    public void stopPlay() {
    }

    public boolean disconnect(LelinkServiceInfo info) {
        return false;
    }
}
