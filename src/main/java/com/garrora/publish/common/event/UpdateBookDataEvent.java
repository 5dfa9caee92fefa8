/*
 * Carries the book's unionid in a public field, which is null until set.
 */
package com.garrora.publish.common.event;

/**
 * 刷新书架上的一本教材
 */
public class UpdateBookDataEvent {
    public String unionid;
}
