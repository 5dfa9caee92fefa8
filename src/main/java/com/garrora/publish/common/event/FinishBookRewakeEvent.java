package com.garrora.publish.common.event;

/**
 * 外接渠道下结束唤起的教材页面
 */
public class FinishBookRewakeEvent {
}
