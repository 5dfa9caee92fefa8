package com.garrora.publish.common.event;

/**
 * 预览图片，url 为图片地址的 json 数组
 */
public class FlutterImageEvent {
    public String url;

    public FlutterImageEvent(String url) {
        this.url = url;
    }
}
