/*
 * Payload of getAskUserServiceCheck: an integer status and an info string.
 */
package com.garrora.publish.course.bean;

public class ShelfUserAskCheck {
    public int status;
    public String info;
}
