/*
 * Bundles Uris to submit with a type and a unionid, plus a title and a grade, each given as an id
 * and display text.
 */
package com.garrora.publish.course.bean;

import android.net.Uri;

import java.util.ArrayList;

public class SubmitListBean {
    public ArrayList<Uri> arrayList;
    public String type;
    public String titleId;
    public String titleString;
    public String gradeId;
    public String gradeString;
    public String unionId;
}
