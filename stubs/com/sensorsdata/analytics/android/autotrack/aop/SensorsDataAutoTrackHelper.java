// Stand-in for the Sensors Analytics SDK's click auto-track hooks (woven into click handlers); the stand-in records no clicks.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void trackRadioGroup(RadioGroup view, int checkedId) {
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
    }
}
