/*
 * Payload of getShelfGift: a url and its content text.
 */
package com.garrora.publish.course.bean;

public class ShelfGiftConfigBean {
    public String url;
    public String content;
}
