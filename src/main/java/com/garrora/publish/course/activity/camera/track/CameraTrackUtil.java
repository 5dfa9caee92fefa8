/*
 * Sends camera click events through BookTrackUtil.track. Each of the three events carries the
 * given tab name under the tab_name property.
 */
package com.garrora.publish.course.activity.camera.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class CameraTrackUtil {

    public static void clickPhotoAlbum(String tabName) {
        track("click_camera_photo_album", "tab_name", tabName);
    }

    public static void clickRecord(String tabName) {
        track("click_camera_record", "tab_name", tabName);
    }

    public static void tabSelect(String tabName) {
        track("click_camera_tab", "tab_name", tabName);
    }
}
