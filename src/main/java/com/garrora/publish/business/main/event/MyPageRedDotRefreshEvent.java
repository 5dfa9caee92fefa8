package com.garrora.publish.business.main.event;

/**
 * 刷新我的页消息红点；isDirectRefresh 为 true 时不受请求间隔限制
 */
public class MyPageRedDotRefreshEvent {
    public boolean isDirectRefresh;
}
