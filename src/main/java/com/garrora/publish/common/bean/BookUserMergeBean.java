/*
 * Wraps a single UserJyyInfo in jyyInfo, null until assigned.
 */
package com.garrora.publish.common.bean;

public class BookUserMergeBean {
    public UserJyyInfo jyyInfo;
}
