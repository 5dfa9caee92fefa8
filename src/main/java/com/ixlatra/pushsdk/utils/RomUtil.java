/*
 * Picks the push vendor for the running device from its lower-cased manufacturer and brand,
 * falling back to NOPUSH.
 */
package com.ixlatra.pushsdk.utils;

import android.os.Build;

import com.ixlatra.pushsdk.model.PushVendor;

import java.util.Locale;

public class RomUtil {
    public static PushVendor deviceRom() {
        // A null Build field counts as "", and Locale.ROOT keeps lower-casing independent of the
        // device language.
        String manufacturer = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String brand = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.ROOT);
        // The checks run in this order and the first match wins; brand "Redmi" gives MIUI and
        // manufacturer "OnePlus" gives OPPO.
        if (manufacturer.contains("huawei") || manufacturer.contains("honor") || brand.contains("huawei") || brand.contains("honor")) return PushVendor.EMUI;
        if (manufacturer.contains("xiaomi") || brand.contains("xiaomi") || brand.contains("redmi")) return PushVendor.MIUI;
        if (manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus") || brand.contains("oppo")) return PushVendor.OPPO;
        if (manufacturer.contains("vivo") || brand.contains("vivo")) return PushVendor.VIVO;
        return PushVendor.NOPUSH;
    }
}
