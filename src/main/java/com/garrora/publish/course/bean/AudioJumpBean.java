/*
 * Serializable record of five string identifiers, passable as an Intent extra.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class AudioJumpBean implements Serializable {
    public String unionid;
    public String content_type;
    public String big_column;
    public String min_column;
    public String content_id;
}
