/*
 * Sends the PDF download button's show and click events, neither with properties; PdfScanActivity
 * fires them.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class PdfTrackUtil {

    public static void hmkClickPdfDownload() {
        track("click_pdf_download");
    }

    public static void hmkShowPdfDownload() {
        track("show_pdf_download");
    }
}
