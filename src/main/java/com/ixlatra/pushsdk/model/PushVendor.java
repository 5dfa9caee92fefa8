/*
 * Maps each push vendor to a fixed int id and a lowercase string, and turns an id back into a
 * vendor.
 */
package com.ixlatra.pushsdk.model;

public enum PushVendor {
    NOPUSH(0, "nopush"),
    EMUI(1, "huawei"),
    MIUI(2, "xiaomi"),
    OPPO(3, "oppo"),
    VIVO(4, "vivo"),
    TAL(5, "talpush");

    private final int intValue;
    private final String stringValue;

    PushVendor(int intValue, String stringValue) {
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * A null id, or one that no constant carries, yields NOPUSH; 3 gives OPPO and 9 gives NOPUSH.
     * The null check runs first because comparing with a null Integer would unbox it and throw.
     */
    public static PushVendor fromVendorId(Integer vendorId) {
        if (vendorId != null) {
            for (PushVendor v : values()) {
                if (v.intValue == vendorId) return v;
            }
        }
        return NOPUSH;
    }
}
