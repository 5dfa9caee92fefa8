/*
 * Response carrying a gold count and a traceid string.
 */
package com.garrora.publish.course.bean;

public class GoldNumBean {
    public int gold_num;
    public String traceid;
}
