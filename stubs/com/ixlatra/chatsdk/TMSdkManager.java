// Stand-in for the chat SDK's com.ixlatra.chatsdk.TMSdkManager: the message service is absent, so init only keeps its settings and connects nowhere.
package com.ixlatra.chatsdk;

import android.content.Context;

public class TMSdkManager {
    private static final TMSdkManager INSTANCE = new TMSdkManager();

    private Context context;
    private String appId;
    private String appKey;
    private String workPath;
    private String region;
    private PMDefs.SdkPropertyEntity logServer;
    private PMDefs.SdkPropertyEntity confServer;

    public static TMSdkManager getInstance() {
        return INSTANCE;
    }

    public int init(Context context, String appId, String appKey, String workPath, String region,
                    PMDefs.SdkPropertyEntity logServer, PMDefs.SdkPropertyEntity confServer) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.workPath = workPath;
        this.region = region;
        this.logServer = logServer;
        this.confServer = confServer;
        return 0;
    }

    public boolean isInited() {
        return context != null;
    }
}
