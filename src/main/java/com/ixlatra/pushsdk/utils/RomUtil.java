package com.ixlatra.pushsdk.utils;

import android.os.Build;

import com.ixlatra.pushsdk.model.PushVendor;

import java.util.Locale;

public class RomUtil {
    public static PushVendor deviceRom() {
        String m = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String b = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.ROOT);
        if (m.contains("huawei") || m.contains("honor") || b.contains("huawei") || b.contains("honor")) return PushVendor.EMUI;
        if (m.contains("xiaomi") || b.contains("xiaomi") || b.contains("redmi")) return PushVendor.MIUI;
        if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus") || b.contains("oppo")) return PushVendor.OPPO;
        if (m.contains("vivo") || b.contains("vivo")) return PushVendor.VIVO;
        return PushVendor.NOPUSH;
    }
}
