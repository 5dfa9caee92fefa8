// Stand-in for OpenInstall com.fm.openinstall.OpenInstallHelper: the attribution service is absent, so no intent is a wake-up.
package com.fm.openinstall;

import android.content.Intent;

public class OpenInstallHelper {
    public static boolean isSchemeWakeup(Intent intent) {
        return false;
    }
}
