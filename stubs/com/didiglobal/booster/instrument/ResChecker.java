// Stand-in for Booster com.didiglobal.booster.instrument.ResChecker: ends the process when the application has no resources.
package com.didiglobal.booster.instrument;

import android.app.Application;
import android.os.Process;
import android.util.Log;

public class ResChecker {
    public static void checkRes(Application app) {
        if (app.getAssets() == null || app.getResources() == null) {
            Log.w("booster", "Process " + Process.myPid() + " cannot load resources");
            Process.killProcess(Process.myPid());
        }
    }
}
