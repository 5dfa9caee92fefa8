/*
 * Sends analytics events for the scan photo album, the composition photo flow with its sample and
 * report list, and the paipi help, light, tips, photo and tab controls. It also sends the
 * scan-result video recommendation display event.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class PaiPiTrackUtil {

    public static void clickQRPhotoAlbum() {
        track("click_scan_photo_album");
    }

    public static void compositionPhoto() {
        track("click_composition_photo");
    }

    /**
     * sourceLocation, and the failure reason below, are sent as ints exactly as passed.
     */
    public static void compositionPv(int sourceLocation) {
        track("pv_composition", "source_location", sourceLocation);
    }

    public static void compositionReportList() {
        track("click_composition_report_list");
    }

    public static void compositionSample() {
        track("click_composition_sample");
    }

    public static void compositionSampleClose() {
        track("click_composition_sample_close");
    }

    public static void compositionSampleFinish() {
        track("click_composition_sample_finish");
    }

    public static void compositionSubmitFail(int reason) {
        track("composition_submit_fail", "reason", reason);
    }

    public static void paiPiHelpClick() {
        track("click_paipi_help");
    }

    public static void paiPiLightClick() {
        track("click_paipi_light");
    }

    /**
     * Both tips methods send paipi_tips events, one for the click and one for the display.
     */
    public static void paiPiTripsClick() {
        track("click_paipi_tips");
    }

    public static void paiPiTripsShow() {
        track("show_paipi_tips");
    }

    public static void phoClick() {
        track("click_paipi_photo");
    }

    public static void photab() {
        track("click_paipi_tab");
    }

    public static void showScanResultVideoPageRecom() {
        track("show_scan_result_video_recommend");
    }
}
