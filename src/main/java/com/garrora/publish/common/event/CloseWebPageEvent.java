/*
 * Carries the identifier of the closed web page, fixed at construction.
 */
package com.garrora.publish.common.event;

/**
 * 网页关闭，boxId 为打开时传入的标识
 */
public class CloseWebPageEvent {
    private final String boxId;

    public CloseWebPageEvent(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxId() {
        return boxId;
    }
}
