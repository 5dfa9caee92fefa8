package com.garrora.xueersi.hybrid.api;

import android.content.Context;

import com.garrora.xueersi.hybrid.api.bean.TalHybridConfig;

/**
 * The hybrid layer of the photo-search pages: setupST supplies the signed-in user, init the
 * product and environment; TalHybridClient then serves them to attached pages.
 */
public final class TalHybrid {
    private static HybridData hybridData;
    private static TalHybridConfig config;
    private static Context appContext;

    /**
     * What attached pages may read about the signed-in user.
     */
    public interface HybridData {
        String getUserId();

        String getToken();
    }

    private TalHybrid() {
    }

    public static void setupST(HybridData data) {
        hybridData = data;
    }

    public static void init(Context context, TalHybridConfig hybridConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        config = hybridConfig;
    }

    public static HybridData getHybridData() {
        return hybridData;
    }

    public static TalHybridConfig getConfig() {
        return config;
    }

    public static boolean isInit() {
        return appContext != null && config != null;
    }
}
