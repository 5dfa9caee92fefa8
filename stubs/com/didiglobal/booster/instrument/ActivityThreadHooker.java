// Stand-in for Booster com.didiglobal.booster.instrument.ActivityThreadHooker: installs no hook into ActivityThread's handler.
package com.didiglobal.booster.instrument;

public class ActivityThreadHooker {
    private static volatile boolean hooked;

    public static void hook(String ignorePackages) {
        hooked = true;
    }

    public static boolean isHooked() {
        return hooked;
    }
}
