/*
 * Carries a Uri list and a default position index.
 */
package com.garrora.publish.course.bean;

import android.net.Uri;

import java.util.ArrayList;

public class RefreshListBean {
    public int defaultPosition;
    public ArrayList<Uri> arrayList;
}
