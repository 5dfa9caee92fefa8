package com.garrora.publish.business.main.event;

/**
 * 我的页会员卡片被点击（从下单页返回时需要刷新状态）
 */
public class MyPageCardClickEvent {
}
