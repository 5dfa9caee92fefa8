// Stand-in for the Sensors Analytics SDK's AbstractSensorsDataAPI: holds mSDKConfigInit, which the app reads by reflection.
package com.sensorsdata.analytics.android.sdk;

public abstract class AbstractSensorsDataAPI {
    private boolean mSDKConfigInit;

    void setSDKConfigInit(boolean init) {
        mSDKConfigInit = init;
    }

    boolean isSDKConfigInit() {
        return mSDKConfigInit;
    }
}
