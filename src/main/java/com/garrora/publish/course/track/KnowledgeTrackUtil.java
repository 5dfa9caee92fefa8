/*
 * Sends the scan-result knowledge click event, with the clicked title as content_name.
 */
package com.garrora.publish.course.track;

import static com.garrora.publish.third.sensorsdata.BookTrackUtil.track;

public class KnowledgeTrackUtil {

    public static void knowledgeClick(String title) {
        track("click_scan_result_knowledge", "content_name", title);
    }
}
