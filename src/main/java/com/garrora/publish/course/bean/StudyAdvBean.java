/*
 * Serializable pair of an img string and a url.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class StudyAdvBean implements Serializable {
    public String img;
    public String url;
}
