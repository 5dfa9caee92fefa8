package com.garrora.publish.common.event;

/**
 * 用户年级等资料已修改，刷新首页
 */
public class UpdateHomePageEvent {
}
