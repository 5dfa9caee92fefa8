// Stand-in for the Sensors Analytics SDK's SensorsDataDynamicSuperProperties: properties read afresh for every event.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
