/*
 * Sends the camera-exercises record click event with the tab name as its only property.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class IntelTrackUtils {

    public static void cameraExercisesRecordClick(String tabName) {
        track("click_camera_exercises_record", "tab_name", tabName);
    }
}
