/*
 * Titled list of BookScanResultBean entries, with a getter for the title only.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class RazNativeAudioListBean {
    public String title;
    public List<BookScanResultBean> list;

    public String getTitle() {
        return title;
    }
}
