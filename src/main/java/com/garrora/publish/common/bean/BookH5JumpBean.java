/*
 * Carries a single public url string, null until assigned.
 */
package com.garrora.publish.common.bean;

public class BookH5JumpBean {
    public String url;
}
