// Stand-in for Booster com.didiglobal.booster.instrument.FinalizerWatchdogDaemonKiller: leaves the runtime's finalizer watchdog alone.
package com.didiglobal.booster.instrument;

public class FinalizerWatchdogDaemonKiller {
    public static void kill() {
    }
}
