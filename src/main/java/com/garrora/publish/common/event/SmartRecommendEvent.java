package com.garrora.publish.common.event;

/**
 * 个性化推荐开关已修改
 */
public class SmartRecommendEvent {
}
