// Stand-in for Sophix com.taobao.sophix.SophixManager: the hot-fix service is absent, so a patch query reports that there is no patch.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public final class SophixManager {
    public static final int CODE_REQ_NOUPDATE = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean usingEnhance;
    private boolean enableDebug;
    private boolean enableFullLog;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private final List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        context = application;
        return this;
    }

    public SophixManager setAppVersion(String version) {
        appVersion = version;
        return this;
    }

    public SophixManager setUsingEnhance(boolean enhance) {
        usingEnhance = enhance;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        enableFullLog = true;
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) this.tags.addAll(tags);
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("SophixManager: call setContext before initialize");
        }
        initialized = true;
    }

    /**
     * This stub answers at once, on the calling thread, with CODE_REQ_NOUPDATE, while the library
     * queries its server and reports later. The secrets, tags and debug flags set earlier are
     * never read.
     */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            return;
        }
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no new patch for version " + appVersion, 0);
        }
    }

    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
